/*
 * Opens the system notification settings screen for this app, using the public action and extra on
 * API 26 and newer.
 */
package com.prinebex.momolist.android.core.extension

import android.content.Intent
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.openNotificationSettings() = Intent().apply {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    } else {
        // Older releases get the raw action string with app_package and app_uid extras instead of
        // the public constants.
        action = "android.settings.APP_NOTIFICATION_SETTINGS"
        putExtra("app_package", packageName)
        putExtra("app_uid", applicationInfo.uid)
    }
}.run(this::startActivity)
