/*
 * Runs ListViewModel against the app's Room database, seeded with the books, five words, two
 * lists, three plans and a new-word and familiar-word entry. It checks which day, plan and words
 * the model picks, and that hideMeaning adds a mark, moves the word up and saves the count. The
 * database singleton is reset before and after each test, so every test starts from a fresh copy.
 * waitFor pumps the main looper until a condition holds, because the model loads its data on its
 * own.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.SortOrder
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListViewModelTest {

    /**
     * Lazy, so the application is taken on first use inside the Robolectric test.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val db by lazy { AppDatabase.getInstance(app) }

    @Before
    fun freshDatabase() = dropDatabase()

    @After
    fun closeDatabase() {
        // Closes before dropping the instance, so the next test's getInstance does not reuse a
        // closed database.
        db.close()
        dropDatabase()
    }

    @Test
    fun daysWordsAndMarkingMovesUp() {
        val bookId = "650a10000000000000000001"
        runBlocking {
            db.bookDao().insertOrUpdateBooks(listOf(
                Book(Book.unfamiliarWordBookId, -1, "生词本", null, 0f, 0, true),
                Book(Book.familiarWordsBookId, -2, "熟词本", null, 1f, 0, true),
                Book(bookId, 1, "中考核心词汇", "6510a0000000000000000011", 2f, 0)
            ))
            db.vocabularyDao().insertOrUpdateVocs(listOf(
                Vocabulary("v1", 1, "n. 苹果", "apple", "", "", 1, null, null),
                Vocabulary("v2", 2, "n. 香蕉", "banana", "", "", 0, null, null),
                Vocabulary("v3", 3, "n. 樱桃", "cherry", "", "", 0, null, null),
                Vocabulary("v4", 4, "n. 枣", "date", "", "", 5, null, null),
                Vocabulary("v5", 5, "n. 鸡蛋", "egg", "", "", 0, null, null)
            ))
            db.bookVocCrossRefDao().insertOrUpdateBookVocCrossRefs((1..5).map { BookVocCrossRef(it, 1, it, it - 1) })
            db.vocListDao().insertOrUpdateVocLists(listOf(VocList(1, "List 1"), VocList(2, "List 2")))
            db.listVocCrossRefDao().insertOrUpdateListVocCrossRefs(
                (1..4).map { ListVocCrossRef(1, it, false, 0, it - 1) } + ListVocCrossRef(2, 5, false, 0, 0)
            )
            // Day 0 learns list 1; day 1 learns list 2 and reviews list 1.
            db.planDao().insertOrUpdatePlans(listOf(
                StudyPlan(1, 0, 0, 1, false, bookId, null),
                StudyPlan(2, 1, 0, 2, false, bookId, null),
                StudyPlan(3, 1, 1, 1, false, bookId, null)
            ))
            // Banana goes into the new-word book and date into the familiar-word book, as the
            // asserts on isUnfamiliar and on date's absence show.
            db.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(listOf(
                NotepadVocCrossRef(null, Book.unfamiliarWordBookId, 2, 1L),
                NotepadVocCrossRef(null, Book.familiarWordsBookId, 4, 1L)
            ))
        }
        val config = AppConfigProvider.appConfig
        config.currentBookId = bookId
        // With no day or list chosen, the model must pick one itself, and the asserts expect day
        // 0.
        config.studyDay = -1
        config.learningListId = -1
        config.sortOrder = SortOrder.ORDER_UNFAMILIARITY.ordinal

        // A fresh ViewModelStore gives a new model, so nothing cached from an earlier test is
        // reused.
        val model = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(app))[ListViewModel::class.java]
        waitFor(model) { model.studyState.value != null }

        // The first day with a plan to learn, its plan, and the plan's words without the familiar one, most marked first.
        assertEquals(0, model.positionData.value)
        assertEquals(listOf(1), model.studyPlanList.value!!.map { it.studyPlanId })
        val words = model.studyState.value!!.vocs
        // Date, with 5 marks, is left out as a familiar word. Apple (1 mark) leads, followed by
        // banana and cherry (0 each).
        assertEquals(listOf("apple", "banana", "cherry"), words.map { it.spelling })
        assertEquals(listOf(false, true, false), words.map { it.isUnfamiliar })

        // Marks position 2, cherry: its marks go from 0 to 1, tying apple, so it moves ahead of
        // banana.
        model.hideMeaning(2)

        assertEquals(listOf("apple", "cherry", "banana"), model.studyState.value!!.vocs.map { it.spelling })
        assertEquals(listOf(1, 1, 0), model.studyState.value!!.vocs.map { it.clicks })
        // The in-memory list changes at once, but the database write comes later, so the test
        // waits for v3's clicks to reach 1 there.
        waitFor(model) { runBlocking { db.vocabularyDao().loadVocByVocId("v3").clicks } == 1 }
    }

    /**
     * Up to ten seconds, it pumps the main looper, checks the condition and sleeps 20 ms between
     * tries.
     */
    private fun waitFor(model: BaseAndroidViewModel, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // On timeout, the message gives the model's last action with its error trace (first
            // 3000 characters), or else its payload or message.
            check(System.currentTimeMillis() < deadline) {
                "timed out; last event ${model.actionEvents.value?.action} ${model.actionEvents.value?.let { it.error?.stackTraceToString()?.take(3000) ?: it.payload ?: it.message }}"
            }
            Thread.sleep(20)
        }
    }

    /** The database is a process-wide singleton: a test opens its own fresh copy of the shipped asset. */
    private fun dropDatabase() = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
