/*
 * Holds the rating dialog's event logging. Each submitFeedback call launches one coroutine through
 * launchSafely that hands the FeedbackEvent to an EventTracker created with this view model.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.feature.common.usecase.eventtracking.FeedbackEvent
import android.app.Application
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventTracker

class RatingViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val eventTrackingUseCase = EventTracker()

    fun submitFeedback(feedBack: FeedbackEvent) {
        launchSafely {
            eventTrackingUseCase.trackFeedback(feedBack)
        }
    }
}
