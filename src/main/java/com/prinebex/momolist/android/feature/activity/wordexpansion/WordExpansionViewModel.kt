/*
 * View model that, once constructed, loads the dictionary list and publishes its progress through
 * dictionaries as a LoadStatus, and reloads on request. It also starts an upload backup and
 * records a completed task in task. Each action runs inside launchSafely.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import android.app.Application

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.remote.entites.response.GetTaskResponse
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.fragment.missionrewards.NoviceTaskManager
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.dictionary.DictionaryUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.model.Dictionary
import com.prinebex.momolist.android.model.api.TaskType

class WordExpansionViewModel @Keep constructor(application: Application, val word: String) : BaseAndroidViewModel(application) {

    private val pronunciationUseCase: PronunciationUseCase = PronunciationUseCase()

    private val dictionaryUseCase: DictionaryUseCase = DictionaryUseCase()
    private val dictionariesStatus: MutableLiveData<LoadStatus<List<Dictionary>>> = MutableLiveData()
    val dictionaries: LiveData<LoadStatus<List<Dictionary>>> = dictionariesStatus

    /**
     * Kotlin runs initializers in declaration order, so this call sees dictionaryUseCase and
     * dictionariesStatus already set while task and noviceTaskManager are still unset.
     */
    init {
        loadDictionaries()
    }

    val task: MutableLiveData<GetTaskResponse.Task> = MutableLiveData()

    private val noviceTaskManager: NoviceTaskManager = NoviceTaskManager()

    fun backUpData() {
        launchSafely {
            BackUpUseCase().backUpWithType(Backup.Type.UPLOAD)
        }
    }

    fun completeTask(taskType: TaskType) {
        launchSafely {
            // The response from noviceTaskManager replaces task's value, so observers get the task
            // state after completion.
            task.value = noviceTaskManager.completeTask(taskType)
        }
    }

    fun loadDictionaries(isUpdate: Boolean = false) {
        launchSafely {
            // Loading is posted before any work, so observers see it even when a refresh or fetch
            // then fails.
            dictionariesStatus.value = LoadStatus.Loading
            runCatching {
                // With isUpdate true, the cache is refreshed before it is read. The default false
                // reads it as it stands.
                if (isUpdate) {
                    dictionaryUseCase.refreshCache()
                }
                // A null result becomes an empty list on success. Anything thrown here or by
                // refreshCache becomes a Failure carrying that exception.
                dictionaryUseCase.getDictionaries()
            }.onSuccess { response ->
                dictionariesStatus.value = LoadStatus.Success(response.orEmpty())
            }.onFailure { e ->
                dictionariesStatus.value = LoadStatus.Failure(e)
            }
        }
    }
}
