/*
 * Two kinds; each data string equals the entry's name.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

/**
 * 日志类型。
 */
enum class LogAction(val data: String) {
    Click("Click"),
    PageView("PageView")
}
