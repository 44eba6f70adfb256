package com.prinebex.momolist.android.core.utils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.tencent.bugly.crashreport.CrashReport

object ExceptionReporter {
    /**
     * Prints or posts the throwable depending on AppUtils.isAppDebug(), then always logs its trace.
     */
    fun report(throwable: Throwable) {
        if (AppUtils.isAppDebug())
            throwable.printStackTrace()
        else
            CrashReport.postCatchedException(throwable)
        LogUtils.e("Exception", throwable.stackTraceToString())
    }
}
