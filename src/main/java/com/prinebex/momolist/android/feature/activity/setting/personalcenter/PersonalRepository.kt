/*
 * Gives the personal center five suspend calls: app settings, daily questions, wallets, a system
 * check and a settings update. Each call asks ServiceProvider for the API service anew and returns
 * its BaseResponse unchanged. Because they are suspend functions, callers must invoke them from a
 * coroutine. Nothing here catches exceptions, so any error thrown by the service call reaches the
 * caller.
 */
package com.prinebex.momolist.android.feature.activity.setting.personalcenter

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.SystemCheckBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting
import com.prinebex.momolist.android.core.data.remote.entites.response.SystemCheck
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.GetQuestionsResult
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GetWallets

class PersonalRepository : FileUploader() {
    suspend fun getAppSetting(): BaseResponse<GetAppSetting> = ServiceProvider.provideApiService().getAppSetting()

    suspend fun getDailyQuestions(): BaseResponse<GetQuestionsResult> =
        ServiceProvider.provideApiService().getQuestions()

    suspend fun getWallets(): BaseResponse<GetWallets> = ServiceProvider.provideApiService().getWallets()

    /**
     * The request body is passed to the service exactly as the caller built it.
     */
    suspend fun checkSystem(systemCheckBody: SystemCheckBody): BaseResponse<SystemCheck> =
        ServiceProvider.provideApiService().checkSystem(systemCheckBody)

    /**
     * Sends the whole GetAppSetting object, and the response is typed with the same GetAppSetting
     * class.
     */
    suspend fun updateAppSetting(getAppSetting: GetAppSetting): BaseResponse<GetAppSetting> =
        ServiceProvider.provideApiService().updateAppSetting(getAppSetting)
}
