/*
 * Sends the entered identity and password to the remote login API and returns the unparsed
 * response for the view model to unpack.
 */
package com.prinebex.momolist.android.feature.activity.login.accountlogin

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.LoginBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.LogIn
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

class LoginRepository : FileUploader() {

    /**
     * Wraps both values in a LoginBody and does no error handling, so anything the API call throws
     * passes to the caller.
     */
    suspend fun login(identity: String, password: String): BaseResponse<LogIn<UserCore>> {
        return ServiceProvider.provideApiService().login(
                LoginBody(identity, password)
        )
    }
}
