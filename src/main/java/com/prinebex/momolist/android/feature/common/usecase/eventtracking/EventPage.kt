/*
 * Three pages; each data string is the entry's own name.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 点击发生的页面，作为 content.scene 上报。
 */
enum class EventPage(val data: String) {
    SettingPage("SettingPage"),
    StudyPlanPage("StudyPlanPage"),
    MyPage("MyPage")
}
