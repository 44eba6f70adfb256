/*
 * Tests the list-setting view model against a local stub server and a fresh copy of the app
 * database. Before each test the database singleton is dropped and a new stub server is started,
 * and the app's server URL is pointed at it. After each test the server stops, the database closes
 * and the singleton is dropped again. The first test signs a user in, seeds the two built-in
 * books, drives the view model through its choices and then reads the stored plan, book metadata
 * and list-word links back. The second test drives the plan screen through Journey and checks its
 * daily-maximum text.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import org.robolectric.RuntimeEnvironment
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ListSettingViewModelTest {

    private lateinit var server: StubServer
    /**
     * Lazy, so the application and database are fetched only on first use. That happens inside a
     * test, after startServer has cleared the singleton, so getInstance builds a new database for
     * this test instance.
     */
    private val app by lazy { RuntimeEnvironment.getApplication() }
    private val db by lazy { AppDatabase.getInstance(app) }

    @Before
    fun startServer() {
        dropDatabase()
        server = StubServer.start(0)
        // Every request the app makes goes to the stub server from here on. signIn depends on this
        // having run first.
        AppConfigProvider.appConfig.serverUrl = server.baseUrl()
    }

    @After
    fun stop() {
        server.stop()
        // The database is closed before its reference is cleared. The next test's getInstance then
        // opens a new copy and does not reuse this open one.
        db.close()
        dropDatabase()
    }

    @Test
    fun chosenSizeOrderAndCycleBecomeTheStoredPlan() {
        runBlocking {
            signIn("13800000008")
            // The shipped database's own books: the unfamiliar and the familiar words.
            db.bookDao().insertOrUpdateBooks(listOf(
                Book(Book.unfamiliarWordBookId, -1, "生词本", null, 0f, 0, true),
                Book(Book.familiarWordsBookId, -2, "熟词本", null, 1f, 0, true)
            ))
        }
        // A preset book of 30 words in three units, from the book list of 中考.
        val bookId = "650a10000000000000000001"
        // A bare ViewModelStore gives the model no activity; the factory passes the application,
        // the id string as it stands and the book id into the model.
        val model = ViewModelProvider(ViewModelStore(), BaseViewModelFactory(app, "6510a0000000000000000011", bookId))[ListSettingViewModel::class.java]
        // A Failure makes the check throw with its stack trace, which ends the wait at once.
        // Loading and Success keep or end the wait as normal.
        waitFor(model) { model.loadFinished.value.also { check(it !is LoadStatus.Failure) { (it as LoadStatus.Failure).error.stackTraceToString() } } is LoadStatus.Success }
        assertEquals(30, model.bookState.value!!.vocCount)

        // The screen's choices: review on the next two days, 10 words a list, A to Z, lists by word count.
        model.setReviewRange(arrayListOf(0, 1, 2))
        model.refreshAll()
        // Selects the page-size entry whose value is 10, so the 30 words split into three lists.
        model.selectedPageIndex.value = model.pageSizes.value!!.indexOf(10)
        model.setOders(OrderType.Ascend)
        model.setCreationType(ListKind.CustomList)
        // Applies every choice above and backs the plan up. The assertions below run only after
        // backupFinished turns true.
        model.changeBookAndBackUp()
        waitFor(model) { model.backupFinished.value == true }

        runBlocking {
            assertEquals(bookId, AppConfigProvider.appConfig.currentBookId)
            // The review range 0, 1, 2 is stored as the cycle 1, 2: day 0 is the learning day, so
            // only the two review offsets are kept.
            assertEquals(listOf(1, 2), db.bookMetaDataDao().loadBookMetaDataBy(bookId)!!.memoryCycle)
            val plans = db.planDao().loadPlansBy(bookId)
            // A plan with index 0 is the list first learned that day. Sorting by day gives the
            // lists in learning order, so a list's position in lists is its learning day.
            val lists = plans.filter { it.index == 0 }.sortedBy { it.day }.map { it.listId }
            // Each triple below is (day, index, list). List k is learned on day k at index 0 and
            // reviewed on days k+1 and k+2. For example, day 2 holds list 2 new, list 1 at index 1
            // and list 0 at index 2, so the schedule spans days 0 to 4.
            assertEquals(3, lists.size)
            // Each list is learned on its day and reviewed on the next two days.
            assertEquals(
                listOf(Triple(0, 0, 0), Triple(1, 0, 1), Triple(1, 1, 0), Triple(2, 0, 2), Triple(2, 1, 1), Triple(2, 2, 0),
                    Triple(3, 1, 2), Triple(3, 2, 1), Triple(4, 2, 2)),
                plans.map { Triple(it.day, it.index, lists.indexOf(it.listId)) }.sortedWith(compareBy({ it.first }, { it.second }))
            )
            val refs = db.listVocCrossRefDao().loadListVocCrossRefs()
            // Maps each vocabulary origin id from the cross-references to its spelling, so each
            // list's words can be read by id.
            val spellings = db.vocabularyDao().loadVocsByVocOriginIds(refs.map { it.vocOriginId }).associate { it.vocOriginId to it.spelling }
            // Each list's words are in their stored sortOrder. The !! fails if a cross-reference
            // points to a word that is not in the vocabulary table.
            val listWords = lists.map { id -> refs.filter { it.listId == id }.sortedBy { it.sortOrder }.map { spellings[it.vocOriginId]!! } }
            assertEquals(listOf(10, 10, 10), listWords.map { it.size })
            val all = listWords.flatten()
            // The flattened order must be A to Z, compared case-insensitively, across the lists
            // taken in learning order. The ascending order therefore runs through all three lists
            // and does not restart in each one.
            assertEquals(all.sortedBy { it.lowercase() }, all)
            // Thirty distinct spellings means every word of the book is placed exactly once.
            assertEquals(30, all.toSet().size)
        }
    }

    @Test
    fun dailyMostCountsTheWordsOfEveryListReviewedThatDay() {
        // A local Journey, since the first test in this class does not use one.
        val journey = Journey()
        try {
            val plan = journey.planSetUp()
            val most = plan.findViewById<TextView>(R.id.maximum_word_num_per_day_text)
            // 30 words, reviewed 1, 2, 4, 7 and 15 days after their list is learned. By 5: lists
            // 0-5 learned on days 0-5; day 4 has lists 4 (new), 3, 2 and 0 = 20 words, no day more.
            assertEquals("每天最多 20 个", most.text)
            // By 10: day 2 has lists 2 (new), 1 and 0 = 30 words.
            journey.pick(plan, R.id.list_picker, "10 个")
            assertEquals("每天最多 30 个", most.text)
            // The screenshot is taken after both checks, so it shows the 10-word state.
            journey.screenshot(plan, "plan_set_up")
        } finally {
            // Runs in finally so the journey stops even when an assertion above fails.
            journey.stop()
        }
    }

    /**
     * Polls a condition until it holds or 15 seconds pass. Each round first runs the main looper's
     * queued work so LiveData posts land. It then sleeps 20 ms in real time so background
     * coroutines can progress. On timeout, the message carries the model's last action event with
     * its error trace, cut to 3000 characters, or else its payload or message.
     */
    private fun waitFor(model: BaseAndroidViewModel, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < deadline) {
                "timed out; last event ${model.actionEvents.value?.action} ${model.actionEvents.value?.let { it.error?.stackTraceToString()?.take(3000) ?: it.payload ?: it.message }}"
            }
            Thread.sleep(20)
        }
    }

    /**
     * Registers and logs in a new user. fetchVerify must run first so the stub server has an SMS
     * code for the phone that lastSmsCode can return. login then stores the registered user and
     * its token.
     */
    private suspend fun signIn(phone: String) {
        val users = UserRepository()
        users.fetchVerify(phone)
        val reply = users.register(RegisterBody(phone, "secret123", server.lastSmsCode(phone))).data
        LoginUseCase().login(reply.user.toUser(), reply.token)
    }

    /** The database is a process-wide singleton: a test opens its own fresh copy of the shipped asset. */
    private fun dropDatabase() = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
