/*
 * Wraps the WeChat Open SDK for login and payment. loadAppId fetches the app id once, and
 * registerWxApi then creates and registers the shared api with it. sendWxLogin and sendWxPay send
 * their requests through that api. Until registerWxApi runs, api is null, so the install check
 * fails and no request is sent.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOrder
import com.prinebex.momolist.android.model.wx.LoginResult
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatHelper {
    private var api: IWXAPI? = null
    var appId: String? = null

    fun getApi(): IWXAPI? {
        return api
    }

    /**
     * 检查微信是否已安装
     */
    fun isWeChatInstalled(): Boolean {
        // A null api counts as not installed and still shows the toast.
        val isInstalled = api?.isWXAppInstalled ?: false

        if (!isInstalled) {
            val msg = BaseApplication.application.getString(R.string.label_wechat_uninstall_tips)
            ToastUtils.showShort(msg)
        }

        return isInstalled
    }

    /**
     * 加载应用ID
     * 只加载一次，如果应用ID已存在则直接返回
     */
    suspend fun loadAppId(getAppId: suspend () -> String) {
        // Once appId is set, later calls never invoke getAppId.
        if (appId == null) {
            appId = getAppId()
        }
    }

    /**
     * 注册微信API
     */
    fun registerWxApi(context: Context) {
        // Uses whatever appId holds at this moment, so a later change of appId needs another call here to
        // take effect.
        api = WXAPIFactory.createWXAPI(context, appId, true)
        api?.registerApp(appId)
    }

    /**
     * 发起微信登录
     */
    fun sendWxLogin() {
        if (!isWeChatInstalled()) return

        val authInfo = SendAuth.Req()
        authInfo.scope = "snsapi_userinfo"
        authInfo.state = LoginResult.initState()

        api?.sendReq(authInfo)
    }

    /**
     * 发起微信支付
     * @param wxOrder 微信订单信息
     * @return 是否成功发起支付请求
     */
    fun sendWxPay(wxOrder: WxOrder): Boolean {
        if (!isWeChatInstalled()) return false

        // True reports only that the install check passed; the value returned by sendReq is not
        // consulted.
        return PayReq().apply {
            // Inside apply, this assigns the PayReq's own appId field, not WeChatHelper.appId,
            // because the PayReq receiver is resolved first.
            appId = wxOrder.appid
            partnerId = wxOrder.partnerid
            prepayId = wxOrder.prepayid
            nonceStr = wxOrder.noncestr
            timeStamp = wxOrder.timestamp
            packageValue = wxOrder.packageValue
            sign = wxOrder.sign
        }.also { api?.sendReq(it) }.let { true }
    }
}
