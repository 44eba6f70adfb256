/*
 * Backs the settings screen: it loads the current book and user on creation, runs backup upload
 * and restore, restores imported interpretations and records click events. Results reach the UI
 * through LiveData, each held in a private mutable field with a read-only public view, except
 * mutableUser and equipmentFlag, which are public. Each public action runs inside launchSafely.
 * The backup actions wrap their work in showLoadingMessage and dismissLoading.
 * restoreInterpretations pages interpretations from the server, resets them, re-queries imported
 * vocabularies and saves their first interpretation locally, then uploads a backup.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting

import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEventType
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventPage
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.network.ApiConfig
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetInterpretationBody
import com.prinebex.momolist.android.core.data.remote.entites.params.VocabularyQueryBody
import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyDataInfo
import com.prinebex.momolist.android.core.data.remote.entites.response.VocabularyQueryResult
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventTracker
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.model.page.Paging

class SettingViewModel(application: Application) : BaseAndroidViewModel(application) {

    /**
     * The repository is created lazily, on first use.
     */
    private val service by lazy { DataRepository() }

    private val mutableBook = MutableLiveData<Book>()

    val book: LiveData<Book> = mutableBook

    private val mutableSyncFlag = MutableLiveData<Boolean>()

    val syncFlag: LiveData<Boolean> = mutableSyncFlag

    private val mutableBackupState = MutableLiveData<BackUpStatus>()

    val backupState: LiveData<BackUpStatus> = mutableBackupState

    private val mutableStudyData = MutableLiveData<StudyDataInfo>()

    val studyData: LiveData<StudyDataInfo> = mutableStudyData

    private val backUpUseCase = BackUpUseCase()

    private val userUseCase = UserUseCase()

    private val equipmentUseCase = EquipmentUseCase()

    private val localNotepadUseCase = LocalNotepadUseCase()

    var mutableUser = MutableLiveData<User>()


    val equipmentFlag = MutableLiveData<Boolean>()

    private val loginUseCase = LoginUseCase()

    private val mutableBackupDone = MutableLiveData<Boolean>()

    val backupDone: LiveData<Boolean> = mutableBackupDone

    private val mutableLoggedOut = MutableLiveData<Boolean>()

    val loggedOut: LiveData<Boolean> = mutableLoggedOut

    private val eventTrackingUseCase = EventTracker()

    init {
        // Loading starts on construction, so the book and user load without any call from the
        // screen.
        loadInitialData()
    }

    private fun loadInitialData() {
        launchSafely {
            fetchBook()
            // This runs only after fetchBook returns, because both calls are made in sequence in
            // one coroutine.
            val user = userUseCase.fetchUser()
            mutableUser.value = user
            equipmentUseCase.isEquipmentReady()
        }
    }


    fun loadBackupState() {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_is_loading_study_data_please_do_not_exit))
            // The status from restoreLatest is published unchanged, and dismissLoading runs only
            // after it returns.
            mutableBackupState.value = backUpUseCase.restoreLatest()
            dismissLoading()
        }
    }

    fun fetchStudyData() {
        launchSafely {
            // runCatching absorbs any exception from the fetch, so a failed request leaves
            // studyData at its previous value.
            runCatching {
                val data = backUpUseCase.fetchBackupInfo()
                mutableStudyData.value = data.data
            }
        }
    }

    suspend fun fetchBook() {
        // currentBookId is read at call time, so calling fetchBook again after the current book
        // changes loads the new book.
        val book = service.loadBookById(AppConfigProvider.appConfig.currentBookId)
        mutableBook.value = book
    }

    fun trackChangeBook() {
        launchSafely {
            eventTrackingUseCase.trackSceneClick(
                ClickEventType.ChangeBook,
                EventPage.SettingPage
            )
        }
    }

    fun trackHelpAndFeedback() {
        launchSafely {
            eventTrackingUseCase.trackSceneClick(
                ClickEventType.ClickHelpAndFeedback,
                EventPage.SettingPage
            )
        }
    }


    fun logout() {
        launchSafely {
            loginUseCase.registerPush()
            // Completion is signalled through backupDone, not loggedOut, once registerPush
            // returns.
            mutableBackupDone.value = true
        }
    }

    fun restoreInterpretations() {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_restoring_interpretation))
            // This collects every fetched page, and the resets below run only after paging ends,
            // so they act on the full list.
            val interpretations = mutableListOf<GetMyInterpretations.Interpretation>()
            val paging = Paging()
            var response = service.fetchInterpretations(
                paging.limit,
                paging.nextPage()
            )
            // keep fetching pages until all interpretations reported by the server are collected
            while (true) {
                // Example: if the page limit is 20 and the server reports a total of 50, the next
                // requests ask for further pages of 20. A total of 0 ends the loop after the first
                // response.
                val (pageItems, total) = response.data
                interpretations.addAll(pageItems)
                // The loop ends once the collected count reaches the server's total or a page is empty.
                if (interpretations.size >= total || pageItems.isEmpty()) break
                response = service.fetchInterpretations(paging.limit, paging.nextPage())
            }
            service.resetAllInterpretations()

            // Only interpretations of the Imported type are passed on; other types are affected
            // only by resetAllInterpretations above.
            val interpretationIdList = interpretations.filter { it.type == ApiConfig.InterpretationType.Imported.type }
                .map { it.id }
            service.resetInterpretation(ResetInterpretationBody(interpretationIdList, ApiConfig.InterpretationType.Imported.type))

            // This uses the same filter as interpretationIdList, so the ids come in the same
            // order, and repeated vocIds are kept and queried again.
            val vocIds = interpretations.filter { it.type == ApiConfig.InterpretationType.Imported.type }
                .map { it.vocId }
            val allVocabulary = mutableListOf<VocabularyQueryResult.Vocabulary>()
            // query the vocabularies in batches of at most 999 ids
            vocIds.apply {
                chunked(999).forEach { ids ->
                    val resp = service.queryVocabulary(
                        VocabularyQueryBody(ids.toTypedArray())
                    )
                    allVocabulary.addAll(resp.data.lsVocabulary)
                }
            }
            // associateBy keeps the last vocabulary for a repeated vocId, so duplicates across
            // batches collapse to one entry.
            val dic = allVocabulary.associateBy { it.vocId }

            val vocabularies = service.loadVocabulariesByIds(dic.keys.toList())
            vocabularies.forEach {
                // Local vocabularies with no match in the query results are left unchanged.
                val vocabulary = dic[it.vocId] ?: return@forEach
                it.interpretation = vocabulary.interpretations.first().interpretation
            }
            // All loaded vocabularies are saved, changed or not, before the backup upload that
            // follows.
            service.saveVocabularies(vocabularies)
            // The text changes without dismissing the indicator, so it stays up through the
            // upload.
            updateLoadingMessage(getAppString(R.string.label_backuping))
            backUpUseCase.backUpWithType(Backup.Type.UPLOAD)
            dismissLoading()
        }
    }


    fun runBackUpCoroutine() {
        launchSafely {
            // A fresh BackUpUseCase is used instead of the backUpUseCase field, and no loading
            // message is shown.
            BackUpUseCase().backUpWithType(Backup.Type.UPLOAD)
        }
    }

    fun loadEquipment() {
        launchSafely {
            val equipmentFlag = equipmentUseCase.isEquipmentReady()
            // The this@SettingViewModel qualifier is needed because the local val has the same
            // name as the property.
            this@SettingViewModel.equipmentFlag.value = equipmentFlag
        }
    }

    fun uploadBackup() {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_uploading))

            // When the book is new to the server, no upload happens and syncFlag is left unset;
            // the fail event is shown instead.
            if (backUpUseCase.isBookNewToServer()) {
                showBackUpFailEvent()
            } else {
                backUpUseCase.backUpWithType(Backup.Type.UPLOAD)
                mutableSyncFlag.value = true
            }
            dismissLoading()

        }
    }

    fun uploadBackupQuietly() {
        launchSafely {
            // Passes null where uploadBackup passes a message string.
            showLoadingMessage(null)

            if (backUpUseCase.isBookNewToServer()) {
                showBackUpFailEvent()
            } else {
                backUpUseCase.backUpWithType(Backup.Type.UPLOAD)
                // On success this sets loggedOut, where uploadBackup sets syncFlag; otherwise the
                // two methods take the same steps.
                mutableLoggedOut.value = true
            }
            dismissLoading()

        }
    }
}
