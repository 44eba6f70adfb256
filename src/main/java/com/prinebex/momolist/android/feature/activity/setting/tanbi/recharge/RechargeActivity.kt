/*
 * Runs a recharge screen where the user picks a coin package from a grid, picks Alipay or WeChat
 * Pay, and starts payment through RechargeViewModel. LiveData from the view model flows back
 * through observeData, which feeds packages and the current selection into TanbiAdapter and
 * rebuilds the amount text. A payment result reaches the screen by two routes: the view model's
 * paySuccess flag and a sticky EventBus MessageEvent holding a WeChat result. Both routes lead to
 * showPaySuccess, which reloads data. EventBus registration in onLoadData must be paired with the
 * unregister in onExit.
 */
package com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.Gravity
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.bean.PaymentMethod
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.clickableText
import com.prinebex.momolist.android.core.extension.getAppString
import com.prinebex.momolist.android.core.extension.getAppStringFormatted
import com.prinebex.momolist.android.core.extension.themeColorText
import com.prinebex.momolist.android.core.extension.toSpannable
import com.prinebex.momolist.android.core.utils.IntentUtils
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.PaySucceedDialog
import com.prinebex.momolist.android.databinding.ActivityRechargeBinding
import com.prinebex.momolist.android.feature.activity.setting.tanbi.rechargedetail.RechargeDetailActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.WXPayResult
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.delay

class RechargeActivity : BaseVBActivity<ActivityRechargeBinding>() {

    /**
     * The base class gets the lazy binding, so the first call inflates the layout and every later
     * reference reuses that same instance.
     */
    override fun createBinding(): ActivityRechargeBinding = binding

    private val binding by lazy {
        ActivityRechargeBinding.inflate(layoutInflater)
    }

    /**
     * AndroidViewModelFactory supplies the Application to the view model, which is scoped to this
     * activity and outlives configuration changes.
     */
    private val viewModel by viewModels<RechargeViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    override fun getViewModelList(): ArrayList<RechargeViewModel> =
        arrayListOf(viewModel)

    private val adapter by lazy {
        TanbiAdapter()
    }

    /**
     * Each of the three error overrides keeps the base handling and then reveals the network error
     * view. Nothing in this screen hides that view again.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        super.onApiError(netWorkException)

        binding.viewNetworkError.parent.isVisible = true
    }

    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        super.onConnectError(netWorkException)

        binding.viewNetworkError.parent.isVisible = true
    }

    override fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        super.onUnknownError(netWorkException)

        binding.viewNetworkError.parent.isVisible = true
    }


    /**
     * The dialog closes 1500 ms after it appears. Because launchWhenStarted suspends while the
     * screen is stopped, the dismissal waits until the screen is started again. The data reload
     * runs at once and does not wait for the dialog.
     */
    private fun showPaySuccess() {
        val successDialog = PaySucceedDialog.Builder(this)
            .create()
        successDialog.show()

        lifecycleScope.launchWhenStarted {
            delay(1500)
            successDialog.dismiss()
        }

        viewModel.loadData()
    }


    /**
     * Observers are attached before the recycler is built. The adapter is lazy, so observers that
     * fire early update the same instance that setupRecycler later attaches to rvPrice.
     */
    override fun initView() {
        // LE
        observeData()

        // UI
        setupRecycler()

        // EVENT
        setupClicks()
    }

    override fun onWindowReady() {
        binding.toolbar.apply {
            startIcon.apply {
                setImageRes(context, R.drawable.ic_back)
                show()
                setOnClickListener {
                    finish()
                }
            }
            titleContent.text = getString(R.string.label_tanbi_recharge)

            endText.apply {
                text = getString(R.string.label_detail)
                show()
                setOnClickListener {
                    startActivity(Intent(this@RechargeActivity, RechargeDetailActivity::class.java))
                }
            }
        }
    }

    /**
     * The subscriber is sticky, so a WeChat result posted before this call is delivered as soon as
     * registration happens.
     */
    override fun onLoadData() {
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("SetTextI18n")
    private fun setupRecycler() {
        binding.apply {
            rvPrice.apply {
                // Packages are laid out three per row.
                layoutManager = GridLayoutManager(this@RechargeActivity, 3)
                adapter = setupAdapter()
            }

            tvTips.apply {
                // The trailing space keeps the tip text apart from the clickable link appended
                // after it. The link opens the same help dialog that other screens can open
                // through the companion object.
                text = ("""
                    1. 兑换关系：1元=100炭币
                    2. 增值功能购买成功后不可退款
                    3. 炭币仅限炭炭平台内消费使用，充值后不可提现
                    4. 若支付成功，但炭币未到账，点击
                """.trimIndent() + " ").toSpannable()
                    .append("查看帮助".clickableText {
                        showNotArrivedHelp(context)
                    })
                // Clickable spans only receive taps with LinkMovementMethod set. The transparent
                // highlight removes the tint drawn over a tapped link.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
            }
        }
    }

    private fun setupAdapter(): TanbiAdapter {
        adapter.addOnItemChildClickListener(R.id.cl_parent) { _, view, position ->
            if (view.id == R.id.cl_parent) {
                // Clicking the package that is already selected changes nothing
                if (viewModel.coinPackages.value?.get(position)?.id == viewModel.selectedCoinPackage.value?.id) {
                    return@addOnItemChildClickListener
                }
                // Setting selectedCoinPackage triggers its observer, which updates the adapter's
                // selection and the amount text. A full notifyDataSetChanged then redraws both the
                // old and the new selected cells.
                viewModel.coinPackages.value?.get(position)?.let {
                    viewModel.selectedCoinPackage.value = it
                    adapter.notifyDataSetChanged()
                }
            }
        }
        return adapter
    }

    private fun setupClicks() {
        binding.apply {
            // Only the checked side of each radio button acts, so paymentMethod always holds the
            // method checked most recently.
            rbAlipay.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.paymentMethod.value = PaymentMethod.ALIPAY
                }
            }
            rbWechatPay.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.paymentMethod.value = PaymentMethod.WXPAY
                }
            }

            btRecharge.setOnClickListener {
                viewModel.pay(this@RechargeActivity)
            }

            llTanbiUserProtocol.setOnClickListener {
                UrlActivity.start(this@RechargeActivity,
                    getString(R.string.label_tanbi_user_protocol),
                    UrlActivity.getFullUrl("/public/tan_coins_user_protocal.html"))
            }
        }
    }

    private fun observeData() {
        // A null value means the result was already handled. Resetting the value to null after
        // acting stops a re-attached observer, for example after rotation, from showing the dialog
        // or toast a second time. For example, true shows the dialog, the value is then set to
        // null, and the observer fires again with null and skips.
        viewModel.paySuccess.observe(this) {
            if (it != null) {
                if (it) {
                    showPaySuccess()
                } else {
                    showToast(BaseApplication.application.getString(R.string.label_pay_failed))
                }
                viewModel.paySuccess.value = null
            }
        }
        viewModel.balance.observe(this) {
            // The balance is shown as a whole number through toInt followed by toString.
            binding.tvTanbiBalance.text = it.toInt().toString()
        }
        viewModel.paymentMethod.observe(this) {
            adapter.setPaymentMethodName(it.name)
        }
        // A price matches only when its platform is ANDROID and its paymentMethod equals the
        // current method's name. If no price matches, the amount text keeps its previous value.
        // This block runs only when the selected package changes; changing the payment method
        // alone does not run it.
        viewModel.selectedCoinPackage.observe(this) { coinPackage ->
            adapter.selectedCoinPackage = coinPackage
            val price = coinPackage.prices.find { price->
                price.platform == GoodsList.Platform.ANDROID.name
                        && price.paymentMethod == viewModel.paymentMethod.value?.name
            }
            if (price != null) {
                buildAmountText(price.originalPrice.toString()).apply {
                    binding.tvRechargeMoney.text = this
                }
            }
        }
        viewModel.coinPackages.observe(this) {
            adapter.submitList(it)
        }
    }

    /**
     * The result reads as the payment label, the theme-colored amount and the currency label, with
     * single spaces between them.
     */
    private fun buildAmountText(yuan: String) = SpannableStringBuilder(getString(R.string.label_payment_amount))
        .append(" ")
        .append(yuan.themeColorText(this))
        .append(" ")
        .append(getString(R.string.label_yuan))

    /**
     * The subscriber runs on the main thread, so it can show toasts directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == MessageType.WechatPay) {
            val result =
                BundleCompat.getParcelable(event.bundle, "key_parcelable", WXPayResult::class.java)
            // Code 0 means success, -1 failure and -2 cancel. Any other code shows the formatted
            // error. A missing result also falls into the else branch and shows code 0.
            when(result?.errCode) {
                0 -> {
                    // A sticky event can arrive while the screen is not started, so the success
                    // dialog is deferred until it is.
                    lifecycleScope.launchWhenStarted {
                        showPaySuccess()
                    }
                }
                -1 -> showToast(getString(R.string.label_pay_failed))
                -2 -> showToast(getString(R.string.label_cancel_pay))
                else -> showToast(getString(R.string.format_wechat_error, result?.errCode ?: 0))
            }
            // Removing the sticky event stops it from being delivered again the next time this
            // screen registers. Whatever MessageEvent is currently sticky gets removed.
            val messageEvent =
                EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
            if (messageEvent != null) {
                EventBus.getDefault().removeStickyEvent(messageEvent)
            }
        }
    }


    companion object {
        /**
         * The method is static and takes any Context, so it can be called without this activity.
         * Tapping the copy link starts an email through IntentUtils with the user id filled in. A
         * missing user turns the id into the text "null", because toString is called on a nullable
         * value.
         */
        fun showNotArrivedHelp(context: Context) {
            val builder = OperationDialog.Builder(context)
                .setTitle("扣款成功未到账解决方法")
                .setMessage(("""
                    1. 停止炭炭背单词 App 运行（后台关闭 app的运行）
                    2. 请查询支付账户的余额/账单，检查扣款是否成功
                    3. 重新打开炭炭背单词 App，检查炭币是否到账
                    4. 如未到账，请复制下方邮箱联系我们，附上支付截图、订单信息及 UID（点击炭炭头像找到 UID）
                    """.trimIndent() + "\n").toSpannable()
                    .append("support@app.example".themeColorText(context))
                    .append("  ")
                    .append("复制".clickableText {
                        IntentUtils.sendEmail(context,
                            getAppString(R.string.feedback_email),
                            getAppString(R.string.label_tanbi_not_arrive_feedback),
                            getAppStringFormatted(R.string.format_tanbi_not_arrive_text,
                                AppConfigProvider.appConfig
                                    .user
                                    ?.userId
                                    .toString()))
                    }))
                .setCenterButton(context.getString(R.string.label_sure)) {}
            // The message contains a clickable span, so its TextView needs LinkMovementMethod.
            // Start gravity aligns the numbered lines to the left edge.
            builder.findTextView(OperationDialog.Builder.messageViewId).apply {
                movementMethod = LinkMovementMethod.getInstance()
                gravity = Gravity.START
                highlightColor = Color.TRANSPARENT
            }
            builder.create()
                .show()
        }
    }
}
