/*
 * Hides a dictionary in the dictionary settings, opened from a word's dictionary tab, and checks
 * that the tab no longer lists it once the user returns. The search screen stays open underneath,
 * so after going back the test reads that same activity's views again.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DictionarySettingsTest {

    @Test
    fun dictionaryHiddenInTheSettingsLeavesTheDictionaryTab() {
        val journey = Journey()
        try {
            val query = journey.search(journey.onboard(), "apple")
            // The search result list may not exist at first, which is why the lookup is null-safe.
            journey.await("apple listed") { query.findViewById<View>(R.id.rv)?.let { journey.findText(it, "apple") } != null }
            journey.tapText(query.findViewById<View>(R.id.rv), "apple")
            val tab = journey.app.getString(R.string.label_dictionary)
            journey.await("apple's page") { journey.findText(query.window.decorView, tab) != null }
            journey.tapText(query, tab)
            journey.await("the dictionaries") { journey.findText(query.window.decorView, "必应词典") != null }
            journey.tap(query, R.id.menu_container)
            val settings = journey.next(DictionarySettingActivity::class.java)
            journey.await("the settings' dictionaries") { journey.findText(settings.window.decorView, "必应词典") != null }
            journey.tapText(settings, "必应词典")
            // The screen saves each change on the server as it is made.
            val token = AppConfigProvider.appConfig.user!!.token
            // Polls the test server's app-setting endpoint with the user's token until the saved
            // settings contain a false visible flag.
            journey.await("the setting saved") {
                val call = URL(journey.server.baseUrl() + "/users/me/app-setting").openConnection() as HttpURLConnection
                call.setRequestProperty("Authorization", "Bearer $token")
                call.inputStream.reader().readText().contains("\"visible\":false")
            }
            settings.onBackPressedDispatcher.onBackPressed()
            journey.returnTo(query, settings)
            // Both conditions are needed. The presence of 有道词典 shows that the list has reloaded,
            // so the missing 必应词典 cannot be explained by an empty list.
            journey.await("the dictionaries without 必应") {
                journey.findText(query.window.decorView, "必应词典") == null && journey.findText(query.window.decorView, "有道词典") != null
            }
        } finally {
            journey.stop()
        }
    }
}
