/*
 * Shows the account settings screen with the phone, login password and WeChat binding states, and
 * sends each tap to the matching setup flow. A tap asks the view model to load a user into one of
 * three LiveData slots. The observer for that slot opens a screen, shows a toast or starts WeChat
 * auth, then sets the slot back to null. Without that reset, LiveData would hand the old value to
 * a new observer and repeat the action. WeChat auth results come in as EventBus MessageEvents,
 * received only between registration in onLoadData and unregistration in onExit.
 */
package com.prinebex.momolist.android.feature.activity.setting.accountmanager

import android.content.Intent
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.activity.viewModels
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.maskPhoneNumber
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityAccountManagerBinding
import com.prinebex.momolist.android.feature.activity.setting.accountcacellation.AccountCancellationActivity
import com.prinebex.momolist.android.feature.activity.setting.alertpwd.AlertPwdActivity
import com.prinebex.momolist.android.feature.activity.setting.bindphone.BindPhoneActivity
import com.prinebex.momolist.android.feature.activity.setting.bindpwd.BindPwdActivity
import com.prinebex.momolist.android.feature.activity.setting.changephone.ChangePhoneActivity
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.LoginResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AccountManagerActivity : BaseVBActivity<ActivityAccountManagerBinding>() {
    /**
     * The lazy binding is returned from createBinding, so the base class and the listeners here
     * all use one inflated view tree.
     */
    private val binding by lazy { ActivityAccountManagerBinding.inflate(layoutInflater) }

    /**
     * The view model is scoped to this activity and built by the application-level
     * AndroidViewModelFactory, so it outlives configuration changes.
     */
    private val viewModel by viewModels<AccountManagerViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun createBinding(): ActivityAccountManagerBinding {
        return binding
    }

    override fun getViewModelList(): List<AccountManagerViewModel> = listOf(viewModel)

    override fun initView() {
        observeViewModel()
        bindListeners()
    }

    private fun bindListeners() {
        binding.llLogOff.setOnClickListener {
            startActivity(Intent(this, AccountCancellationActivity::class.java))
        }
        binding.phoneNav.setOnClickListener {
            viewModel.loadMainUser()
        }
        binding.loginPwd.setOnClickListener {
            viewModel.loadBackupUser()
        }
        binding.wechatNav.setOnClickListener {
            viewModel.loadWxUser()
        }
    }

    private fun observeViewModel() {
        // Only the first user in the list drives the three labels; a null or empty list leaves
        // whatever text is already shown.
        viewModel.users.observe(this) { users ->
            if (!users.isNullOrEmpty()) {
                val user = users[0]
                val hasPhone = user.phone.isNotBlank()
                val phone = user.phone
                val pwdSetFlag = user.passwordBind
                val wxUser = user.oauths.find { it.isWechat }
                binding.phoneText.apply {
                    // A blank phone shows the bind-now prompt in the theme color; otherwise the
                    // masked number is shown in the secondary text color.
                    text = if (hasPhone) phone.maskPhoneNumber() else getString(R.string.label_bind_immediately)
                    setTextColor(resolveThemeColor(if (hasPhone) R.attr.secondTextColor else R.attr.themeColor))
                }
                binding.loginPwdText.apply {
                    text =
                        getString(if (pwdSetFlag) R.string.label_has_been_set else R.string.label_not_set)
                    setTextColor(resolveThemeColor(if (pwdSetFlag) R.attr.secondTextColor else R.attr.themeColor))
                }
                binding.wechatText.apply {
                    // The label uses the username of the first WeChat oauth entry, and falls back
                    // to the bind-now prompt when there is none.
                    text = wxUser?.username ?: getString(R.string.label_bind_now)
                    setTextColor(
                        resolveThemeColor(if (wxUser != null) R.attr.secondTextColor else R.attr.themeColor)
                    )
                }
            }
        }
        viewModel.mainUser.observe(this) { user ->
            user?.let {
                if (user.phone.isNotBlank()) {
                    startActivity(Intent(this, ChangePhoneActivity::class.java))
                } else {
                    startActivity(Intent(this, BindPhoneActivity::class.java))
                }
                // Clearing the slot lets a later tap load a user again and re-trigger navigation.
                viewModel.mainUser.value = null
            }
        }
        viewModel.backupUser.observe(this) { user ->
            user?.let {
                // An account with a password goes to the change-password screen. One with a phone
                // but no password goes to the set-password screen. One with neither gets a toast
                // asking to bind a phone first.
                if (user.passwordBind) {
                    startActivity(Intent(this, AlertPwdActivity::class.java))
                } else if (user.phone.isNotBlank()) {
                    startActivity(Intent(this, BindPwdActivity::class.java))
                } else {
                    showToastRes(R.string.label_please_bind_your_phone_first)
                }
                viewModel.backupUser.value = null
            }
        }
        viewModel.wxUser.observe(this) { user ->
            user?.let {
                // With no WeChat oauth entry, auth starts straight away to bind, with no dialog.
                // The slot is cleared here because the early return skips the reset at the end.
                if (user.oauths.none { oauth -> oauth.isWechat }) {
                    viewModel.startWxAuth()
                    viewModel.wxUser.value = null
                    return@observe
                }
                // With WeChat already bound, a confirmation dialog is shown. Confirming starts
                // auth only when a phone is bound; otherwise a toast asks for one first.
                OperationDialog.Builder(this)
                    .setTitle(getString(R.string.label_unbind_wechat))
                    .setMessage(getString(R.string.label_are_you_sure_to_unbind_the_wechat_account))
                    .setRightButton(R.string.label_sure) {
                        if (user.phone.isNotBlank()) {
                            viewModel.startWxAuth()
                        } else {
                            showToast(getString(R.string.label_unbinding_fail_please_bind_phone_first))
                        }
                    }.setLeftButton(R.string.label_cancel) {}
                    .apply {
                        // The confirm button is tinted with the error color to mark the action as
                        // destructive.
                        findButton(OperationDialog.Builder.rightButtonId).apply {
                            setTextColor(context.resolveThemeColor(R.attr.errorColor))
                        }
                    }
                    .create()
                    .show()
                // The slot is cleared as soon as the dialog is shown, not when the user answers
                // it.
                viewModel.wxUser.value = null
            }
        }
        viewModel.bindSuccess.observe(this) { success ->
            success?.let {
                showToast(getString(R.string.label_wechat_unbound_successfully))
                viewModel.bindSuccess.value = null
            }
        }
        viewModel.loginSuccess.observe(this) { success ->
            success?.let {
                showToast(getString(R.string.label_wechat_bound_successfully))
                viewModel.loginSuccess.value = null
            }
        }
    }

    override fun onWindowReady() {
        binding.toolbar.startIcon.apply {
            setImageRes(context, R.drawable.ic_back)
            show()
            setOnClickListener { finish() }
        }
        binding.toolbar.titleContent.text = getString(R.string.label_account_manage)
    }

    override fun onLoadData() {
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Events are delivered on the main thread, so the handler can call the view model and show
     * toasts directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == MessageType.WechatLogin) {
            // The key "key_parcelable" must match the key the sender used when it put the
            // LoginResult into the bundle.
            val result = BundleCompat.getParcelable(
                event.bundle,
                "key_parcelable",
                LoginResult::class.java
            )
            // A null result gives a null errCode and lands in the else branch, which formats the
            // message with 0. Code 0 routes the result to the view model, -2 reports a cancelled
            // auth, -4 reports a refused auth, and any other code, such as -1, is shown in the
            // error text.
            when (result?.errCode) {
                0 -> {
                    result?.let {
                        viewModel.routeLoginResult(it)
                    }
                }

                -2 -> {
                    showToast(getString(R.string.label_cancel_wechat_auth))
                }

                -4 -> {
                    showToast(getString(R.string.label_refuse_to_auth_wechat))
                }

                else -> {
                    showToast(getString(R.string.format_wechat_error, result?.errCode ?: 0))
                }
            }
        }
    }
}
