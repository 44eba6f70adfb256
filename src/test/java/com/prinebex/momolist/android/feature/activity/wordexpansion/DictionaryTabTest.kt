/*
 * Checks the word page's dictionary tab for two words. For each word it searches, opens the word
 * from the result list, switches to the dictionary tab and waits until all five dictionary names
 * are shown. It then checks the URL last loaded into the visible WebView. The loop runs once for a
 * word in the learnt book and once for a word only the server knows, so both sources must lead to
 * the same page.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionaryTabTest {

    @Test
    fun dictionaryTabShowsTheDictionariesAndAPageForABookWordAndAServerWord() {
        val journey = Journey()
        try {
            val list = journey.onboard()
            // apple is in the book learnt; abandon is only found on the server.
            for (word in listOf("apple", "abandon")) {
                val query = journey.search(list, word)
                // The word is looked for only inside the result RecyclerView, so the search box's
                // own text "apple" does not count as a match.
                journey.await("$word listed") { query.findViewById<View>(R.id.rv)?.let { journey.findText(it, word) } != null }
                journey.tapText(query.findViewById<View>(R.id.rv), word)
                val tab = journey.app.getString(R.string.label_dictionary)
                journey.await("$word's page") { journey.findText(query.window.decorView, tab) != null }
                journey.tapText(query, tab)
                journey.await("the dictionaries of $word") {
                    // The wait ends only when every one of the five names is found somewhere in
                    // the window's view tree.
                    listOf("有道词典", "必应词典", "剑桥词典", "柯林斯词典", "韦氏词典").all { journey.findText(query.window.decorView, it) != null }
                }
                val page = webView(query.window.decorView)!!
                // The URL itself is the assertion message, so a failure shows what was actually
                // loaded. Its ending must carry the word as the word parameter followed by
                // lang=en.
                assertTrue(shadowOf(page).lastLoadedUrl, shadowOf(page).lastLoadedUrl.endsWith("word=$word&lang=en"))
            }
        } finally {
            journey.stop()
        }
    }

    /**
     * Searches the tree depth first and returns the first WebView found. A view that is not shown
     * stops the search of its whole subtree, so a WebView behind a hidden tab is never returned.
     */
    private fun webView(view: View): WebView? = when {
        !view.isShown -> null
        view is WebView -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
