/*
 * Sends a registration body through the shared API service and returns the server's response,
 * which wraps a login result carrying the user's core data. The class extends FileUploader, but
 * register itself only makes the API call.
 */
package com.prinebex.momolist.android.feature.activity.setting.verify

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.response.LogIn
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse

class RegisterRepository : FileUploader() {
    suspend fun register(registerBody: RegisterBody): BaseResponse<LogIn<UserCore>> {
        return ServiceProvider.provideApiService().register(registerBody)
    }
}
