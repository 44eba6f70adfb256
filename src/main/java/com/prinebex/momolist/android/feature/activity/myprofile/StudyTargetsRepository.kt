/*
 * Fetches the study-target list from the remote API service for the profile screen. fetchTargets
 * suspends, so it has to be called from a coroutine.
 */
package com.prinebex.momolist.android.feature.activity.myprofile

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyTargets

class StudyTargetsRepository() : FileUploader() {

    suspend fun fetchTargets(): BaseResponse<StudyTargets> {
        return ServiceProvider.provideApiService().getTargets()
    }
}
