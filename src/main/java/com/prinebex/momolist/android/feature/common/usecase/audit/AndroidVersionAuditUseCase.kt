package com.prinebex.momolist.android.feature.common.usecase.audit

import com.blankj.utilcode.util.AppUtils
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

class AndroidVersionAuditUseCase {

    val liveConfigUseCase: LiveConfigUseCase = LiveConfigUseCase()

    suspend fun updateAndroidVersionAudit() {
        val appConfig = AppConfigProvider.appConfig
        val androidVersions = liveConfigUseCase.fetchLiveConfig().data.value.androidVersions
        // True only on an exact match with the app version name; an empty version list gives false.
        val isAndroidVersionAudit = androidVersions.any { it == AppUtils.getAppVersionName() }
        // Overwritten on every run, so a later config without a match clears the flag.
        appConfig.androidVersionAudit = isAndroidVersionAudit
    }

}
