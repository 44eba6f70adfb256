/*
 * Runs the launch screen and decides where the user goes next. On start it finishes itself if it
 * is an extra launcher instance, enlarges the cursor window through reflection, and after one
 * second reads the stored policy-agreement flag. If the flag is not set, it shows the privacy
 * dialog; otherwise it asks the view model to check the route. The privacy dialog's agree button
 * saves the flag and routes. Its decline button opens AgreePolicyDialog, whose agree button
 * reopens the privacy dialog and whose exit button finishes the activity. Observers on the view
 * model show a progress dialog while loading, open the guide, login or list screen, and then
 * finish.
 */
package com.prinebex.momolist.android.feature.activity.splash

import com.blankj.utilcode.util.ConvertUtils
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.database.CursorWindow
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.boldText
import com.prinebex.momolist.android.core.extension.clickableText
import com.prinebex.momolist.android.core.utils.AgreementTextBuilder
import com.prinebex.momolist.android.core.widget.dialog.AgreementDialog
import com.prinebex.momolist.android.databinding.ActivitySplashBinding
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.login.wechatlogin.WechatLoginActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.activity.userguide.UserGuide2Activity
import java.lang.reflect.Field

class SplashActivity : BaseVBActivity<ActivitySplashBinding>() {
    private val splashViewModel: SplashViewModel by viewModels<SplashViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * The binding is lazy, so every createBinding call returns the same inflated instance.
     */
    private val splashBinding: ActivitySplashBinding by lazy { ActivitySplashBinding.inflate(layoutInflater) }

    /**
     * Supplies the consent text shown as the message of AgreePolicyDialog.
     */
    private val startupHelper: AgreementTextBuilder = AgreementTextBuilder(this)

    override fun createBinding(): ActivitySplashBinding {
        return splashBinding
    }

    override fun getViewModelList(): ArrayList<SplashViewModel> {
        return arrayListOf(splashViewModel)
    }

    /**
     * Kept so onDestroy can cancel the privacy dialog if it is still on screen.
     */
    private var policyDialog: AgreementDialog? = null

    private var progressDialog: ProgressDialog? = null

    /**
     * Posts the delayed policy check on the main thread; onDestroy clears everything it still
     * holds.
     */
    private val splashHandler: Handler = Handler(Looper.getMainLooper())

    override fun initView() {
        // A launcher MAIN intent arriving when this activity is not the task root means the task
        // already has activities below it, so this extra instance closes before any setup runs.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action!!.startsWith(Intent.ACTION_MAIN)
        ) {
            finish()
            return
        }
        enlargeCursorWindow()
        // If the activity is destroyed within this second, onDestroy removes the pending callback,
        // so no dialog is shown for a finished activity.
        splashHandler.postDelayed({
            checkPolicyAndNavigate()
        }, 1000L)
        observeViewModel()
    }

    override fun onDestroy() {
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        if (policyDialog != null && policyDialog!!.isShowing()) {
            policyDialog?.cancel()
        }
    }

    private fun checkPolicyAndNavigate() {
        // The flag becomes true only in the privacy dialog's positive button, so later launches go
        // straight to routing.
        val agreed = AppConfigProvider.appConfig.isPolicyAgreed
        if (!agreed) {
            showPrivacyDialog()
        } else {
            splashViewModel.checkRoute()
        }
    }

    private fun showAgreeDialog() {
        val builder = AgreePolicyDialog.Builder(this).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setTitle(getString(R.string.label_you_need_to_agree_to_continue_using))
            setMessage(startupHelper.getConsentText())
            setNegativeButton(getString(R.string.label_exit_the_app)) {
                // 直接退出
                finish()
            }
            setPositiveButton(getString(R.string.label_to_agree)) {
                // 弹第一个
                this@SplashActivity.showPrivacyDialog()
            }
        }
        // The consent text can hold clickable spans, and they respond to taps only when the
        // TextView has LinkMovementMethod.
        val message: TextView = builder.findTextView(AgreePolicyDialog.Builder.getMessageViewId())
        message.movementMethod = LinkMovementMethod.getInstance()
        // create() stores the dialog in the builder, which lets the button listeners dismiss it
        // after their callbacks run.
        builder.create().show()
    }
    private fun showPrivacyDialog() {
        val dialog = AgreementDialog.Builder(this, layoutInflater).apply {
            canceledOnTouchOutside = false
            cancelable = false
            setTitle(getString(R.string.label_tips_title))
            setMessage(getString(R.string.label_service_agreement_tips))
            setStatement(
                getString(R.string.label_you_can_read_the_full_version).boldText()
                    .append(" ")
                    .append(
                        getString(R.string.label_service_agreement).clickableText {
                            UrlActivity.start(
                                this@SplashActivity,
                                this@SplashActivity.getString(R.string.label_service_agreement),
                                UrlActivity.getFullUrl("/public/terms.html"),
                                false,
                            )
                        },
                    )
                    .append(" " + this@SplashActivity.getString(R.string.label_and) + " ".boldText())
                    .append(
                        this@SplashActivity.getString(R.string.label_privacy_policy).clickableText {
                            UrlActivity.start(
                                this@SplashActivity,
                                this@SplashActivity.getString(R.string.label_privacy_policy),
                                UrlActivity.getFullUrl("/public/privacy_policy.html"),
                                false,
                            )
                        },
                    ),
            )
            setNegativeButton {
                this@SplashActivity.showAgreeDialog()
            }
            // Dismisses first, then persists agreement before routing, so a relaunch skips the
            // dialog even if routing never completes.
            setPositiveButton {
                it?.dismiss()
                val appConfig = AppConfigProvider.appConfig
                appConfig.isPolicyAgreed = true
                this@SplashActivity.splashViewModel.checkRoute()
            }
        }.create()
        dialog.show()
        policyDialog = dialog
    }

    private fun showProgressDialog(message: String?) {
        // An existing dialog is reused, and the message is applied only when the dialog is first
        // built. For example, a second call with different text still shows the first text, unless
        // hideProgressDialog cleared the dialog in between.
        progressDialog = progressDialog ?: ProgressDialog(this).apply {
            message?.let {
                setMessage(it)
            }
            setCancelable(false)
        }
        progressDialog?.show()
    }

    private fun hideProgressDialog() {
        // The field is cleared only when the dialog was showing; a dialog that was never shown
        // stays cached for the next call.
        progressDialog?.let { dialog ->
            if (dialog.isShowing) {
                dialog.dismiss()
                progressDialog = null
            }
        }
    }

    // 更改数据库缓存默认大小为20M
    private fun enlargeCursorWindow() {
        try {
            // Sets the static field through reflection with a null receiver, to 20 × 1024 × 1024 =
            // 20,971,520 bytes. A missing field or blocked access is printed and ignored, which
            // leaves the default size.
            val field: Field = CursorWindow::class.java.getDeclaredField("sCursorWindowSize")
            field.setAccessible(true)
            field.set(null, 20 * 1024 * 1024)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModel() {
        // true shows the progress dialog and false hides it.
        splashViewModel.loading.observe(this) { loading ->
            if (loading) {
                showProgressDialog(getString(R.string.label_user_data_is_being_updated))
            } else {
                hideProgressDialog()
            }
        }
        // Each route event starts its target screen and finishes the splash, so Back does not
        // return here.
        splashViewModel.needLogin.observe(this) {
            UserGuide2Activity.start(this, true)
            finish()
        }
        splashViewModel.onboarding.observe(this) {
            startActivity(Intent(this, WechatLoginActivity::class.java))
            finish()
        }
        splashViewModel.goMain.observe(this) {
            startActivity(Intent(this, ListActivity::class.java))
            finish()
        }
    }

    /**
     * The lazy properties read the builder only on first use in onCreate. This means calls to
     * setCancelable or setCanceledOnTouchOutside made after create() but before show() still take
     * effect.
     */
    class AgreePolicyDialog(builder: Builder, styleId: Int) : AppCompatDialog(builder.context, styleId) {
        private val cancelable by lazy {
            builder.isCancelable()
        }
        private val canceledOnTouchOutside by lazy {
            builder.isCanceledOnTouchOutside()
        }
        private val contentView by lazy {
            builder.view
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(contentView)
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            val window = window!!
            val attr = window.attributes
            attr.gravity = Gravity.CENTER
            // The width is fixed at 290dp, converted to pixels, and the window is centred.
            attr.width = ConvertUtils.dp2px(290f)
            window.attributes = attr
        }

        class Builder(val context: Context) {
            /**
             * Inflated when the Builder is constructed, so the setters write straight into it and
             * findTextView works before create().
             */
            val view: View = View.inflate(context, R.layout.dialog_agree_policy, null)
            /**
             * Null until create(); until then a button click runs only its callback and dismisses
             * nothing.
             */
            private var dialog: AgreePolicyDialog? = null
            private var cancelable = true
            /**
             * By default the dialog can be cancelled with Back but not by touching outside it.
             */
            private var canceledOnTouchOutside = false

            companion object {
                /**
                 * Exposes the message view's id so callers can fetch it through findTextView, as
                 * showAgreeDialog does.
                 */
                fun getMessageViewId(): Int {
                    return R.id.tv_mes
                }
            }

            fun setTitle(title: String?): Builder {
                view.findViewById<TextView>(R.id.tv_title).text = title
                return this
            }

            fun setMessage(message: SpannableStringBuilder?): Builder {
                view.findViewById<TextView>(R.id.tv_mes).text = message
                return this
            }

            /**
             * The button is made visible once it is configured. Its callback runs before the
             * dialog is dismissed, so in showAgreeDialog finish() is called first.
             */
            fun setNegativeButton(content: String?, onClick: () -> Unit): Builder {
                val btn = view.findViewById<Button>(R.id.bt_left)
                btn.text = content
                btn.setOnClickListener {
                    onClick()
                    dialog?.dismiss()
                }
                btn.visibility = View.VISIBLE
                return this
            }

            fun setPositiveButton(content: String?, onClick: () -> Unit): Builder {
                val btn = view.findViewById<Button>(R.id.bt_right)
                btn.text = content
                btn.setOnClickListener {
                    onClick()
                    dialog?.dismiss()
                }
                btn.visibility = View.VISIBLE
                return this
            }

            fun setCancelable(cancelable: Boolean): Builder {
                this.cancelable = cancelable
                return this
            }

            fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
                this.canceledOnTouchOutside = canceledOnTouchOutside
                return this
            }

            fun isCancelable(): Boolean {
                return cancelable
            }

            fun isCanceledOnTouchOutside(): Boolean {
                return canceledOnTouchOutside
            }

            fun create(): AgreePolicyDialog {
                // Every dialog uses the transparent-background style, and the builder keeps only
                // the most recently created dialog for its button dismissals.
                val dialog = AgreePolicyDialog(this, R.style.TransparentBackgroundDialogStyle)
                this.dialog = dialog
                return dialog
            }

            fun findTextView(@IdRes id: Int): TextView {
                return view.findViewById(id)
            }
        }
    }
}
