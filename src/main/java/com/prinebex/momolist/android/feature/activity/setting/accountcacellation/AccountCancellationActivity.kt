/*
 * Runs the account cancellation flow in a web view opened at the server's close page. A nav button
 * on the page opens AccountCancellationFragment. When a WeChat login result then arrives over
 * EventBus, a successful one leads to a confirmation dialog whose remove button asks
 * AccountCancellationViewModel to cancel the account with that login. When the view model reports
 * completion through its LiveData, an info dialog appears, and closing it restarts the app at
 * WechatLoginActivity in a fresh task. Events are received only between onStart and onStop.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountcacellation

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseWebViewActivity
import com.prinebex.momolist.android.core.base.ButtonClickListener
import com.prinebex.momolist.android.core.base.webview.JSNavButton
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.CancellationInfoDialog
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.LoginResult
import com.tencent.mm.opensdk.modelbase.BaseResp
import app.network.ApiConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountCancellationActivity : BaseWebViewActivity() {

    /**
     * Uses the getter below, so the address is rebuilt from ApiConfig's current base URL on every
     * call.
     */
    override fun getUrlOrEmpty() = close

    /**
     * Appends the cancellation view model to whatever list the base activity already supplies.
     */
    override fun getViewModelList(): List<ViewModel> =
        super.getViewModelList() + cancellationViewModel

    private val cancellationViewModel: AccountCancellationViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    private val close: String
        get() = "${ApiConfig.getBaseUrl()}/pages/close"

    override fun initData() {
        super.initData()
        // With the activity as lifecycle owner, completion is delivered only while it is started,
        // and observation ends when it is destroyed.
        cancellationViewModel.cancellationDoneLiveData.observe(this) { showInfoDialog() }
    }

    private fun showInfoDialog() {
        CancellationInfoDialog.create().apply {
            onCloseListener = {
                this@AccountCancellationActivity.startActivity(Intent(this@AccountCancellationActivity, WechatLoginActivity::class.java).apply {
                    // Clearing the task removes this activity and everything beneath it, so back
                    // cannot return to screens of the cancelled account.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }
            show(supportFragmentManager, "CancellationInfoDialog")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        when (messageEvent.type) {
            MessageType.WechatLogin -> {
                // The login result is read from the event bundle under a fixed key; if it is
                // absent, errCode is null and the else branch handles it.
                val loginResult = BundleCompat.getParcelable(
                    messageEvent.bundle,
                    "key_parcelable",
                    LoginResult::class.java
                )
                when (loginResult?.errCode) {
                    // Error code 0 is a successful authorization; this confirmation dialog cannot
                    // be dismissed by touching outside it.
                    0 -> {
                        OperationDialog.Builder(this)
                            .setTitle(R.string.label_account_remove)
                            .setMessage(R.string.label_account_remove_tips)
                            .setLeftButton(R.string.label_remove, resolveThemeColor(R.attr.errorColor)) {
                                cancellationViewModel.cancelAccountWithLogin(loginResult)
                            }
                            .setCenterButton(R.string.label_cancel)
                            .setCanceledOnTouchOutside(false)
                            .create()
                            .show()
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        showToast(getString(R.string.label_cancel_wechat_login))
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        showToast(getString(R.string.label_refuse_to_auth_wechat_login))
                    }
                    else -> {
                        // Codes other than the three handled above are shown as a number; a
                        // missing result falls through here and is shown as 0.
                        showToast(getString(R.string.format_wechat_error, loginResult?.errCode ?: 0))
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * The page's nav button (申请注销) opens the verification sheet, whose choices go on to
     * VerifyActivity or the WeChat check handled here.
     */
    override fun setButtons(buttons: Collection<JSNavButton>, listener: ButtonClickListener) {
        // The listener passed in is dropped and the button id is ignored, so every nav button the
        // page declares opens the same verification sheet.
        super.setButtons(buttons, object : ButtonClickListener {
            override fun onButtonClick(id: String) {
                AccountCancellationFragment().show(supportFragmentManager, "AccountCancellationFragment")
            }
        })
    }

    override fun onWindowReady() {
        super.onWindowReady()
        // Runs after the base toolbar setup and sets the cancellation label as the subtitle.
        toolbarBinding.subTitle.text = getString(R.string.label_account_remove)
    }

    override fun onStart() {
        super.onStart()
        // Registration is tied to onStart and onStop, so login results posted while the activity
        // is stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
