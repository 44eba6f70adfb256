package com.prinebex.momolist.android.core.utils

import android.content.Context
import com.blankj.utilcode.util.c_2
import com.tencent.bugly.crashreport.CrashReport

class CrashReporter(private val context: Context) {

  companion object {
    private const val buglyKey = "YOUR_BUGLY_APP_ID"
  }

  fun init() {
    // The third argument is whatever c_2.h() returns.
    CrashReport.initCrashReport(context, buglyKey, c_2.h())
  }

  fun bindUser(userId: String) {
    CrashReport.setUserId(context, userId)
  }
}
