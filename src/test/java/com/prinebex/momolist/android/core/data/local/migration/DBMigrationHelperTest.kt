/*
 * Builds a version 22 file the way an older install left it. It copies the bundled asset and
 * inserts one book, list, learned plan, word and link, then runs DBMigrationHelper.check. The
 * callback must report start and then finish with no error, and the old file must be deleted. The
 * current database must then hold the plan, still learned, and its list with the word old.
 */
package com.prinebex.momolist.android.core.data.local.migration

import android.database.sqlite.SQLiteDatabase
import com.prinebex.momolist.android.core.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DBMigrationHelperTest {

    @Test
    fun movesPreviousVersionFileIntoCurrentDatabaseAndDeletesIt() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val bookId = "a1b2c3d4e5f6a7b8c9d0e1f2"
        // A version 22 file as an older app left it (same tables as the bundled asset).
        val old = context.getDatabasePath("momolist_main_22.db")
        // getDatabasePath does not create the directory, and the copy below would fail without it.
        old.parentFile!!.mkdirs()
        // The asset provides the schema, so the inserts below match the tables the app ships.
        context.assets.open("database/main_01.db").use { input -> old.outputStream().use { input.copyTo(it) } }
        SQLiteDatabase.openDatabase(old.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            db.execSQL("INSERT INTO book (book_id, book_origin_id, name, parent_id, sort_order, child_num, is_notepad) " +
                "VALUES (?, 77, '旧词书', '6391addec85551f3b4b7c2f0', 1.0, 1, 0)", arrayOf(bookId))
            db.execSQL("INSERT INTO list (list_id, list_name) VALUES (501, 'List 1')")
            // index is backtick-quoted because it is an SQL keyword.
            db.execSQL("INSERT INTO study_plan (day, `index`, list_id, is_learned, book_id) VALUES (0, 0, 501, 1, ?)",
                arrayOf(bookId))
            // Values go in by position, so they must follow the asset's column order for
            // vocabulary and list_voc.
            db.execSQL("INSERT INTO vocabulary VALUES ('v-old', 800001, 'adj. 旧的', 'old', '[əʊld]', '[oʊld]', 2, NULL, NULL)")
            db.execSQL("INSERT INTO list_voc VALUES (501, 800001, 0, 2, 0)")
            // Sets SQLite's user_version to 22 before use closes the file.
            db.version = 22
        }

        val events = mutableListOf<String>()
        // No idle or await follows, so the asserts rely on check having called its callbacks
        // before it returns.
        DBMigrationHelper.check(context, object : DBMigrationHelper.IMigrationCallBack {
            override fun onStart() { events += "start" }
            override fun onFinish() { events += "finish" }
            override fun onError(t: Throwable) { events += "error $t" }
        })

        assertEquals(listOf("start", "finish"), events)
        assertFalse(old.exists())
        val db = AppDatabase.getInstance(context)
        val plans = db.bookDao().loadBookWithPlansByBookId(bookId)!!.studyPlans
        // The 1 written to is_learned must come back as true after the move.
        assertEquals(listOf(true), plans.map { it.isLearned })
        val lists = db.vocListDao().loadVocListsWithVocsBy(plans.map { it.studyPlanId!! })
        assertEquals(listOf("old"), lists.single().vocs.map { it.spelling })
    }
}
