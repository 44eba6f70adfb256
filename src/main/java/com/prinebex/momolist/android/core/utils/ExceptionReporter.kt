package com.prinebex.momolist.android.core.utils

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.c_2
import com.tencent.bugly.crashreport.CrashReport

object ExceptionReporter {
    /**
     * Prints or posts the throwable depending on c_2.h(), then always logs its trace.
     */
    fun report(throwable: Throwable) {
        if (c_2.h())
            throwable.printStackTrace()
        else
            CrashReport.postCatchedException(throwable)
        LogUtils.k("Exception", throwable.stackTraceToString())
    }
}
