/*
 * Boolean? callback that starts ChangeBookActivity from the list activity whatever value is
 * passed, so null, false and true all open it.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.content.Intent
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookActivity

internal class OpenChangeBookCallback(private val activity: ListActivity) : (Boolean?) -> Unit {
    override fun invoke(shouldOpen: Boolean?) {
        val intent = Intent(this.activity, ChangeBookActivity::class.java)
        this.activity.startActivity(intent)
    }
}
