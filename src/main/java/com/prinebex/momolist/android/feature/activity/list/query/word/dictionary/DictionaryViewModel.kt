/*
 * Loads the dictionary list through DictionaryUseCase and publishes each attempt as Loading
 * followed by Success or Failure on the read-only status LiveData. A separate call starts an
 * upload backup that does not touch status.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word.dictionary

import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.dictionary.DictionaryUseCase
import com.prinebex.momolist.android.model.Dictionary

class DictionaryViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val dictionaryUseCase = DictionaryUseCase()
    private val mutableStatus = MutableLiveData<LoadStatus<List<Dictionary>>>()
    val status: LiveData<LoadStatus<List<Dictionary>>> = mutableStatus

    fun backUp() {
        launchSafely { BackUpUseCase().backUpWithType(Backup.Type.UPLOAD) }
    }

    /**
     * With isUpdate true the use case cache is refreshed before the read, so the list reflects the
     * refresh; the default skips it.
     */
    fun loadDictionaries(isUpdate: Boolean = false) {
        launchSafely {
            mutableStatus.value = LoadStatus.Loading
            // runCatching turns an exception from either step into a Failure state, and a null
            // list becomes an empty Success through orEmpty.
            val result = runCatching {
                if (isUpdate) dictionaryUseCase.refreshCache()
                dictionaryUseCase.getDictionaries()
            }
            result.onSuccess { mutableStatus.value = LoadStatus.Success(it.orEmpty()) }
            result.onFailure { mutableStatus.value = LoadStatus.Failure(it) }
        }
    }
}
