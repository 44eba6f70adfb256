/*
 * Checks the treasure chest page's PDF download end to end. It walks from the first screen through
 * the profile button and the personal center's daily question card to TreasureChestActivity. It
 * then sends the page's bridge the same JSON message a web page would post. Finally it waits for
 * the file to land in the app cache and checks that its name carries the .pdf extension once.
 */
package com.prinebex.momolist.android.feature.activity.url.treasurechest

import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.webview.CommonJsInterface
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TreasureChestTest {

    private val journey = Journey()

    @After
    fun stop() = journey.stop()

    /** The treasure chest page's 领取 PDF: the book's word list is saved as a .pdf (its name taken once). */
    @Test
    fun wordListPdfIsSavedWithOneExtension() = with(journey) {
        tap(onboard(), R.id.iv_profile)
        tap(next(PersonalCenterActivity::class.java), R.id.cv_daily_question)
        val chest = next(TreasureChestActivity::class.java)
        // The bridge is fetched through Robolectric's WebView shadow, using the name it was
        // registered under. postMessage can then be called directly, with no page script involved.
        val page = shadowOf(chest.getWebView()).getJavascriptInterface("Memo") as CommonJsInterface
        val book = "650a10000000000000000001"
        page.postMessage("""{"module":"common","method":"openTreasure","params":{"id":"$book"}}""")
        // The file is expected under cacheDir/resource/pdf/ in a folder named after the book id
        // that was posted.
        val saved = File(app.cacheDir, "resource/pdf/$book")
        // list() gives null while the folder does not exist yet, so the comparison with true keeps
        // polling instead of throwing.
        await("the PDF") { saved.list()?.isNotEmpty() == true }
        // Comparing the whole listing checks two things: exactly one file was saved, and its name
        // ends in a single ".pdf".
        assertEquals(listOf("中考核心词汇单词表.pdf"), saved.list()!!.toList())
    }
}
