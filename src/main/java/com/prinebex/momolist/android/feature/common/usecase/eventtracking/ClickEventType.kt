/*
 * Each data string equals its entry's name; ClickStudyPlan has the same string in ClickEvent.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 带场景的点击事件，场景见 EventPage。
 */
enum class ClickEventType(val data: String) {
    ChangeBook("ChangeBook"),
    ClickHelpAndFeedback("ClickHelpAndFeedback"),
    ClickStudyPlan("ClickStudyPlan")
}
