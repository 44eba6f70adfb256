/*
 * Fetches the WeChat app id from the API service that ServiceProvider supplies, for startWxAuth to
 * cache.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountmanager

import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.WxAppId
import app.network.ServiceProvider

class WxAppIdService {
    suspend fun fetchWxAppId(): BaseResponse<WxAppId> {
        return ServiceProvider.provideApiService().getWxAppId()
    }
}
