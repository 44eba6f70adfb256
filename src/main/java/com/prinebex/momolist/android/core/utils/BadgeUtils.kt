/*
 * Sets the launcher icon badge count by detecting the device ROM and using the matching launcher
 * mechanism. On any other ROM the call does nothing.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.RomUtils
import com.prinebex.momolist.android.core.base.BaseApplication

object BadgeUtils {
    fun setBadgeNumber(badgeNumber: Int) {
        when {
            // Sends the count as a broadcast that names this app's package and its splash activity
            // as the badged component.
            RomUtils.isVivo() -> {
                val intent = Intent()
                intent.action = "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"
                intent.putExtra(
                    "packageName",
                    "com.prinebex.momolist.android"
                )
                intent.putExtra(
                    "className",
                    "com.prinebex.momolist.android.feature.activity.splash.SplashActivity"
                )
                intent.putExtra("notificationNum", badgeNumber)
                // A raw flag value is added to the broadcast intent.
                intent.addFlags(16777216)
                BaseApplication.application.sendBroadcast(intent)
            }
            // Passes the package, activity class and count in a Bundle to a launcher content
            // provider through ContentResolver.call with the "change_badge" method.
            RomUtils.isHuawei() -> {
                val bundle = Bundle()
                bundle.putString("package", "com.prinebex.momolist.android")
                bundle.putString(
                    "class",
                    "com.prinebex.momolist.android.feature.activity.splash.SplashActivity"
                )
                bundle.putInt("badgenumber", badgeNumber)
                BaseApplication.application.contentResolver.call(
                    Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge",
                    null,
                    bundle
                )
            }
        }
    }
}
