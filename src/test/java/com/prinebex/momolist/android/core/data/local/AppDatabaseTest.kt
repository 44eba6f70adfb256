/*
 * Stores one book, one list, a study plan joining them, three vocabularies and cross-refs for two
 * of them in the app's database. It then reads the data back through the relation queries. The
 * book must come back with its one plan, and looking up lists by the plans' studyPlanId values
 * must yield the list with only apple and book.
 */
package com.prinebex.momolist.android.core.data.local

import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun storesBookWithPlanListsAndVocsAndReadsThemBackThroughRelations() = runBlocking {
        // Opened as the app opens it: copied from the bundled asset, through the SQLCipher factory.
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        val bookId = "5f1e0c9a2b3d4e5f6a7b8c9d"

        db.bookDao().insertOrUpdateBook(Book(bookId, 9001, "测试词书", "6391addec85551f3b4b7c2f0", 1f, 1))
        // The insert returns the new row id as a Long; narrowed to Int, it serves as the list id
        // for the plan and the cross-refs.
        val listId = db.vocListDao().insertOrUpdateVocList(VocList(listName = "List 1", lsVoc = null)).toInt()
        db.planDao().insertOrUpdatePlans(listOf(StudyPlan(day = 0, index = 0, listId = listId,
            isLearned = false, bookId = bookId, backUpTime = null, listName = "")))
        db.vocabularyDao().insertOrUpdateVocs(listOf(
            Vocabulary("v-apple", 900001, "n. 苹果", "apple", "[ˈæpl]", "[ˈæpəl]", 0, null, null),
            Vocabulary("v-book", 900002, "n. 书", "book", "[bʊk]", "[bʊk]", 3, null, null),
            Vocabulary("v-other", 900003, "n. 别的", "other", "[ˈʌðə]", "[ˈʌðər]", 0, null, null)))
        // Cross-refs use the vocabularies' numeric ids, not their string keys, so 900003 ("other")
        // belongs to no list and must be absent below.
        db.listVocCrossRefDao().insertOrUpdateListVocCrossRefs(
            listOf(ListVocCrossRef(listId, 900001), ListVocCrossRef(listId, 900002)))

        val bookAndPlans = db.bookDao().loadBookWithPlansByBookId(bookId)!!
        assertEquals("测试词书", bookAndPlans.book.name)
        assertEquals(listOf(listId), bookAndPlans.studyPlans.map { it.listId })

        // studyPlanId is nullable on the entity; rows read back carry their id, which the !!
        // relies on.
        val listsWithVocs = db.vocListDao().loadVocListsWithVocsBy(bookAndPlans.studyPlans.map { it.studyPlanId!! })
        assertEquals(listOf("List 1"), listsWithVocs.map { it.vocList.listName })
        // Sorted so the check does not depend on the order the relation returns words in.
        assertEquals(listOf("apple", "book"), listsWithVocs.single().vocs.map { it.spelling }.sorted())
    }
}
