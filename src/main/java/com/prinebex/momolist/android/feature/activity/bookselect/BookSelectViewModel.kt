/*
 * Fetches categories through CategoryRepository on construction and on each loadCategories call,
 * publishing them as read-only LiveData with a loading flag set around each fetch.
 */
package com.prinebex.momolist.android.feature.activity.bookselect

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.core.extension.launchSafely

class BookSelectViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository: CategoryRepository by lazy { CategoryRepository() }

    private val mutableCategories = MutableLiveData<List<QueryCategoriesResult.Category>>()

    val categories: LiveData<List<QueryCategoriesResult.Category>> = mutableCategories

    val loading = MutableLiveData<Boolean>()

    init {
        loadCategories()
    }

    fun loadCategories() {
        launchSafely {
            loading.value = true

            // Only the categories field of the response's data is kept; if the query throws, the
            // reset to false below does not run.
            mutableCategories.value = repository.queryCategories().data.categories

            loading.value = false
        }
    }
}
