/*
 * Sends the old and new password to the API's alertPassword call, wrapped in an AlertPwdBody, and
 * returns the BaseResponse unchanged. Any exception from the suspend call reaches the caller.
 */
package com.prinebex.momolist.android.feature.activity.setting.alertpwd

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.AlertPwdBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.EmptyData

class AlertPwdRepository : FileUploader() {

    suspend fun changePassword(oldPwd: String, newPwd: String): BaseResponse<EmptyData> {
        return ServiceProvider.provideApiService().alertPassword(AlertPwdBody(oldPwd, newPwd))
    }

}
