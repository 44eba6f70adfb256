/*
 * Passes the two WeChat requests through to the shared API service: one fetches the WeChat app id,
 * the other posts a WeChat authorization body. Each BaseResponse goes back to the caller as
 * received.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountcacellation

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.WeChatAuthBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.WxAppId

class AccountApiRepository : FileUploader() {

    /**
     * 获取微信 appId。
     * 输入：无。
     * 输出：wxOauth.appId：微信 appId。
     */
    suspend fun fetchWechatAppId(): BaseResponse<WxAppId> {
        val response = ServiceProvider.provideApiService().getWxAppId()
        return response
    }

    suspend fun authorizeWechat(
        weChatAuthBody: WeChatAuthBody
    ): BaseResponse<*> {
        // Nothing here checks the response, so callers decide what a failed result means.
        val response = ServiceProvider.provideApiService().authorizeWechat(
            weChatAuthBody
        )
        return response
    }
}
