/*
 * Checks whether a package is present on the device and opens its launcher activity, showing a
 * toast when it is missing.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.getAppString

object AppInstallUtils {
    fun isAppInstalled(context: Context, packageName: String?): Boolean {
        // A null or blank package name counts as not installed, so the package manager is never
        // queried with it.
        packageName ?: return false
        if (packageName.isBlank()) return false
        return try {
            context.packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_UNINSTALLED_PACKAGES
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun launchApp(context: Context, pkgName: String) {
        if (isAppInstalled(context, pkgName)) {
            val packageManager = context.packageManager
            val intent: Intent? = packageManager.getLaunchIntentForPackage(pkgName)
            // A package that is installed but has no launcher activity yields a null intent and is
            // silently ignored.
            if (intent != null) context.startActivity(intent)
        } else {
            ToastUtils.showShort(getAppString(R.string.label_not_install_app))
        }
    }
}
