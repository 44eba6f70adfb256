/*
 * Fetches the A/B test settings and copies four of their flags into the shared app config. Later
 * readers of AppConfigProvider then see the server's values.
 */
package com.prinebex.momolist.android.feature.common.usecase.abtest

import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

class ABTestSync {

    private val fetcher = ABTestFetcher()

    suspend fun syncABTest() {
        // If the fetch throws, no field has been written yet, so the config keeps its old values.
        val data = fetcher.fetchABTest().data
        AppConfigProvider.appConfig.showGuidePromptWithoutRedDot = data.showGuidePromptWithoutRedDot
        AppConfigProvider.appConfig.showLongPressGuidePrompt = data.showLongPressGuidePrompt
        AppConfigProvider.appConfig.showNotification = data.showNotification
        AppConfigProvider.appConfig.isAiToolsOpen = data.showAiTools
    }

}
