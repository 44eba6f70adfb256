/*
 * Wraps the remote call that registers a third-party account; beyond what FileUploader provides,
 * it adds only registerAccount.
 */
package com.prinebex.momolist.android.feature.activity.bindaccount.bindregistered

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.ThirdPartyRegisterBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.LogIn
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

class RegisterRemoteSource : FileUploader() {

    /**
     * Returns the service's response envelope unchanged; the caller reads data.user and data.token
     * from it.
     */
    suspend fun registerAccount(
        thirdPartyRegisterBody: ThirdPartyRegisterBody
    ): BaseResponse<LogIn<UserCore>> =
        ServiceProvider.provideApiService().registerThirdParty(thirdPartyRegisterBody)
}
