/*
 * Plain click events; every entry's data is its own name, so the reported string matches the
 * constant exactly.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 点击事件，data 为上报的事件名。
 */
enum class ClickEvent(val data: String) {
    ClickNews("ClickNews"),
    ClickGetCoinTips("ClickGetCoinTips"),
    ClickModeChange("ClickModeChange"),
    ClickSearch("ClickSearch"),
    ClickStudyArea("ClickStudyArea"),
    ClickStudyPlan("ClickStudyPlan"),
    ClickTantanClass("ClickTantanClass")
}
