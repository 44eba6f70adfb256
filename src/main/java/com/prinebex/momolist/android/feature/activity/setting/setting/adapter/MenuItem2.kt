/*
 * Two kinds of menu row: a section title, and an entry with a title resource and editable message
 * text.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting.adapter

import androidx.annotation.StringRes

sealed class MenuItem2 {
    class TitleItem(@StringRes val title: Int) : MenuItem2()
    class MessageItem(
        @StringRes val title: Int,
        var msg: String = ""
    ) : MenuItem2()

}
