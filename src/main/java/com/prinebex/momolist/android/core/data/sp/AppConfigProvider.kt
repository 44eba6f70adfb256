/*
 * Exposes the shared AppConfig instance, looked up again on every read.
 */
package com.prinebex.momolist.android.core.data.sp

object AppConfigProvider {
    /**
     * There is no backing field, so each access calls AppConfig.getInstance() anew.
     */
    val appConfig: AppConfig
        get() = AppConfig.getInstance()
}
