/*
 * Gives short vibration feedback rather than showing any toast message.
 */
package com.prinebex.momolist.android.core.extension

import com.blankj.utilcode.util.VibrateUtils

object ToastHelper {
    fun showTip() {
        VibrateUtils.vibrate(Mills().short)
    }
}
