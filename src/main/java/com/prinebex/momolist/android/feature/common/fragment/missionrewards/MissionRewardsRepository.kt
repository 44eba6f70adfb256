/*
 * Wraps the service calls for novice tasks and the user's core data, fetching the service from
 * ServiceProvider.provideApiService() on each call.
 */
package com.prinebex.momolist.android.feature.common.fragment.missionrewards

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.DataUserCore
import com.prinebex.momolist.android.core.data.remote.entites.response.GetTaskResponse
import com.prinebex.momolist.android.model.NoviceTaskBody
import okhttp3.ResponseBody
import retrofit2.Response

class MissionRewardsRepository : FileUploader() {
    suspend fun getNoviceTask(task: String): BaseResponse<GetTaskResponse> =
        ServiceProvider.provideApiService().getNoviceTask(task)

    suspend fun getUserCore(): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().getUserCore()

    /**
     * Returns the raw Retrofit Response rather than a BaseResponse, so callers check the HTTP
     * status and read the body themselves; the task string is wrapped in NoviceTaskBody.
     */
    suspend fun submitNoviceTask(task: String): Response<ResponseBody> =
        ServiceProvider.provideApiService().submitNoviceTask(NoviceTaskBody(task))
}
