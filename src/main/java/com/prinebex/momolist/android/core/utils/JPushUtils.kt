/*
 * Starts the JPush SDK, with debug logging tied to whether the app build is debuggable.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils

object JPushUtils {
    fun initPush(context: Context) {
        JPushInterface.setDebugMode(AppUtils.isAppDebug())
        // Auto wakeup is turned off before init, so the SDK starts with that setting already in
        // place.
        JCollectionAuth.enableAutoWakeup(context, false)
        JPushInterface.init(context)
    }
}
