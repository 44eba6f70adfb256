/*
 * A bottom-sheet dialog where the user picks a coin package and a payment method and then pays. It
 * gets the price to cover through its arguments and shares an activity-scoped RechargeViewModel,
 * whose LiveData drives the hint, the radio buttons and the package grid. User choices are written
 * back into that same view model. Confirm calls pay. A WeChat result arrives as a sticky EventBus
 * event and triggers a balance refresh. A non-null display balance then shows a toast, dismisses
 * the dialog and passes the balance to the success listener.
 */
package com.prinebex.momolist.android.feature.common.fragment.recharge

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.bean.PaymentMethod
import com.prinebex.momolist.android.core.extension.clickableText
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.core.extension.toSpannable
import com.prinebex.momolist.android.databinding.FragmentRechargeBinding
import com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge.RechargeActivity
import com.prinebex.momolist.android.feature.activity.setting.tanbi.recharge.TanbiAdapter
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.model.wx.WXPayResult
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RechargeFragment : BaseBottomDialogFragment() {

    companion object {
        private const val KEY_GOOD_PRICE = "KEY_GOOD_PRICE"

        /**
         * The price goes into the arguments Bundle, so it is still available if the fragment is
         * recreated.
         */
        fun newInstance(goodPrice: Double): RechargeFragment {
            return RechargeFragment().apply {
                arguments = Bundle().apply {
                    putDouble(KEY_GOOD_PRICE, goodPrice)
                }
            }
        }
    }

    /**
     * A missing key or missing arguments both give 0.0, because Bundle.getDouble defaults to 0.0.
     */
    private val goodPrice by lazy {
        arguments?.getDouble(KEY_GOOD_PRICE) ?: 0.0
    }

    /**
     * This is called from the dismiss listener set after a successful payment, with the non-null
     * display balance.
     */
    private var paySuccessListener : ((price: Double) -> Unit) ?= null

    fun setOnPaySuccessListener(l: (price: Double) -> Unit) {
        paySuccessListener = l
    }

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }

    override fun isHideable() = false

    override fun isDraggable() = false

    /**
     * The view model is scoped to the activity, so its selections and balance outlive this
     * dialog's view and are shared with the host activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[RechargeViewModel::class.java]
    }

    private val adapter by lazy {
        TanbiAdapter().apply {
            // Tapping the package that is already selected does nothing. Any other tap stores that
            // package as the selection and redraws the grid. The position indexes the list last
            // submitted from coinPackages3.
            addOnItemChildClickListener(R.id.cl_parent) { _, view, position ->
                if (view.id == R.id.cl_parent &&
                    viewModel.coinPackages3.value?.get(position)?.id != viewModel.getSelectedCoinPackage().value?.id
                ) {
                    viewModel.coinPackages3.value?.get(position)?.let {
                        viewModel.getSelectedCoinPackage().value = it
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs once per fragment instance, not once per view, so recreating the view does not
        // refresh the price again.
        viewModel.refreshGoodsPrice(goodPrice)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registration is paired with unregistering in onDestroyView. Because the subscriber is
        // sticky, a pay result posted while no view existed is delivered as soon as this
        // registers.
        EventBus.getDefault().register(this)
        binding = FragmentRechargeBinding.inflate(inflater, container, false)
        return  binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type == MessageType.WechatPay) {
            // If the parcelable is absent, the when below falls to else and reports code 0.
            val wxPayResult = BundleCompat.getParcelable(event.bundle, "key_parcelable", WXPayResult::class.java)
            when (wxPayResult?.errCode) {
                0 -> {
                    // Success is not shown here. It surfaces later through the getDisplayBalance
                    // observer once the balance reloads.
                    viewModel.refreshBalance()
                }
                -1 -> {
                    showToastText(getString(R.string.label_pay_failed))
                }
                -2 -> {
                    showToastText(getString(R.string.label_cancel_pay))
                }
                else -> {
                    // For example, errCode -3 shows the formatted error message with -3.
                    showToastText(getString(R.string.format_wechat_error, wxPayResult?.errCode ?: 0))
                }
            }
            // The pay result is posted sticky, so clear it once handled
            EventBus.getDefault().getStickyEvent(MessageEvent::class.java)?.let {
                EventBus.getDefault().removeStickyEvent(it)
            }
        }
    }

    /**
     * Only a check event updates the method. The uncheck that comes with checking the other radio
     * is ignored.
     */
    private val alipayCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            viewModel.getPaymentMethod().value = PaymentMethod.ALIPAY
        }
    }

    private val wxpayCheckedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        if (isChecked) {
            viewModel.getPaymentMethod().value = PaymentMethod.WXPAY
        }
    }

    lateinit var binding : FragmentRechargeBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        observeViewModel()

        bindListeners()
    }

    private fun bindListeners() {
        binding.closeImage.setOnClickListener { dismiss() }

        binding.alipayRadio.setOnCheckedChangeListener(alipayCheckedListener)
        binding.wechatPayRadio.setOnCheckedChangeListener(wxpayCheckedListener)

        binding.confirmButton.setOnClickListener {
            viewModel.pay(requireActivity())
        }
    }

    private fun observeViewModel() {
        // The dismiss listener is set before dismiss so that the callback fires only after the
        // dialog has closed. The value is then reset to null, so a later observation does not
        // repeat the success; the null emission is skipped by let.
        viewModel.getDisplayBalance().observe(this) {
            it?.let {
                showToastRes(R.string.label_recharge_succeed)
                this@RechargeFragment.setOnDismissListener {
                    paySuccessListener?.invoke(it)
                }
                this@RechargeFragment.dismiss()
                viewModel.getDisplayBalance().value = null
            }
        }

        viewModel.getPriceDifference().observe(viewLifecycleOwner) { price ->
            val intPrice = price.toInt()
            val hint = getString(
                R.string.format_tanbi_balance_and_difference,
                viewModel.balance.value?.toInt() ?: 0,
                intPrice
            )
            // The colour span covers the first occurrence of the difference's digits in the
            // formatted hint, from indexOf to indexOf plus the digit count.
            binding.hintText.text = hint.colorText(
                requireActivity().resolveThemeColor(R.attr.themeColor),
                hint.indexOf(intPrice.toString()),
                hint.indexOf(intPrice.toString()) + intPrice.toString().length
            )
        }

        viewModel.getPaymentMethod().observe(viewLifecycleOwner) {
            // The adapter receives the enum's name string, not the enum itself.
            adapter.setPaymentMethodName(it.name)

            binding.alipayRadio.run {
                // The listener is detached while the checked state is set in code. Otherwise the
                // change would write the method back to the view model and re-trigger this
                // observer.
                setOnCheckedChangeListener(null)
                isChecked = (it == PaymentMethod.ALIPAY)
                setOnCheckedChangeListener(alipayCheckedListener)
            }
            binding.wechatPayRadio.run {
                setOnCheckedChangeListener(null)
                isChecked = (it == PaymentMethod.WXPAY)
                setOnCheckedChangeListener(wxpayCheckedListener)
            }
        }

        viewModel.getSelectedCoinPackage().observe(viewLifecycleOwner) {
            adapter.selectedCoinPackage = it
            adapter.notifyDataSetChanged()
        }

        viewModel.coinPackages3.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    private fun initViews() {
        binding.tipsText.run {
            // The tips text becomes a spannable so that a clickable help link can be appended to
            // it.
            text = ("1. 兑换关系：1元=100炭币" +
                    "\n2. 增值功能购买成功后不可退款" +
                    "\n3. 炭币仅限炭炭平台内消费使用，充值后不可提现" +
                    "\n4. 若支付成功，但炭币未到账，点击 ")
                .toSpannable()
                .append("查看帮助".clickableText {
                    RechargeActivity.showNotArrivedHelp(requireActivity())
                })
            // LinkMovementMethod is needed for the clickable span to receive taps. A highlight
            // colour of 0 suppresses the tap highlight.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = 0
        }

        binding.priceList.run {
            // The packages are laid out in three columns.
            layoutManager = GridLayoutManager(requireActivity(), 3)
            adapter = this@RechargeFragment.adapter
        }
    }
}
