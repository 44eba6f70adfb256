/*
 * Creates a note on two word pages and then deletes both from the user's own notes. On apple's
 * page, reached through the search, a note is written that names banana. The clickable banana in
 * that note leads to banana's word page, where a second note is written. The list is then brought
 * back, and the personal centre and my-content screens lead to the mine tab, where each note is
 * deleted and confirmed. write() checks on each create screen that sending stays off until text is
 * typed, and then returns the screen's result to the page that opened it.
 */
package com.prinebex.momolist.android.feature.activity.createmiaoji

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji.MyMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent.MyContentActivity
import com.prinebex.momolist.android.feature.activity.setting.personalcenter.PersonalCenterActivity
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateMiaoJiTest {

    @Test
    fun notesAreCreatedOnTwoWordPagesAndDeletedInMyNotesAndAnEmptyNoteCannotBeSent() {
        // Made inside the test and stopped in finally, so the stub server goes down even when an
        // assertion fails.
        val journey = Journey()
        try {
            val list = journey.onboard()
            // Grants the named goods to this account on the stub server before its screens are
            // opened.
            journey.server.grantGoods(journey.phone, "炭炭妙记")
            val create = journey.app.getString(R.string.label_create_my_miao_ji)

            // apple's page in the search: its notes tab.
            val query = journey.search(list, "apple")
            journey.await("apple listed") { query.findViewById<View>(R.id.rv)?.let { journey.findText(it, "apple") } != null }
            // The search is limited to rv, so the query typed into the search field, which also
            // reads apple, is not the text that gets tapped.
            journey.tapText(query.findViewById<View>(R.id.rv), "apple")
            journey.await("the create button") { journey.findText(query.window.decorView, create) != null }
            journey.tapText(query, create)
            // The note names banana, which later shows as a clickable span in the shown note.
            val appleNote = "apple 像 a pple，和 banana 一起记"
            write(journey, query, appleNote)
            journey.await("the note on apple's page") { journey.findText(query.window.decorView, appleNote) != null }

            // banana in the note opens banana's word page, on its dictionaries.
            val content = journey.findText(query.window.decorView, appleNote)!!
            val text = content.text as Spanned
            // first() throws if no span covers exactly banana.
            text.getSpans(0, text.length, ClickableSpan::class.java)
                .first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "banana" }.onClick(content)
            // The span opens a dialog, and its see-detail text leads to the word page.
            journey.tapText(journey.dialog().window!!.decorView, journey.app.getString(R.string.label_see_detail))
            val page = journey.next(WordExpansionActivity::class.java)
            journey.await("banana's dictionaries") { journey.findText(page.window.decorView, "有道词典") != null }
            journey.tapText(page, journey.app.getString(R.string.label_miao_ji))
            journey.await("the create card") { journey.findText(page.window.decorView, create) != null }
            journey.tapText(page, create)
            val bananaNote = "banana 弯弯像月亮"
            write(journey, page, bananaNote)
            journey.await("the note on banana's page") { journey.findText(page.window.decorView, bananaNote) != null }

            // 我的内容 -> 妙记 -> 我的: each note deleted from the top row leaves the server.
            journey.back(list)
            journey.tap(list, R.id.iv_profile)
            journey.tap(journey.next(PersonalCenterActivity::class.java), R.id.cv_my_content)
            val myContent = journey.next(MyContentActivity::class.java)
            journey.tap(myContent, R.id.my_miao_ji_layout)
            val mine = journey.next(MyMiaoJiActivity::class.java)
            // Tab index 1 is the second tab, the one the rows below are read from.
            mine.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
            val rows = mine.findViewById<RecyclerView>(R.id.rv_mine)
            repeat(2) {
                // The elvis binds tighter than !=, so this holds when either note is in a row.
                journey.await("a note in 我的") { rows.childCount > 0 && journey.findText(rows, appleNote) ?: journey.findText(rows, bananaNote) != null }
                // The top row is always deleted; with two notes, two passes empty the list.
                rows.getChildAt(0).findViewById<View>(R.id.bt_delete).performClick()
                // The confirmation is picked as the dialog that holds the delete-tips text, not
                // simply the latest one.
                journey.tapText(journey.dialog(journey.app.getString(R.string.label_delete_tips)).window!!.decorView, journey.app.getString(R.string.label_delete))
                journey.idle(500)
            }
            journey.back(myContent)
            // The count is polled until it reads 0 条, because it is only updated once the screen
            // is in front again.
            journey.await("no note left") { myContent.findViewById<TextView>(R.id.notes_count_text).text == "0 条" }
        } finally {
            journey.stop()
        }
    }

    /** On the create screen: 创建 stays off and sends nothing until a note is typed. */
    private fun write(journey: Journey, caller: Activity, note: String) {
        val screen = journey.next(CreateMiaoJiActivity::class.java)
        // The send control has the id edit_text; it is a plain View here.
        val send = screen.findViewById<View>(R.id.edit_text)
        assertFalse(send.isEnabled)
        // A click while it is disabled must not finish the screen, even after a second of looper
        // time.
        send.performClick()
        journey.idle(1000)
        assertFalse(screen.isFinishing)
        journey.type(screen, R.id.et_content, note)
        assertTrue(send.isEnabled)
        journey.tap(screen, R.id.edit_text)
        // Waits for the create screen to finish and hands its result to caller, which started it
        // for a result.
        journey.returnTo(caller, screen)
    }
}
