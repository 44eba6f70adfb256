/*
 * Holds the creation state for CreateMiaoJiActivity and sends one create request through
 * CreateMiaoJiAction, reporting success to the activity through createState.
 */
package com.prinebex.momolist.android.feature.activity.createmiaoji

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.CreateMiaoJiBody
import com.prinebex.momolist.android.core.extension.launchSafely

class CreateMiaoJiViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository = CreateMiaoJiAction()

    val createState = MutableLiveData<Boolean>()

    fun submitCreate(createMiaoJiBody: CreateMiaoJiBody) {
        // If createMiaoJi throws, dismissLoading and the success flag are skipped, so createState
        // only becomes true after the call returns.
        launchSafely {
            showLoadingMessage(null)
            repository.createMiaoJi(createMiaoJiBody)
            dismissLoading()
            createState.value = true
        }
    }
}
