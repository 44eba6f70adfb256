/*
 * Base activity that observes the action events of its view models and turns each numbered code
 * into UI: a reusable progress dialog, toasts, finishing, a backup-failure dialog or network error
 * handling. Subclasses supply models through getViewModel or getViewModelList, and onCreate
 * subscribes to them. After each event the observer posts null back to the model so that a later
 * resubscription does not replay it. A 401 API error forces a new login by clearing local data and
 * restarting at the login screen in a fresh task.
 */
package com.prinebex.momolist.android.core.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import com.prinebex.momolist.android.core.extension.withLoading
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.activity.setting.setting.SettingActivity
import com.prinebex.momolist.android.feature.common.usecase.login.LoginUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseVMActivity : AppCompatActivity() {

    val self: BaseVMActivity
        get() = this

    /**
     * Created lazily and reused. It is cleared to null only when dismissLoadingDialog closes a
     * dialog that is showing.
     */
    private var progressDialog : ProgressDialog? = null

    open fun onApiError(netWorkException: NetworkException.ApiError) {
        showToast(netWorkException.body.message)
    }

    open fun onConnectError(netWorkException: NetworkException.ConnectError) {
        showToastRes(R.string.toast_network_connection_failed)
    }

    open fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        showToastRes(R.string.toast_network_connection_failed)
    }

    /**
     * The dialog cannot be cancelled by the back key or by an outside touch, so only
     * dismissLoadingDialog closes it.
     */
    private fun createProgressDialog() : ProgressDialog {
        val progressDialog = ProgressDialog(this)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)
        this.progressDialog = progressDialog
        return progressDialog
    }

    open fun getViewModel(): ViewModel? {
        return null;
    }

    private fun initViewModels(){
        val viewModelList = getViewModelList()
        if(viewModelList.isNullOrEmpty()){
            return
        }
        observeViewModels(viewModelList)
    }

    /**
     * Override to observe several models. The default wraps the single model from getViewModel, or
     * returns null when there is none, which skips observation.
     */
    open fun getViewModelList(): List<ViewModel>? {
        return getViewModel()?.let { listOf(it) };
    }

    private fun observeViewModels(viewModelList: List<ViewModel>) {
        // Models that do not implement ActionEventSource are ignored. Each observation is bound to
        // this activity's lifecycle.
        viewModelList.forEach { model ->
            if(model is ActionEventSource) {
                model.actionEvents.observe(this) {
                    // Action codes are the ones posted by BaseAndroidViewModel
                    when (it?.action ?: return@observe) {
                        1 -> showLoadingDialog(it.message)
                        11 -> updateLoadingMessage(it.message)
                        2 -> dismissLoadingDialog()
                        3 -> it.message?.let { it1 -> showToast(it1) }
                        4 -> finish()
                        5 -> {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        10 -> {
                            showBackUpFailDialog()
                        }
                        else -> {
                            // The remaining codes are errors, so any open loading dialog is closed
                            // first. Codes with no branch below only close it.
                            dismissLoadingDialog()
                            when (it.action) {
                                // These casts rely on the model pairing each code with the
                                // matching NetworkException subtype, as toActionEvent does.
                                7 -> onUnknownError(it.payload as NetworkException.UnknownError)
                                6 -> onConnectError(it.payload as NetworkException.ConnectError)
                                8 -> handleApiError(
                                    it.payload as NetworkException.ApiError
                                )
                                9 -> {
                                    showToast(getString(R.string.label_unknown_error_occurred))
                                    it.error?.let { error -> ExceptionReporter.report(error) }
                                }
                            }
                        }
                    }
                    // This runs on the main thread, so the value is set synchronously. The
                    // observer is re-entered at once with null and returns at the early exit.
                    model.postActionEvent(null)
                }
            }
        }
    }

    private fun handleApiError(netWorkException: NetworkException.ApiError) {
        when (netWorkException.code) {
            // Unauthorized response: the dialog can only be left through its button, which clears
            // local data and starts the login screen.
            401 -> {
                OperationDialog.Builder(this)
                    .setTitle(getString(R.string.label_relogin))
                    .setMessage(netWorkException.body.message)
                    .setRightButton(getString(R.string.label_sure)) {
                        CoroutineScope(Dispatchers.Main).launch{
                            withLoading {
                                LoginUseCase().clearLocalData()
                            }
                            val intent = Intent(this@BaseVMActivity, WechatLoginActivity::class.java).apply {
                                // Clearing the task removes every existing activity, so the back
                                // key cannot return to screens of the signed-out session.
                                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                            startActivity(intent)
                        }
                    }
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .create()
                    .show()
            }
            else -> onApiError(netWorkException)
        }
    }

    private fun showBackUpFailDialog() {
        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_back_up_fail))
            .setMessage(getString(R.string.label_back_up_fail_tips))
            .setRightButton(getString(R.string.label_sure)) {
                startActivity(Intent(this, SettingActivity::class.java))
            }
            .create()
            .show()
    }

    open fun showLoadingDialog(message: String? = null) {
        (progressDialog ?: createProgressDialog()).apply {
            // A null message shows empty text instead of leaving the previous message in place.
            this.setMessage(message ?: "")
            this.show()
        }
    }

    open fun showToastRes(@StringRes messageId: Int) {
        showToast(self.getString(messageId))
    }

    open fun showToast(message: String?) {
        if(message == null){
            return
        }
        ToastUtils.showShort(message)
    }

    /**
     * 更新 loading 对话框的消息内容
     * 如果对话框已经显示，则更新其消息；否则不做任何操作
     */
    open fun updateLoadingMessage(message: String?) {
        // Does nothing when no dialog exists or it is hidden, so a stray code 11 never opens a
        // dialog.
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.setMessage(message ?: "")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
        val className = this.localClassName
        // The message is built but not written anywhere
        "onCreate: activity:$className"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a dialog that is still visible so it does not outlive this activity's window.
        dismissLoadingDialog()
    }

    open fun dismissLoadingDialog() {
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                progressDialog = null
            }
        }
    }

    companion object

}
