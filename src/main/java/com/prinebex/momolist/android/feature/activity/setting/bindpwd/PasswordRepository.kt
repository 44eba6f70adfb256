/*
 * Sends a password-change body to the API service from ServiceProvider and discards the response,
 * so callers learn only whether the call returned or threw.
 */
package com.prinebex.momolist.android.feature.activity.setting.bindpwd

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.BindPwdBody

class PasswordRepository : FileUploader() {
    suspend fun changePassword(bindPwdBody: BindPwdBody) {
        ServiceProvider.provideApiService().changePassword(bindPwdBody)
    }
}
