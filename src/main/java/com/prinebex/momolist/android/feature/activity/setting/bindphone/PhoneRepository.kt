/*
 * Holds thin suspend wrappers over the API service from ServiceProvider. One sends the bind-phone
 * parameters and returns the user-core response. The other requests verification for an identity
 * and returns the response holding the seconds left before another request.
 */
package com.prinebex.momolist.android.feature.activity.setting.bindphone

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.BindPhone
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.DataUserCore
import com.prinebex.momolist.android.core.data.remote.entites.response.Verify

class PhoneRepository : FileUploader() {

    suspend fun bindPhone(bindPhone: BindPhone): BaseResponse<DataUserCore> =
        ServiceProvider.provideApiService().bindPhone(bindPhone)

    suspend fun requestVerify(identity: String): BaseResponse<Verify> =
        ServiceProvider.provideApiService().verify(identity)
}
