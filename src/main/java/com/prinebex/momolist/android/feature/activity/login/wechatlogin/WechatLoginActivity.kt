/*
 * Gates WeChat login behind a policy checkbox and routes the user by the view model's backup
 * state. A WeChat button click calls syncData only after the checkbox check passes. The WeChat
 * result arrives later as an EventBus MessageEvent, so the activity must be registered between
 * onLoadData and onExit. A result code of 0 is handed to viewModel.login, and the state LiveData
 * then picks the next screen. Any other result code only shows a toast.
 */
package com.prinebex.momolist.android.feature.activity.login.wechatlogin

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import app.ui.ext.removeRippleBackground
import com.blankj.utilcode.util.VibrateUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.utils.AgreementTextBuilder
import com.prinebex.momolist.android.databinding.ActivityLoginWechatBinding
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.login.accountlogin.AccountLoginActivity
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.LoginResult
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WechatLoginActivity : BaseVBActivity<ActivityLoginWechatBinding>() {
    private fun showMessage(s: String) {
        showToast(s)
    }
    /**
     * createBinding returns this same lazy instance, so the base class and this activity work on
     * one view tree.
     */
    val binding by lazy {
        ActivityLoginWechatBinding.inflate(layoutInflater)
    }
    /**
     * Without the JvmName rename, this property's getter would compile to getViewModel() and clash
     * on the JVM with the overridden getViewModel() below.
     */
    @get:JvmName("wechatLoginViewModel")
    val viewModel: WechatLoginViewModel by viewModels()
    private val policyHelper = AgreementTextBuilder(this)

    override fun createBinding(): ActivityLoginWechatBinding = binding

    override fun getViewModel(): WechatLoginViewModel = viewModel

    override fun initView() {
        setupPolicyText()
        observeLoginState()
        bindClickListeners()
    }

    /**
     * The loading dialog is dismissed first so it does not stay on screen behind the server's
     * error message.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        dismissLoadingDialog()
        showMessage(netWorkException.body.message)
    }

    private fun setupPolicyText() {
        binding.cbPolicy.removeRippleBackground()
        binding.tvPolicy.apply {
            text = policyHelper.getConsentText()
            // The movement method is needed for the link spans in the consent text to react to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun bindClickListeners() {
        binding.btnWechatLogin.setOnClickListener(::onLoginClick)
        binding.btnAccountLogin.setOnClickListener(::onAccountLoginClick)
    }

    private fun onLoginClick(view: View) {
        if (!checkPolicyChecked()) return
        viewModel.syncData()
    }

    /**
     * When the box is unchecked, this vibrates for 50 ms, shakes both the checkbox and its label,
     * and shows a tip before returning false.
     */
    private fun checkPolicyChecked(): Boolean {
        if (!binding.cbPolicy.isChecked) {
            VibrateUtils.vibrate(50)
            binding.cbPolicy.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anime))
            binding.tvPolicy.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_anime))
            showToastRes(R.string.label_policy_check_tips)
            return false
        }
        return true
    }

    private fun onAccountLoginClick(view: View) {
        startActivity(Intent(this, AccountLoginActivity::class.java))
    }

    private fun observeLoginState() {
        // Success opens ListActivity. Error and Empty both open UserGuide2Activity with true and
        // still show the login-success toast. Other states are ignored, and finish() closes this
        // screen in both handled branches.
        viewModel.state.observe(this) { state ->
            when (state) {
                is BackUpStatus.Success -> {
                    this@WechatLoginActivity.startActivity(
                        Intent(this@WechatLoginActivity, ListActivity::class.java)
                    )
                    finish()
                }
                is BackUpStatus.Error, is BackUpStatus.Empty -> {
                    UserGuide2Activity.Companion.start(this@WechatLoginActivity, true)
                    showMessage(getString(R.string.toast_login_success))
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onLoadData() {
        // Registration here pairs with the unregister in onExit, so login events only reach a live
        // activity.
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Main-thread delivery lets the toasts and view model calls below touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.type) {
            MessageType.WechatLogin -> {
                // This yields null if the bundle has no parcelable under that key. A null errCode
                // then falls to the else branch, where it is shown as 0.
                val loginResult = BundleCompat.getParcelable(event.bundle, "key_parcelable", LoginResult::class.java)
                // WeChat response codes: 0 ok, -4 auth denied, -2 user cancelled
                when (loginResult?.errCode) {
                    0 -> {
                        viewModel.login(loginResult)
                    }
                    -4 -> {
                        showMessage(getString(R.string.label_refuse_to_auth_wechat_login))
                    }
                    -2 -> {
                        showMessage(getString(R.string.label_cancel_wechat_login))
                    }
                    else -> {
                        // For example, errCode -1 formats -1 into the generic WeChat error text.
                        showMessage(getString(R.string.format_wechat_error, loginResult?.errCode ?: 0))
                    }
                }
            }
            else -> {

            }
        }
    }
}
