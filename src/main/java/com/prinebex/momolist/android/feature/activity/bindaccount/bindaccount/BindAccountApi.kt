/*
 * Wraps the server calls used to bind a third-party account: fetching a captcha, requesting
 * identity verification and registering. Each method gets an API service from ServiceProvider on
 * every call and returns the server's BaseResponse to the caller without inspecting or changing
 * it.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindaccount

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.ThirdPartyRegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.params.ThirdPartyVerifyBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.Captcha
import com.prinebex.momolist.android.core.data.remote.entites.response.LogIn
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

class BindAccountApi :FileUploader() {

    /**
     * Suspends until the server returns the captcha payload, which BindAccountViewModel.getCaptcha
     * then reads.
     */
    suspend fun getCaptcha(): BaseResponse<Captcha> {
        val service = ServiceProvider.provideApiService()
        return service.getCaptcha()
    }

    /**
     * Sends the filled registration body, and the response carries the user and token that the
     * view model uses to log in.
     */
    suspend fun register(thirdPartyRegisterBody: ThirdPartyRegisterBody): BaseResponse<LogIn<UserCore>> {
        val service = ServiceProvider.provideApiService()
        return service.registerThirdParty(thirdPartyRegisterBody)
    }

    /**
     * The captcha may be null, and it is passed through unchanged as a separate argument next to
     * the body.
     */
    suspend fun verify(
        thirdPartyVerifyBody: ThirdPartyVerifyBody,
        captcha: String?
    ): BaseResponse<Verify> {
        val service = ServiceProvider.provideApiService()
        return service.verifyThirdParty(thirdPartyVerifyBody, captcha)
    }
}
