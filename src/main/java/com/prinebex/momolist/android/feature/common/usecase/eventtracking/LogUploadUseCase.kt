/*
 * Posts a LogBody to the remote API's log endpoint and discards the result; exceptions reach the
 * caller, and EventTracker swallows them.
 */
package com.prinebex.momolist.android.feature.common.usecase.eventtracking

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.LogBody

class LogUploadUseCase: FileUploader() {

    suspend fun uploadLog(logBody: LogBody) {
        ServiceProvider.provideApiService().postLog(logBody)
    }

}
