/*
 * Clears local login data inside withLoading, then starts WechatLoginActivity; navigate suspends
 * until the clearing finishes, so the intent starts only afterwards.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.content.Intent
import com.prinebex.momolist.android.core.extension.withLoading
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase

internal class WechatLoginNavigator(private val activity: ListActivity) {
    suspend fun navigate() {
        activity.withLoading {
            LoginUseCase().clearLocalData()
        }
        val intent = Intent(this.activity, WechatLoginActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.flags = 268468224
        // With these flags the list activity and the rest of its task are removed, so back does
        // not return here.
        activity.startActivity(intent)
    }
}
