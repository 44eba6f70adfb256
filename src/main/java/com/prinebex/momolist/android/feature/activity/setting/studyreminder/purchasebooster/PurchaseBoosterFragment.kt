/*
 * Shows a bottom sheet that offers two reminder packages as cards. The user picks one, and the
 * sheet opens settlement to buy it, or opens recharge when the wallet balance is too low. Goods
 * and balance come from the StudyReminderViewModel that the sheet shares with its host activity,
 * and their observers fill in the cards and refresh the selection. selectedIndex is the only local
 * state, and updateSelection reads it with the live data to set the price, the button label and
 * the card colours. A finished purchase reports back through the settlement callback, which
 * reloads reminders in the shared view model.
 */
package com.prinebex.momolist.android.feature.activity.setting.studyreminder.purchasebooster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.StringUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.showToastText
import com.prinebex.momolist.android.databinding.FragmentPurchaseBoosterBinding
import com.prinebex.momolist.android.feature.activity.setting.studyreminder.StudyReminderViewModel
import com.prinebex.momolist.android.feature.common.fragment.recharge.RechargeFragment
import com.prinebex.momolist.android.feature.common.fragment.settlement.SettlementFragment
import kotlin.math.ceil

class PurchaseBoosterFragment : BaseBottomDialogFragment() {

    private val bindingLazy = lazy { FragmentPurchaseBoosterBinding.inflate(layoutInflater) }
    private val binding: FragmentPurchaseBoosterBinding by bindingLazy

    /**
     * Scoped to the activity, so the goods and balance loaded by the reminder screen are seen
     * here, and loadReminders updates that screen too.
     */
    private val viewModelLazy = activityViewModels<StudyReminderViewModel>()
    private val viewModel: StudyReminderViewModel by viewModelLazy

    // Index of the selected good: 0 for the first card, 1 for the second
    private var selectedIndex = 0
    /**
     * This is null until goods load, or when the list has no item at selectedIndex.
     */
    private val selectedGood get() = viewModel.goodsLiveData.value?.goods?.getOrNull(selectedIndex)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeData()
    }

    private fun bindClickListeners() = with(binding) {
        closeIcon.setOnClickListener {
            dismiss()
        }
        messageReminderCard.setOnClickListener {
            selectedIndex = 0
            updateSelection()
        }
        phoneReminderCard.setOnClickListener {
            selectedIndex = 1
            updateSelection()
        }
        actionButton.setOnClickListener {
            // If the goods have not loaded yet, the tap does nothing and the sheet stays open.
            val g = selectedGood ?: return@setOnClickListener
            val act = activity ?: return@setOnClickListener
            val fm = act.supportFragmentManager

            // A purchase goes through settlement. When funds fall short, recharge opens instead,
            // given the package price as the amount to top up.
            if (isBalanceSufficient()) {
                SettlementFragment.newInstance(g.attributes.type, g.id).apply {
                    setUnlockCallback {
                        showToastText(StringUtils.getString(R.string.format_has_purchased, it.name))
                        viewModel.loadReminders()
                    }
                }.show(fm, null)
            } else {
                RechargeFragment.newInstance(g.androidPromotionPrice).show(fm, null)
            }

            // The sheet closes after either dialog is shown.
            dismiss()
        }
    }

    private fun observeData() = with(binding) {
        viewModel.balanceLiveData.observe(viewLifecycleOwner) {
            tanbiBalanceText.text = getString(R.string.format_tanbi_balance, it)
        }

        viewModel.goodsLiveData.observe(viewLifecycleOwner) {
            // The cards are filled only when both goods exist, because the list is expected to
            // hold the message card first and the phone card second.
            val message = it.goods?.getOrNull(0) ?: return@observe
            val phone = it.goods?.getOrNull(1) ?: return@observe

            messageReminderTitle.text = message.name
            phoneReminderTitle.text = phone.name
            messageReminderPrice.text = getString(
                R.string.format_tanbi,
                message.androidPromotionPrice.toInt().toString()
            )
            phoneReminderPrice.text = getString(
                R.string.format_tanbi,
                phone.androidPromotionPrice.toInt().toString()
            )

            // Rerun after the goods arrive, because the price, label and colours depend on
            // selectedGood, which was null before.
            updateSelection()
        }
    }

    private fun updateSelection() = with(binding) {
        priceText.text = selectedGood?.androidPromotionPrice?.toInt().toString()
        actionButton.text = if (isBalanceSufficient()) {
            getString(R.string.label_buy_now)
        } else {
            getString(R.string.label_are_insufficient_please_recharge)
        }

        messageReminderCard.apply {
            // The selected card gets the theme colour stroke and the dialog background, and the
            // other card blends into backgroundTop.
            strokeColor = if (selectedIndex == 0) {
                context.resolveThemeColor(R.attr.themeColor)
            } else {
                context.resolveThemeColor(R.attr.backgroundTop)
            }
            setCardBackgroundColor(
                if (selectedIndex == 0) {
                    context.resolveThemeColor(R.attr.dialogBackgroundColor)
                } else {
                    context.resolveThemeColor(R.attr.backgroundTop)
                }
            )
        }
        phoneReminderCard.apply {
            strokeColor = if (selectedIndex == 1) {
                context.resolveThemeColor(R.attr.themeColor)
            } else {
                context.resolveThemeColor(R.attr.backgroundTop)
            }
            setCardBackgroundColor(
                if (selectedIndex == 1) {
                    context.resolveThemeColor(R.attr.dialogBackgroundColor)
                } else {
                    context.resolveThemeColor(R.attr.backgroundTop)
                }
            )
        }
    }

    private fun isBalanceSufficient(): Boolean {
        // A balance that has not loaded counts as 0.
        val balance = viewModel.balanceLiveData.value ?: 0
        val price = selectedGood?.androidPromotionPrice ?: 0.0
        // The price is rounded up before it is compared. A price of 9.2 needs a balance of 10, so
        // a balance of 9 is not enough, even though the card shows 9.
        return balance >= ceil(price)
    }

    /**
     * The sheet can't be swiped or dragged away, so it closes only through the close icon or the
     * action button.
     */
    override fun isHideable() = false

    override fun getTheme(): Int =
        R.style.TransparentBottomSheetDialog

    override fun isDraggable(): Boolean {
        return false
    }
}
