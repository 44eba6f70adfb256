/*
 * A single entry whose data is its own name.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 固定的事件名。
 */
enum class EventName(val data: String) {
    ClickRatingPopup("ClickRatingPopup")
}
