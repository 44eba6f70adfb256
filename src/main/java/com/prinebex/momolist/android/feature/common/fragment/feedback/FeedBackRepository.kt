/*
 * Sends feedback by posting the body through the API service from ServiceProvider, and returns
 * nothing to the caller.
 */
package com.prinebex.momolist.android.feature.common.fragment.feedback

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.FeedBacksBody
import app.network.ServiceProvider

class FeedBackRepository : FileUploader() {

    suspend fun submitFeedback(feedBacksBody: FeedBacksBody) {
        ServiceProvider.provideApiService().postFeedbacks(feedBacksBody)
    }
}
