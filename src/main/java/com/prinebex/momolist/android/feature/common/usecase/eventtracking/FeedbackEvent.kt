/*
 * Here data is Chinese text, not the entry's name.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 评分弹窗中的选择，作为 content.feedback 上报。
 */
enum class FeedbackEvent(val data: String) {
    Cancel("取消"),
    FiveStarPraise("五星好评"),
    IWantToComplain("我要吐槽")
}
