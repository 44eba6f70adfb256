/*
 * Wraps the three password-reset API calls: captcha fetch, identity verification and password
 * reset. Each one obtains the API service from ServiceProvider and returns its BaseResponse
 * without inspecting it, so error handling is left to the caller.
 */
package com.prinebex.momolist.android.feature.activity.forgetpwd

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.ResetPwdBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.Captcha
import com.prinebex.momolist.android.core.data.remote.entites.response.ResetPwd
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify

class ForgetPwdRepository : FileUploader() {

    /**
     * captcha may be null and is forwarded as is, which lets verification be called without a
     * captcha.
     */
    suspend fun verifyIdentity(identity: String, captcha: String?) : BaseResponse<Verify> {
        return ServiceProvider.provideApiService().verify(identity, captcha)
    }

    suspend fun resetPassword(resetPwdBody: ResetPwdBody) : BaseResponse<ResetPwd> {
        return ServiceProvider.provideApiService().resetPassword(resetPwdBody)
    }

    suspend fun getCaptcha() : BaseResponse<Captcha> {
        return ServiceProvider.provideApiService().getCaptcha()
    }
}
