/*
 * Backs a settings screen for changing, renaming and syncing word books, and reports each outcome
 * to the screen through LiveData fields set inside coroutines started by launchSafely.
 * Construction runs loadInitialData, which loads the categories first and then asks the local
 * notepad use case whether to upload or download. The other public methods are started by the
 * screen; most call the repository or a use case, then set a flag or result the screen observes.
 * Loading dialogs are opened before the slow work and closed by dismissLoading afterwards.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.params.UpdateCustomBookBody
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.catalog.DefaultBookSeeder
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase

class ChangeBookViewModel(
    application: Application
) : BaseAndroidViewModel(application) {

    /**
     * The repository is created lazily, on first use by any method.
     */
    private val alertPlanRepository: ChangeBookRepository by lazy { ChangeBookRepository() }

    private val _categories = MutableLiveData<List<QueryCategoriesResult.Category>>()
    val categories: LiveData<List<QueryCategoriesResult.Category>> = _categories

    /**
     * Set to true by both syncWordBookData and restoreLatestBackup, so an observer cannot tell
     * which of the two succeeded.
     */
    val syncSuccess = MutableLiveData<Boolean>()

    val uploadDone = MutableLiveData<Boolean>()

    val syncFailed = MutableLiveData<Boolean>()

    private val defaultBookSeeder: DefaultBookSeeder =
        DefaultBookSeeder(application)

    private val backUpUseCase =
        BackUpUseCase()

    private val equipmentUseCase =
        EquipmentUseCase()

    val localNotepadUseCase =
        LocalNotepadUseCase()

    private val userUseCase =
        UserUseCase()

    /**
     * Property initializers and init blocks run in declaration order, so fields declared below
     * this block are not yet assigned when it runs; the startup path should only touch fields
     * declared above it.
     */
    init {
        loadInitialData()
    }

    val restoreFailed = MutableLiveData<Boolean>()

    private val _loadingFlagState = MutableLiveData<Boolean>()
    val loadingFlag: LiveData<Boolean> = _loadingFlagState

    val renameDone = MutableLiveData<Boolean>()

    val equipmentResult = MutableLiveData<EquipmentUseCase.BookChangeResult>()

    val hasEquipment = MutableLiveData<Boolean>()

    val limitExceeded = MutableLiveData<Boolean>()

    val equipmentState = MutableLiveData<EquipmentUseCase.EquipmentState>()

    val educationLevel = MutableLiveData<String>()

    fun loadEducationLevel() {
        launchSafely {
            val current = userUseCase.getCurrentUser()
            // A null education level on the profile falls back to the fixed value
            // "COLLEGE_STUDENT".
            educationLevel.value = current.profile.educationLevel ?: "COLLEGE_STUDENT"
        }
    }

    /**
     * Counts every custom book returned, whether or not it has study plans.
     */
    private suspend fun countCustomBooks(): Int {
        val customBooks2 = alertPlanRepository.loadCustomBooksWithPlans()
        return customBooks2.size
    }

    /**
     * Custom and preset books are combined before filtering, so with 3 custom books (1 with plans)
     * and 2 preset books (both with plans) this returns 3.
     */
    private suspend fun countBooksWithPlans(): Int {
        val customBooks2 = alertPlanRepository.loadCustomBooksWithPlans()
        val book2 = alertPlanRepository.loadPresetBooks()
        val combined = customBooks2 + book2
        val onlyBooksWithStudyPlans = combined.filter { it.studyPlans.isNotEmpty() }
        return onlyBooksWithStudyPlans.size
    }

    fun syncWordBookData() {
        launchSafely {
            showLoadingMessage(getAppString(R.string.label_syncing_words_book_data))
            localNotepadUseCase.syncLocalNotepad()
            showToastRes(R.string.label_word_book_sync_success)
            syncSuccess.value = true
            dismissLoading()
        }
    }

    fun checkEquipmentState() {
        launchSafely {
            hasEquipment.value = equipmentUseCase.isEquipmentReady()
            val needed = equipmentUseCase.getEquipmentCount()
            val numberOfCurrent = countCustomBooks()
            // Example: an equipment count of 5 with 3 custom books sets limitExceeded; with 5 or
            // more books, equipmentState becomes Full when equipment is ready and Limit otherwise.
            if (needed > numberOfCurrent) {
                limitExceeded.value = true
            } else {
                equipmentState.value =
                    if (equipmentUseCase.isEquipmentReady()) {
                        EquipmentUseCase.EquipmentState.Full
                    } else {
                        EquipmentUseCase.EquipmentState.Limit
                    }
            }
        }
    }

    private suspend fun loadCategories() {
        val result = alertPlanRepository.queryCategories()
        _categories.value = result.data.categories
    }

    fun loadInitialData() {
        launchSafely {
            // Categories are loaded before the sync kind is handled, so a GET sync starts only
            // after they are set.
            loadCategories()
            handleSyncKind()
        }
    }

    fun updateBookChange(parentId: String, bookId: String) {
        launchSafely {
            val needed = equipmentUseCase.getEquipmentCount()
            val current = countBooksWithPlans()
            // With an equipment count of 2 and 2 books that have plans, the count is not greater,
            // so the result is refused and carries LearningBookLimit if equipment is ready, else
            // LearningBookLimitUnlocked; only an accepted result carries the parentId to bookId
            // pair.
            if (needed > current) {
                equipmentResult.value = EquipmentUseCase.BookChangeResult(
                    true,
                    parentId to bookId,
                    null
                )
            } else {
                equipmentResult.value = EquipmentUseCase.BookChangeResult(
                    false,
                    null,
                    if (equipmentUseCase.isEquipmentReady()) {
                        EquipmentUseCase.EquipmentCheckResult.LearningBookLimit
                    } else {
                        EquipmentUseCase.EquipmentCheckResult.LearningBookLimitUnlocked
                    }
                )
            }
        }
    }

    /**
     * POST only raises uploadDone, GET starts syncWordBookData as its own coroutine, and any other
     * kind does nothing.
     */
    private suspend fun handleSyncKind() {
        val kind = localNotepadUseCase.resolveSyncKind()
        when (kind) {
            LocalNotepadUseCase.Sync.SyncKind.POST ->
                uploadDone.value = true

            LocalNotepadUseCase.Sync.SyncKind.GET ->
                syncWordBookData()

            else ->
                Unit
        }
    }

    fun renameBook(bookId: String, newBookName: String) {
        launchSafely {
            // A missing book throws here, so nothing is saved and renameDone stays unset.
            val bookAndPlans = alertPlanRepository.loadBook(bookId)!!
            // apply changes the loaded object itself, so book and bookAndPlans are the same
            // instance.
            val book = bookAndPlans.apply {
                name = newBookName
            }
            // The local copy is saved before the remote update is sent.
            alertPlanRepository.saveBooks(listOf(book))
            val name = book.name
            val i = book.sortOrder.toInt()
            val parentId = book.parentId
            // Books under the Local Notepad are sent as glossary books
            val localId = defaultBookSeeder.ensureLocalNotepadId()
            // Any other parent id is sent as EXCEL.
            val type =
                if (parentId == localId)
                    "GLOSSARY_BOOK"
                else
                    "EXCEL"
            val book1 = UpdateCustomBookBody.CustomBook(name, i, type)
            alertPlanRepository.updateCustomBook(
                bookId,
                UpdateCustomBookBody(book1)
            )
            // Set only after both the local save and the remote update return.
            renameDone.value = true
        }
    }

    /**
     * Loads the notepad books; with fewer than 15 it reports `false`
     * through [loadingFlag], otherwise it creates a glossary book under
     * the Local Notepad id and reports `true`.
     */
    fun loadLocalNotepadBooks() {
        // With 14 notepad vocabularies the flag is false and no glossary book is created; with 15
        // or more a book is built from the unfamiliar book.
        launchSafely {
            showLoadingMessage(null)
            val plans = localNotepadUseCase.loadNotepadVocabularies()
            if (plans.size < 15) {
                // The loading dialog is closed before the early return, so it is not left open on
                // the short path.
                _loadingFlagState.value = false
                dismissLoading()
                return@launchSafely
            }
            val localId = defaultBookSeeder.ensureLocalNotepadId()
            // The unfamiliar book is the content passed to createGlossaryBook under the Local
            // Notepad id.
            val book = alertPlanRepository.loadUnfamiliarBook()!!
            alertPlanRepository.createGlossaryBook(
                localId,
                book,
            )
            _loadingFlagState.value = true
            dismissLoading()
        }
    }

    fun syncWordBookFromServer() {
        launchSafely {
            showLoadingMessage(BaseApplication.application
                .getString(R.string.label_syncing_words_book_data))
            // Unlike syncWordBookData, a failure here is caught and reported through syncFailed,
            // and syncSuccess is never set.
            try {
                localNotepadUseCase.syncLocalNotepad()
                showToast(BaseApplication.application
                    .getString(R.string.label_word_book_sync_success))
            } catch (e: Exception) {
                syncFailed.value = true
            }
            // Placed after the try/catch, so the loading dialog closes on both success and
            // failure.
            dismissLoading()
        }
    }

    /**
     * Restores study data through [BackUpUseCase]; success shows a toast
     * and sets [syncSuccess], any exception sets [restoreFailed].
     */
    fun restoreLatestBackup() {
        launchSafely {
            showLoadingMessage(BaseApplication.application
                .getString(R.string.label_is_loading_study_data_please_do_not_exit))
            try {
                backUpUseCase.restoreLatest()
                showToast(BaseApplication.application
                    .getString(R.string.label_word_book_sync_success))
                syncSuccess.value = true
            } catch (e: Exception) {
                restoreFailed.value = true
            }
            // Runs after either branch, so the loading dialog closes whether the restore succeeded
            // or threw.
            dismissLoading()
        }
    }
}
