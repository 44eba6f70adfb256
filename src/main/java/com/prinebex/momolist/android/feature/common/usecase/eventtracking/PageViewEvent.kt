/*
 * Two page-view events; data equals each entry's name.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 页面浏览事件。
 */
enum class PageViewEvent(val data: String) {
    LoadEquipmentPage("LoadEquipmentPage"),
    LoadTreasureChestPage("LoadTreasureChestPage")
}
