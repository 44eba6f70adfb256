/*
 * Wraps the Bugly CrashReport SDK. init registers the app under the fixed app id, and bindUser
 * attaches a user id to reports through the same context.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.tencent.bugly.crashreport.CrashReport

class CrashReporter(private val context: Context) {

  companion object {
    private const val buglyKey = "YOUR_BUGLY_APP_ID"
  }

  fun init() {
    // The third argument is whatever AppUtils.isAppDebug() returns.
    CrashReport.initCrashReport(context, buglyKey, AppUtils.isAppDebug())
  }

  fun bindUser(userId: String) {
    CrashReport.setUserId(context, userId)
  }
}
