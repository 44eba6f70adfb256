/*
 * Turns click, feedback, page-view and scene-click events into LogBody records stamped with the
 * current time, and sends each one through a single shared LogUploadUseCase. Every method wraps
 * both building and uploading in runCatching, so any exception, including a network failure, is
 * swallowed and the caller never sees it.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

import com.prinebex.momolist.android.core.data.remote.entites.params.LogBody

class EventTracker {

    /**
     * One uploader instance serves all four tracking methods.
     */
    val uploader = LogUploadUseCase()

    suspend fun trackEvent(
        event: ClickEvent
    ) {
        runCatching {
            val logBody = LogBody(
                event = event.data,
                type = LogAction.Click.data,
                eventTime = System.currentTimeMillis()
            )
            this.uploader.uploadLog(logBody)
        }
    }

    suspend fun trackFeedback(
        feedBack: FeedbackEvent
    ) {
        runCatching {
            // Feedback is logged as a click under the rating-popup event name, and pupUpCnt is
            // always 1 here.
            val logBody = LogBody(
                event = EventName.ClickRatingPopup.data,
                type = LogAction.Click.data,
                eventTime = System.currentTimeMillis(),
                content = LogBody.Content(
                    feedBack = feedBack.data,
                    pupUpCnt = 1
                )
            )
            this.uploader.uploadLog(logBody)
        }
    }

    suspend fun trackPageView(
        event: PageViewEvent
    ) {
        runCatching {
            val logBody = LogBody(
                event = event.data,
                type = LogAction.PageView.data,
                eventTime = System.currentTimeMillis()
            )
            this.uploader.uploadLog(logBody)
        }
    }

    suspend fun trackSceneClick(
        event: ClickEventType,
        scene: EventPage
    ) {
        runCatching {
            // The event name comes from the click type, while the scene goes into the content
            // block.
            val logBody = LogBody(
                event = event.data,
                type = LogAction.Click.data,
                eventTime = System.currentTimeMillis(),
                content = LogBody.Content(
                    scene = scene.data
                )
            )
            this.uploader.uploadLog(logBody)
        }
    }
}
