/*
 * Tests that study data and the user's own words survive a backup made through BackUpUseCase, a
 * wipe of the tables, and a restore. Setup clears the AppDatabase singleton and starts a
 * StubServer. It then points AppConfigProvider's server URL at that server, so every account,
 * backup and restore call in a test goes there. Each test signs in first, fills the Room tables,
 * backs up, deletes or resets rows, restores the latest backup, and compares the tables with what
 * they held before. Teardown stops the server, closes the database and clears the singleton again.
 */
package com.prinebex.momolist.android.feature.common.usecase.backup

import org.robolectric.RuntimeEnvironment
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class BackUpTest {

    private lateinit var server: StubServer
    /**
     * Lazy, so the instance is built on first use after setup has cleared the singleton; JUnit
     * makes a new test object per test, so each test gets its own database.
     */
    private val db by lazy { AppDatabase.getInstance(RuntimeEnvironment.getApplication()) }

    @Before
    fun startServer() {
        // Clearing the singleton first stops getInstance from handing back a database left by
        // another test class.
        dropDatabase()
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        server = StubServer.start(0)
        // This must be set before signIn, because registration already talks to the stub server.
        AppConfigProvider.appConfig.serverUrl = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
        // The database is closed before its field is cleared, so no open instance is left
        // unreachable.
        db.close()
        dropDatabase()
    }

    @Test
    fun backedUpStudyDataRestoresTheSameRows() = runBlocking {
        signIn("13800000005")
        // The same id ties the book to the plans, the metadata and the current-book setting, and
        // rows() looks it up again.
        val bookId = "650a10000000000000000001"
        db.bookDao().insertOrUpdateBooks(listOf(
            Book(Book.unfamiliarWordBookId, -1, "生词本", null, 0f, 0, true),
            Book(Book.familiarWordsBookId, -2, "熟词本", null, 1f, 0, true),
            Book(bookId, 1, "中考核心词汇", "6510a0000000000000000011", 2f, 0)
        ))
        // Marked words: the markers live in vocabulary.clicks, the list rows keep 0 as a new list has them.
        db.vocabularyDao().insertOrUpdateVocs(listOf(
            Vocabulary("v1", 1, "n. 苹果", "apple", "", "", 3, null, null),
            Vocabulary("v2", 2, "n. 香蕉", "banana", "", "", 0, null, null),
            Vocabulary("v3", 3, "n. 樱桃", "cherry", "", "", 1, null, null)
        ))
        // Each i in 1..3 gives BookVocCrossRef(i, 1, i, i - 1); for example, i = 3 gives (3, 1, 3,
        // 2).
        db.bookVocCrossRefDao().insertOrUpdateBookVocCrossRefs((1..3).map { BookVocCrossRef(it, 1, it, it - 1) })
        db.vocListDao().insertOrUpdateVocLists(listOf(VocList(1, "List 1"), VocList(2, "List 2")))
        db.listVocCrossRefDao().insertOrUpdateListVocCrossRefs(listOf(
            ListVocCrossRef(1, 1, false, 0, 0), ListVocCrossRef(1, 2, false, 0, 1), ListVocCrossRef(2, 3, false, 0, 0)
        ))
        db.planDao().insertOrUpdatePlans(listOf(
            StudyPlan(1, 0, 0, 1, true, bookId, 1_700_000_000_000L),
            StudyPlan(2, 1, 0, 2, false, bookId, null),
            StudyPlan(3, 1, 1, 1, false, bookId, null)
        ))
        db.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(listOf(
            NotepadVocCrossRef(null, Book.unfamiliarWordBookId, 2, 1_700_000_001_000L),
            NotepadVocCrossRef(null, Book.familiarWordsBookId, 3, 1_700_000_002_000L)
        ))
        db.bookMetaDataDao().insertBookMetaData(listOf(BookMetaData(bookId, 1_700_000_003_000L, memoryCycle = arrayListOf(1, 2, 4))))
        AppConfigProvider.appConfig.currentBookId = bookId
        // This snapshot is taken before the backup and is compared with the tables after the
        // restore.
        val before = rows()

        val useCase = BackUpUseCase()
        useCase.backUpWithType()
        // The study tables emptied, as on a new phone with the shipped words.
        db.planDao().deleteTable()
        db.vocListDao().deleteTable()
        db.listVocCrossRefDao().deleteTable()
        db.notepadVocCrossRefDao().deleteTable()
        db.bookMetaDataDao().deleteTable()
        // The words stay, but their clicks go back to 0. The restore must therefore put back 3 for
        // v1 and 1 for v3, not only recreate rows.
        db.vocabularyDao().insertOrUpdateVocs(db.vocabularyDao().loadVocsByVocIds(listOf("v1", "v2", "v3")).onEach { it.clicks = 0 })
        // Clearing the current book makes the restore prove that it sets the current book again.
        AppConfigProvider.appConfig.currentBookId = ""

        assertEquals(BackUpStatus.Success, useCase.restoreLatest())
        // Equal only if every compared table comes back with the same values.
        assertEquals(before, rows())
        assertEquals(bookId, AppConfigProvider.appConfig.currentBookId)
    }

    /** The user's own words come back from a backup each with its own US and UK sound. */
    @Test
    fun ownWordsComeBackWithTheirOwnSounds() = runBlocking {
        signIn("13800000006")
        val bookId = "650a10000000000000000001"
        db.bookDao().insertOrUpdateBooks(listOf(Book(bookId, 1, "中考核心词汇", "6510a0000000000000000011", 2f, 0)))
        AppConfigProvider.appConfig.currentBookId = bookId
        val own = listOf(Vocabulary("c1", 1, "n. 甲", "zyxa", "", "", 0), Vocabulary("c2", 2, "n. 乙", "zyxb", "", "", 0))
        db.vocabularyDao().insertOrUpdateVocs(own)
        // The CustomVoc rows mark c1 and c2 as the user's own words.
        db.customVocDao().insertOrUpdateCustomVoc(own.map { CustomVoc(it.vocId, it.interpretation) })

        val useCase = BackUpUseCase()
        useCase.backUpWithType()
        // Both the vocabulary rows and the custom markers are removed, so only the backup can
        // bring the words back.
        own.forEach { db.vocabularyDao().deleteVocabulary(it) }
        db.customVocDao().deleteTable()

        assertEquals(BackUpStatus.Success, useCase.restoreLatest())
        // Two sound types are expected for each word. Sorting makes the check independent of the
        // order the query returns.
        assertEquals(listOf("c1 UK", "c1 US", "c2 UK", "c2 US"),
            db.pronunciationDao().loadPronunciationByVocIds(listOf("c1", "c2")).map { "${it.vocId} ${it.type}" }.sorted())
    }

    /**
     * Each table is cut down to the compared values, so ids assigned on insert, such as the
     * notepad keys, do not count. Each table is then sorted by id or by text, so row order does
     * not matter. The !! fails the test if the book metadata was not restored.
     */
    private suspend fun rows(): List<Any> = listOf(
        db.planDao().loadPlans().sortedBy { it.studyPlanId },
        db.vocListDao().loadVocLists().sortedBy { it.listId },
        db.listVocCrossRefDao().loadListVocCrossRefs().map { listOf(it.listId, it.vocOriginId, it.isDeleted, it.sortOrder) }
            .sortedBy { it.toString() },
        db.notepadVocCrossRefDao().loadNotepadVocCrossRefsBy(listOf(Book.unfamiliarWordBookId, Book.familiarWordsBookId))
            .map { listOf(it.bookId, it.vocOriginId, it.createdTime) }.sortedBy { it.toString() },
        db.vocabularyDao().loadVocsByVocIds(listOf("v1", "v2", "v3")).map { listOf(it.vocId, it.vocOriginId, it.clicks) }
            .sortedBy { it.toString() },
        db.bookMetaDataDao().loadBookMetaDataBy("650a10000000000000000001")!!.memoryCycle.toString()
    )

    /** Signs up through the app's account calls and stores the session as the register screen does. */
    private suspend fun signIn(phone: String) {
        val users = UserRepository()
        // This must run before register, because lastSmsCode reads the code the stub server issued
        // for this phone.
        users.fetchVerify(phone)
        val reply = users.register(RegisterBody(phone, "secret123", server.lastSmsCode(phone))).data
        LoginUseCase().login(reply.user.toUser(), reply.token)
    }

    /** The database is a process-wide singleton: a test opens its own fresh copy of the shipped asset. */
    private fun dropDatabase() = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
