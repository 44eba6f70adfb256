/*
 * Sends the user to an app store page for this app so they can rate it. Each rating method first
 * reads the version code of one specific store package through getVersionCode and only builds a
 * VIEW intent with launchMarket when that version meets a minimum. openMarketDetails uses a
 * generic market URI with no store check.
 */
package com.prinebex.momolist.android.core.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.prinebex.momolist.android.R

class AppMarketUtils {

    /**
     * Returns the installed version code of packageName, or -1 when the package is absent; in that
     * case it also shows a toast before returning.
     */
    private fun getVersionCode(context: Activity, packageName: String): Long {
        val pi: PackageInfo?

        try {
            pi = context.packageManager.getPackageInfo(packageName, 128)

            if (pi != null) {
                // On Android P and later the long version code is read; older releases only have
                // the int versionCode.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) pi.longVersionCode else pi.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            ToastUtils.showShort(R.string.label_no_markji)
        }

        return -1L
    }

    /**
     * Launches a VIEW intent for uri, restricted to targetPkgName, with request code 100. Any
     * failure is reported and gives false; true only means the activity start did not throw.
     */
    private fun launchMarket(context: Activity, uri: Uri, targetPkgName: String): Boolean {
        var result = false
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setPackage(targetPkgName)
            intent.data = uri
            context.startActivityForResult(intent, 100)
            result = true
        } catch (e: Throwable) {
            ExceptionReporter.report(e)
        }

        return result
    }

    /**
     * Tries the first store package, then the second, each needing version code 84000 or higher. A
     * missing package gives -1, which fails the check. Both missing means two toasts from
     * getVersionCode and a false result.
     */
    fun rateApp(context: Activity): Boolean {
        val packageName = context.packageName
        // The ### placeholder is replaced by this app's package name.
        var market_main =
            "oaps://mk/developer/comment?pkg=###".replace("###", packageName)
        val versionCode = this.getVersionCode(context, "com.heytap.market")
        if (versionCode >= 84000L) {
            val uri = Uri.parse(market_main)
            return this.launchMarket(context, uri, "com.heytap.market")
        } else {
            val versionCode = this.getVersionCode(context, "com.oppo.market")
            if (versionCode >= 84000L) {
                val uri = Uri.parse(market_main)
                return this.launchMarket(context, uri, "com.oppo.market")
            } else {
                return false
            }
        }
    }


    /**
     * Same pattern as rateApp, with a single store package and a minimum version code of 5020.
     */
    fun rateOnBbkStore(context: Activity): Boolean {
        val packageName = context.packageName
        val market_main =
            "market://details?id=###&th_name=need_comment".replace("###", packageName)
        val versionCode = this.getVersionCode(context, "com.bbk.appstore")
        if (versionCode >= 5020L) {
            val uri = Uri.parse(market_main)
            return this.launchMarket(context, uri, "com.bbk.appstore")
        } else {
            return false
        }
    }

    /**
     * ActivityUtils.startActivity reports success as a Boolean. Both a false result and a thrown
     * exception show the same "no market" toast.
     */
    fun openMarketDetails() {
        runCatching {
            ActivityUtils.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("market://details?id=" + AppUtils.getAppPackageName())
                )
            )
        }.onSuccess { success ->
            if (!success) {
                ToastUtils.showShort(R.string.feedback_fail_no_market)
            }
        }.onFailure {
            ToastUtils.showShort(R.string.feedback_fail_no_market)
        }

    }

    companion object
}
