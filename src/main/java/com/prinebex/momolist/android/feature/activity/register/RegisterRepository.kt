/*
 * Wraps the captcha, registration and verify endpoints of the API service as suspend functions,
 * handing each BaseResponse back unchanged so the caller unwraps its data. The service is fetched
 * from ServiceProvider inside every call, and the class declares no fields of its own.
 */
package com.prinebex.momolist.android.feature.activity.register

import app.network.ServiceProvider

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.Captcha
import com.prinebex.momolist.android.core.data.remote.entites.response.LogIn
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

class RegisterRepository : FileUploader() {

    suspend fun fetchCaptcha(): BaseResponse<Captcha> = ServiceProvider.provideApiService().getCaptcha()

    /**
     * Returns the new account's login payload, a token plus a UserCore, which the view model turns
     * into a stored session.
     */
    suspend fun register(registerBody: RegisterBody): BaseResponse<LogIn<UserCore>> = ServiceProvider
        .provideApiService()
        .register(registerBody)

    suspend fun verifyCaptcha(identity: String, captcha: String?): BaseResponse<Verify> = ServiceProvider
        .provideApiService()
        .verify(identity, captcha)

}
