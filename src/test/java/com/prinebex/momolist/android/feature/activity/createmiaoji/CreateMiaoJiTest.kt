/*
 * Drives note creation through the simulated app from start to finish. It onboards, grants the
 * goods to the test phone, searches for apple and creates a note on apple's page. It then opens
 * banana's word page from a clickable word inside that note and creates a second note there. Both
 * creations go through write, which first shows that the send control is disabled and does nothing
 * on an empty note. The journey is stopped in finally, so a failed step still shuts the simulated
 * app and server down.
 */
package com.prinebex.momolist.android.feature.activity.createmiaoji

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateMiaoJiTest {

    @Test
    fun notesAreCreatedOnTwoWordPagesAndAnEmptyNoteCannotBeSent() {
        val journey = Journey()
        try {
            val list = journey.onboard()
            // The goods are granted on the server before any page opens, so the create button is
            // looked for only after this grant.
            journey.server.grantGoods(journey.phone, "炭炭妙记")
            val create = journey.app.getString(R.string.label_create_my_miao_ji)

            // apple's page in the search: its notes tab.
            val query = journey.search(list, "apple")
            // The results view may not exist yet, so the ?.let lets the wait keep polling instead
            // of throwing on a null view.
            journey.await("apple listed") { query.findViewById<View>(R.id.rv)?.let { journey.findText(it, "apple") } != null }
            journey.tapText(query.findViewById<View>(R.id.rv), "apple")
            journey.await("the create button") { journey.findText(query.window.decorView, create) != null }
            journey.tapText(query, create)
            val appleNote = "apple 像 a pple，和 banana 一起记"
            write(journey, query, appleNote)
            journey.await("the note on apple's page") { journey.findText(query.window.decorView, appleNote) != null }

            // banana in the note opens banana's word page, on its dictionaries.
            val content = journey.findText(query.window.decorView, appleNote)!!
            // The note must be rendered as a Spanned with a ClickableSpan per linked word. The
            // span whose covered text is exactly "banana" is clicked, and first throws if there is
            // no such span.
            val text = content.text as Spanned
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "banana" }.onClick(content)
            // Clicking the span opens a dialog, and its see-detail button is what leads to the
            // word page.
            journey.tapText(journey.dialog().window!!.decorView, journey.app.getString(R.string.label_see_detail))
            val page = journey.next(WordExpansionActivity::class.java)
            journey.await("banana's dictionaries") { journey.findText(page.window.decorView, "有道词典") != null }
            journey.tapText(page, journey.app.getString(R.string.label_miao_ji))
            journey.await("the create card") { journey.findText(page.window.decorView, create) != null }
            journey.tapText(page, create)
            val bananaNote = "banana 弯弯像月亮"
            write(journey, page, bananaNote)
            journey.await("the note on banana's page") { journey.findText(page.window.decorView, bananaNote) != null }
        } finally {
            journey.stop()
        }
    }

    /** On the create screen: 创建 stays off and sends nothing until a note is typed. */
    private fun write(journey: Journey, caller: Activity, note: String) {
        // Called after create was tapped. It takes the create screen, writes the note, and returns
        // once the caller is in front again.
        val screen = journey.next(CreateMiaoJiActivity::class.java)
        // The view found by R.id.edit_text acts as the send control in this check.
        val send = screen.findViewById<View>(R.id.edit_text)
        assertFalse(send.isEnabled)
        // A click while disabled, a one-second idle and a screen that is not finishing together
        // show that the empty note was not sent.
        send.performClick()
        journey.idle(1000)
        assertFalse(screen.isFinishing)
        journey.type(screen, R.id.et_content, note)
        assertTrue(send.isEnabled)
        journey.tap(screen, R.id.edit_text)
        // Waits for the create screen to close and the caller to come back, so the caller's next
        // wait looks at the right window.
        journey.returnTo(caller, screen)
    }
}
