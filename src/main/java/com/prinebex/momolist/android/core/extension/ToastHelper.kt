package com.prinebex.momolist.android.core.extension

import com.blankj.utilcode.util.k0_2

object ToastHelper {
    fun showTip() {
        k0_2.b(Mills().value)
    }
}
