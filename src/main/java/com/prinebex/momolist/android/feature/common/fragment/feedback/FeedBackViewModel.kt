/*
 * Holds the submission state for the feedback dialog, running the repository call inside
 * launchSafely and reporting completion through submitResult, which the fragment observes and
 * resets.
 */
package com.prinebex.momolist.android.feature.common.fragment.feedback

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.FeedBacksBody
import com.prinebex.momolist.android.core.extension.launchSafely

class FeedBackViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository: FeedBackRepository = FeedBackRepository()

    val submitResult = MutableLiveData<Boolean>()

    fun submitFeedback(feedBacksBody: FeedBacksBody) {
        launchSafely {
            repository.submitFeedback(feedBacksBody)
            // Reached only after the suspend call returns normally; if postFeedbacks throws,
            // submitResult is left unchanged.
            submitResult.value = true
        }
    }
}
