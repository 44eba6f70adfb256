/*
 * Imports a plain-text word file through the receive screen and checks that the new book's preview
 * lists every word with its meaning, in file order. The test grants the paid feature on the test
 * server and the storage permission, writes the file, opens ReceiveExcelActivity with a VIEW
 * intent and confirms both import dialogs. It then goes from the list through the plan and book
 * screens to the preview and reads the spelling and meaning of each row shown.
 */
package com.prinebex.momolist.android.feature.activity.previewremovevoc

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookActivity
import com.prinebex.momolist.android.feature.activity.setting.listset.ListSettingActivity
import com.prinebex.momolist.android.feature.activity.setting.receiveexcel.ReceiveExcelActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewRemoveVocActivityTest {

    @Test
    fun anImportedBooksPreviewListsEveryWordWithItsImportedMeaning() {
        val journey = Journey()
        try {
            val app = journey.app
            val list = journey.onboard()
            // .txt import needs 「炭炭云词库」; the file manager hands the app a file it may read.
            journey.server.grantGoods(journey.phone, "炭炭云词库")
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            // Each line holds a word, a space and its meaning, and the later steps find the book
            // by the file's base name 动物.
            val file = File(app.filesDir, "动物.txt").apply { writeText("quokka 短尾矮袋鼠\nzyzzyva 象鼻虫\naxolotl 美西螈\n") }
            // The intent carries a file URI with the text/plain type, the way a file manager hands
            // a file to the app.
            journey.start(ReceiveExcelActivity::class.java, Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "text/plain"))
            journey.tapText(journey.dialog(app.getString(R.string.label_import_tips)).window!!.decorView, app.getString(R.string.label_import))
            journey.tapText(journey.dialog(app.getString(R.string.label_import_success)).window!!.decorView, app.getString(R.string.label_sure))

            journey.tap(list, R.id.bt_plan_list)
            journey.tap(journey.next(PlanListActivity::class.java), R.id.ll_learning_book)
            val books = journey.next(ChangeBookActivity::class.java)
            journey.tapText(books, app.getString(R.string.label_mine))
            // The 我的 tab loads its books only after the tap, so the test waits for 动物 before
            // tapping it.
            journey.await("the imported book") { journey.findText(books.window.decorView, "动物") != null }
            journey.tapText(books, "动物")
            val plan = journey.next(ListSettingActivity::class.java)
            journey.await("the plan's book") { journey.findText(plan.window.decorView, "动物") != null }
            journey.tap(plan, R.id.word_list_of_book_layout)
            val preview = journey.next(PreviewRemoveVocActivity::class.java)
            journey.await("the words") { journey.findText(preview.window.decorView, "axolotl") != null }
            journey.screenshot(preview, "preview_imported")
            // children holds only the rows laid out on screen. All three short rows fit, so every
            // imported word is read.
            val rows = preview.findViewById<RecyclerView>(R.id.rv_preview).children.map {
                it.findViewById<TextView>(R.id.tv_c_e_spelling).text.toString() to it.findViewById<TextView>(R.id.tv_c_e_interpretation).text.toString()
            }
            assertEquals(listOf("quokka" to "短尾矮袋鼠", "zyzzyva" to "象鼻虫", "axolotl" to "美西螈"), rows.toList())
        } finally {
            journey.stop()
        }
    }
}
