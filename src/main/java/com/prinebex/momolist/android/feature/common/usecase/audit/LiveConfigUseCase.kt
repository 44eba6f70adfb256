/*
 * Fetches the live remote configuration through the shared API service; AndroidVersionAuditUseCase
 * reads its androidVersions list to set the app's version-audit flag.
 */
package com.prinebex.momolist.android.feature.common.usecase.audit

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.LiveConfigResponse
import app.network.ServiceProvider

class LiveConfigUseCase : FileUploader() {

    suspend fun fetchLiveConfig(): BaseResponse<LiveConfigResponse> =
        ServiceProvider.provideApiService().getLiveConfig()

}
