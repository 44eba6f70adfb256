/*
 * Checks that a user's own mnemonic note can be edited from the word page. A long press on the
 * first row of the study list opens WordExpansionActivity. The test creates a note in
 * CreateMiaoJiActivity and returns to the word page, then edits the note through its more menu and
 * the edit sheet. Each step waits for the new text to appear in the word page's views.
 */
package com.prinebex.momolist.android.feature.common.fragment.miaoji

import android.view.View
import android.widget.EditText
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.createmiaoji.CreateMiaoJiActivity
import com.prinebex.momolist.android.feature.activity.list.row
import com.prinebex.momolist.android.feature.activity.list.studyList
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordMiaoJiEditTest {

    @Test
    fun myNoteIsEditedFromTheWordPage() {
        val journey = Journey()
        try {
            val list = journey.studyList()
            journey.server.grantGoods(journey.phone, "炭炭妙记")
            // It is the long click on bt_item_area, not a tap, that opens the word page here.
            row(list, 0).findViewById<View>(R.id.bt_item_area).performLongClick()
            val page = journey.next(WordExpansionActivity::class.java)
            journey.tapText(page, journey.app.getString(R.string.label_miao_ji))
            val create = journey.app.getString(R.string.label_create_my_miao_ji)
            journey.await("the create card") { journey.findText(page.window.decorView, create) != null }
            journey.tapText(page, create)
            val screen = journey.next(CreateMiaoJiActivity::class.java)
            journey.type(screen, R.id.et_content, "先写的妙记")
            journey.tap(screen, R.id.edit_text)
            // The note must show on the word page after returnTo, which proves the page picks up
            // what the create screen saved.
            journey.returnTo(page, screen)
            journey.await("my note") { journey.findText(page.window.decorView, "先写的妙记") != null }

            // My note's more menu: 编辑 opens the edit sheet, which saves the new text.
            journey.tap(page, R.id.bt_more)
            journey.tapText(journey.dialog().window!!.decorView, journey.app.getString(R.string.label_edit))
            // The edit sheet is looked up by its save label. Its et_content field is filled with
            // setText directly rather than typed.
            val sheet = journey.dialog(journey.app.getString(R.string.label_save)).window!!.decorView
            sheet.findViewById<EditText>(R.id.et_content).setText("改过的妙记")
            journey.tapText(sheet, journey.app.getString(R.string.label_save))
            // Only the new text is awaited. Whether the old text was removed is not checked.
            journey.await("the edited note") { journey.findText(page.window.decorView, "改过的妙记") != null }
        } finally {
            journey.stop()
        }
    }
}
