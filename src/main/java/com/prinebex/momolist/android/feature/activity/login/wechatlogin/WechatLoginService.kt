/*
 * Wraps the two backend calls of the WeChat login flow: fetching the WeChat app id and exchanging
 * a WeChat auth body for a third-party login.
 */
package com.prinebex.momolist.android.feature.activity.login.wechatlogin

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.WeChatAuthBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.ThirdPartyLogin
import com.prinebex.momolist.android.core.data.remote.entites.response.WxAppId
import app.network.ServiceProvider

class WechatLoginService : FileUploader() {
    suspend fun fetchAppId(): BaseResponse<WxAppId> = ServiceProvider.provideApiService().getWxAppId()
    /**
     * Each call asks ServiceProvider for the API service again rather than keeping one in a field.
     */
    suspend fun loginWithWechat(body: WeChatAuthBody): BaseResponse<ThirdPartyLogin> =
        ServiceProvider.provideApiService().loginByWechat(body)
}
