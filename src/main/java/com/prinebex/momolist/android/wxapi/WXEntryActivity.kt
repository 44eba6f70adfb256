/*
 * Receives WeChat SDK callbacks for sign-in. Each launch or new intent is handed to the SDK, which
 * calls back onResp. An authorization response is turned into a WechatLogin MessageEvent posted on
 * the default EventBus. The activity then closes without a transition animation.
 */
package com.prinebex.momolist.android.wxapi

import android.content.Intent
import android.os.Bundle

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVMActivity
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.LoginResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXEntryActivity: BaseVMActivity(), IWXAPIEventHandler {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WeChatHelper.getApi()?.handleIntent(intent, this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Storing the new intent keeps getIntent in line with the intent that was just handled.
    setIntent(intent)
    WeChatHelper.getApi()?.handleIntent(intent, this)
  }

  override fun onResp(resp: BaseResp?) {
    if (null == resp) {
      showToast(getString(R.string.label_wechat_auth_failed))
      finish()
      return
    }
    when (resp.type) {
      ConstantsAPI.COMMAND_SENDAUTH -> {
        val result = resp as SendAuth.Resp
        val event = MessageEvent(MessageType.WechatLogin)
        // A null code or state becomes an empty string. The event is not sticky, so only
        // subscribers registered at this moment receive it.
        event.put(LoginResult(result.errCode, result.code ?: "", result.state ?: ""))
        EventBus.getDefault().post(event)
      }
    }
    finish()
    overridePendingTransition(0, 0)
  }

  override fun onReq(req: BaseReq?) {

  }
}
