/*
 * Loads the dictionaries with their settings into a LoadStatus LiveData, saves edited lists, and
 * holds the Select/Sort edit mode for the dictionary settings screen. Loading starts as soon as
 * the ViewModel is constructed.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.dictionary.DictionaryUseCase
import com.prinebex.momolist.android.model.Dictionary

class DictionarySettingViewModel(application: Application) :
    BaseAndroidViewModel(application) {

    private val dictionaryUseCase = DictionaryUseCase()


    private val _dictionaries: MutableLiveData<LoadStatus<List<Dictionary>>> = MutableLiveData()
    val dictionaries: LiveData<LoadStatus<List<Dictionary>>> = _dictionaries

    public fun loadDictionaries() {
        // Loading is published before the coroutine starts. runCatching turns any exception from
        // the use case into Failure instead of letting it escape.
        _dictionaries.value = LoadStatus.Loading

        launchSafely {
            runCatching {
                dictionaryUseCase.getDictionariesWithSettings()
            }.onSuccess {
                _dictionaries.value = LoadStatus.Success(it)
            }
                .onFailure {
                    _dictionaries.value = LoadStatus.Failure(it)
                    }
        }
    }

    /**
     * Starts as Select, so editMode.value is not null and the !! in toggleEditMode holds.
     */
    private val editModeLiveData: MutableLiveData<DictionaryState> = MutableLiveData(DictionaryState.Select)
    val editMode: LiveData<DictionaryState> = editModeLiveData

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block sits after
     * _dictionaries and dictionaryUseCase, which loadDictionaries needs.
     */
    init {
        loadDictionaries()
    }

    fun saveDictionaries(dictionaries: List<Dictionary>) {
        launchSafely {
            dictionaryUseCase.saveDictionaries(dictionaries)
        }
    }

    fun toggleEditMode() {
        when (editMode.value!!) {
            is DictionaryState.Select -> editModeLiveData.value = DictionaryState.Sort
            is DictionaryState.Sort -> editModeLiveData.value = DictionaryState.Select
        }
    }
}
