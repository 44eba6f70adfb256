/*
 * Loads the product list once, when the view model is created, and exposes it as read-only
 * LiveData for MoreProductsActivity to observe.
 */
package com.prinebex.momolist.android.feature.activity.setting.moreproducts

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMoreProductsResult
import com.prinebex.momolist.android.core.extension.launchSafely

class MoreProductsViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = MoreProductsRemoteSource()
    private val mutableItems = MutableLiveData<List<GetMoreProductsResult.App>>()

    val items: LiveData<List<GetMoreProductsResult.App>> = mutableItems

    init {
        launchSafely {
            val result = repository.fetchMoreProducts()
            // Assigning value requires the main thread, so this line relies on launchSafely
            // resuming there after the suspend call.
            mutableItems.value = result.data.apps
        }
    }
}
