/*
 * Receives WeChat SDK callbacks for payments. Each incoming intent is handed to the SDK, and a
 * payment response is reported as a WechatPay MessageEvent carrying its error code before the
 * activity closes.
 */
package com.prinebex.momolist.android.wxapi

import android.content.Intent
import android.os.Bundle

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVMActivity
import com.prinebex.momolist.android.core.utils.WeChatHelper
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.WXPayResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import org.greenrobot.eventbus.EventBus

class WXPayEntryActivity : BaseVMActivity(), IWXAPIEventHandler {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    WeChatHelper.getApi()?.handleIntent(intent, this)
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    setIntent(intent)
    WeChatHelper.getApi()?.handleIntent(intent, this)
  }

  override fun onResp(resp: BaseResp?) {
    // A null response shows the authorization-failed message and closes the activity without the
    // zero-length transition.
    if (null == resp) {
      showToast(getString(R.string.label_wechat_auth_failed))
      finish()
      return
    }
    when (resp.type) {
      ConstantsAPI.COMMAND_PAY_BY_WX -> {
        val event = MessageEvent(MessageType.WechatPay)
        event.put(WXPayResult(resp.errCode))
        // The event is posted sticky, so a subscriber that registers after this activity has
        // closed still receives the latest result.
        EventBus.getDefault().postSticky(event)
      }
    }
    finish()
    overridePendingTransition(0, 0)
  }

  override fun onReq(resp: BaseReq?) {

  }
}
