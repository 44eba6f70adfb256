/*
 * Holds the backup-history list and the last restore outcome for the upload-history screen, both
 * exposed as read-only LiveData. Creating the view model calls loadBackups, which fetches backups
 * through BackUpUseCase, drops those without a book id and fills each bookName from BookUseCase.
 * restoreBackup shows a loading message and restores one backup. If that restore returns an error,
 * it also refetches study data and reloads the list. It then publishes the status and dismisses
 * the loading message.
 */
package com.prinebex.momolist.android.feature.activity.setting.uploadhistory

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.book.BookUseCase

class UploadHistoryViewModel(application: Application) :
    BaseAndroidViewModel(application) {

    private val studyDataLoader = StudyDataLoader()

    private val backupsSource = MutableLiveData<List<Backup>>()
    val backups: LiveData<List<Backup>> = backupsSource

    private val mutableBackupResult = MutableLiveData<BackUpStatus>()
    val backupResult: LiveData<BackUpStatus> = mutableBackupResult

    /**
     * 加载中
     */
    val loading = MutableLiveData<Boolean>()

    private val backUpUseCase = BackUpUseCase()

    private val bookRepository = BookUseCase()

    /**
     * Loading starts as soon as the view model is constructed, so the screen does not need a
     * separate first call.
     */
    init {
        loadBackups()
    }

    fun restoreBackup(historyBackup: Backup) {
        launchSafely {
            showLoadingMessage(
                BaseApplication.application.getString(
                    R.string
                        .label_is_loading_study_data_please_do_not_exit
                )
            )

            val result = backUpUseCase.restoreFromHistory(historyBackup)
            // Only an Error result triggers the study-data refetch and list reload; any other
            // status is published without refreshing the list.
            if (result is BackUpStatus.Error) {
                // 重新拉取学习数据并刷新列表
                studyDataLoader.fetchStudyData()
                loadBackups()
            }

            mutableBackupResult.value = result

            dismissLoading()
        }
    }

    fun loadBackups() {
        launchSafely {
            loading.value = true
            // The filter runs before onEach, so bookId!! never sees null. For example, backups
            // [A(bookId=3), B(bookId=null)] become [A], with A's bookName taken from book 3. A
            // book that cannot be found gives an empty name.
            backupsSource.value = backUpUseCase.fetchStudyDataInfos(15).data.backups
                .filter { it.bookId != null }
                .onEach { backup ->
                    backup.bookName =
                        bookRepository.fetchBook(backup.bookId!!)?.name ?: ""
                }
        }
    }

    companion object

}
