/*
 * Shows a bottom sheet for one goods item, with its price and the user's balance, and lets the
 * user unlock or buy it, or open a recharge sheet when the balance is short. The arguments from
 * newInstance are read lazily and passed to an activity-scoped view model in onCreate, so the
 * fetch starts before the view exists. Observers on that view model fill the labels and toggle the
 * button while unlocking runs. When an unlock succeeds, they call the caller's callback and
 * dismiss the sheet. setUnlockCallback must be called before an unlocked good arrives.
 */
package com.prinebex.momolist.android.feature.common.fragment.settlement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.FragmentSettlementBinding
import com.prinebex.momolist.android.feature.common.fragment.recharge.RechargeFragment

class SettlementFragment : BaseBottomDialogFragment() {

    companion object {

        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_GOODS_ID = "KEY_GOODS_ID"
        private const val KEY_QUERY_BY_TYPE = "KEY_QUERY_BY_TYPE"
        private const val KEY_DIALOG_TITLE = "KEY_DIALOG_TITLE"

        /**
         * All four values go into the arguments bundle, so they survive fragment recreation. A
         * null type or goodsId is stored as null and read back as null.
         */
        fun newInstance(
            type: String? = null,
            goodsId: String? = null,
            queryByType: Boolean = true,
            dialogTitle: String? = null
        ): SettlementFragment {
            return SettlementFragment().apply {
                arguments = bundleOf(
                    KEY_TYPE to type,
                    KEY_GOODS_ID to goodsId,
                    KEY_QUERY_BY_TYPE to queryByType,
                    KEY_DIALOG_TITLE to dialogTitle
                )
            }
        }

    }

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    // views
    private lateinit var binding: FragmentSettlementBinding

    // state
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(SettlementViewModel::class.java) }
    private val type: String? by lazy { arguments?.getString(KEY_TYPE) }
    private val goodsId: String? by lazy { arguments?.getString(KEY_GOODS_ID) }
    /**
     * The true fallback applies only when there are no arguments at all. A bundle from newInstance
     * always holds this key.
     */
    private val queryByType: Boolean by lazy { arguments?.getBoolean(KEY_QUERY_BY_TYPE) ?: true }
    private val dialogTitle: String? by lazy { arguments?.getString(KEY_DIALOG_TITLE) }
    /**
     * Reading this before setUnlockCallback has run throws, so the callback has to be set before
     * any unlock completes.
     */
    private lateinit var onUnlockSucceededCallback: (GoodsList.Good) -> Unit

    fun setUnlockCallback(onUnlockSucceeded: (GoodsList.Good) -> Unit) {
        onUnlockSucceededCallback = onUnlockSucceeded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch runs here, once per fragment creation. The results arrive later through the
        // observers registered in onViewCreated.
        viewModel.fetchGoods(type, goodsId, queryByType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettlementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun isDraggable() = false

    override fun isHideable() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindDialogTitle()
        observeViewModel()
        bindClickListeners()
    }

    private fun bindDialogTitle() {
        dialogTitle?.let { binding.tvTitle.text = it }
    }

    private fun observeViewModel() {
        viewModel.goodLiveData.observe(viewLifecycleOwner) { goods ->
            binding.tvGoodsName.text = goods.name
            // The price is truncated toward zero for display, so 9.9 shows as 9.
            binding.tvSellingPrice.text = getString(R.string.format_tanbi, goods.androidPromotionPrice.toInt().toString())
            binding.tvTheAmount.text = goods.androidPromotionPrice.toInt().toString()
            bindGoodsAction(goods)
        }
        viewModel.balanceLiveData.observe(viewLifecycleOwner) { balance ->
            binding.tvSettlePrecautions.text = getString(R.string.format_settlement_precautions, balance.toInt())
        }
        viewModel.unlockingLiveData.observe(viewLifecycleOwner) { unlocking ->
            unlocking ?: return@observe
            binding.btUnlock.apply {
                isEnabled = !unlocking
                text = if (unlocking) {
                    getString(R.string.label_unlocking)
                } else {
                    getString(R.string.label_confirm_to_unlock)
                }
            }
            // Resetting to null consumes the event, so a re-attached observer does not replay a
            // stale state. The null check above skips that reset value.
            viewModel.unlockingLiveData.value = null
        }
        viewModel.unlockedGoodLiveData.observe(viewLifecycleOwner) { goods ->
            goods ?: return@observe
            // For a master key, the callback and dismissal wait until the dialog's center button
            // is pressed. Any other good is handed back at once.
            if (goods.isMasterKey) {
                OperationDialog.Builder(requireActivity())
                    .setTitle(R.string.master_key_unlocked_title)
                    .setMessage(R.string.master_key_unlocked_message)
                    .setCenterButton(R.string.master_key_unlocked_center_button) {
                        onUnlockSucceededCallback(goods)
                        dismiss()
                    }
                    .create()
                    .show()
            } else {
                onUnlockSucceededCallback(goods)
                dismiss()
            }
            viewModel.unlockedGoodLiveData.value = null
        }
    }

    private fun bindGoodsAction(goods: GoodsList.Good) {
        // The label is chosen from the balance known when the goods arrive, and a missing balance
        // counts as 0.0. For example, a price of 5.0 with no balance loaded yet shows the recharge
        // label. Balance updates alone do not re-run this choice.
        binding.btUnlock.text = if ((viewModel.balanceLiveData.value ?: 0.0) < goods.androidPromotionPrice) {
            getString(R.string.label_are_insufficient_please_recharge)
        } else if (goods.isMasterKey || goods.isEquipment) {
            getString(R.string.label_confirm_to_unlock)
        } else {
            getString(R.string.label_confirm_to_buy)
        }
    }

    private fun bindClickListeners() {
        binding.let {
            it.ivClose.setOnClickListener(::onCancelClick)
            it.btUnlock.setOnClickListener(::onConfirmClick)
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // If the goods or the balance has not loaded yet, the click does nothing.
        val goods = viewModel.goodLiveData.value ?: return
        val balance = viewModel.balanceLiveData.value ?: return
        // A balance exactly equal to the price is enough, so 10.0 against 10.0 unlocks.
        if (goods.androidPromotionPrice <= balance) {
            viewModel.unlockGood()
        } else {
            // The recharge sheet is opened for the full price. After a successful payment, the
            // view model is asked to refresh.
            val rechargeFragment = RechargeFragment.newInstance(goods.androidPromotionPrice)
            rechargeFragment.setOnPaySuccessListener {
                viewModel.refreshGood()
            }
            // The hosting context must be an AppCompatActivity, or this cast throws.
            rechargeFragment.show((context as AppCompatActivity).supportFragmentManager, null)
        }
    }

}
