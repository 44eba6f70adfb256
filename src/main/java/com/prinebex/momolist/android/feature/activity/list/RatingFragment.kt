/*
 * Shows a bottom sheet that asks the user to rate the app. Each of its three controls first logs a
 * FeedbackEvent through RatingViewModel, then does its own action, then dismisses the sheet.
 * Closing only logs Cancel. Complaining opens the help-center contact page in UrlActivity. Praise
 * sends the user to an app store chosen by the device ROM.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.blankj.utilcode.util.RomUtils
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.FeedbackEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.utils.AppMarketUtils
import com.prinebex.momolist.android.databinding.FragmentRatingBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

class RatingFragment : BaseBottomDialogFragment() {

    /**
     * Scoped to the hosting activity, so other fragments of that activity share this instance, and
     * dismissing the dialog does not clear it.
     */
    private val viewModel: RatingViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RatingViewModel::class.java)
    }

    private lateinit var binding: FragmentRatingBinding

    override fun isHideable(): Boolean = false

    override fun isDraggable(): Boolean = false

    override fun getTheme(): Int = R.style.TransparentBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each listener is a method reference taking the clicked View, which the handlers ignore.
        binding.closeImage.setOnClickListener(::onCancelClicked)
        binding.complainButton.setOnClickListener(::onComplainClicked)
        binding.praiseButton.setOnClickListener(::onPraiseClicked)
    }

    private fun onCancelClicked(view: View) {
        viewModel.submitFeedback(FeedbackEvent.Cancel)
        dismiss()
    }

    private fun onComplainClicked(view: View) {
        viewModel.submitFeedback(FeedbackEvent.IWantToComplain)
        // The activity is started before dismiss(), while requireActivity() can still resolve the
        // host.
        UrlActivity.start(
                requireActivity(),
                getString(R.string.label_contract_tantan),
                UrlActivity.getFullUrl("/pages/help-center/contact")
        )
        dismiss()
    }

    private fun onPraiseClicked(view: View) {
        viewModel.submitFeedback(FeedbackEvent.FiveStarPraise)
        // Oppo ROMs use rateApp, Vivo ROMs use rateOnBbkStore with the activity, and any other ROM
        // falls back to openMarketDetails.
        when {
            RomUtils.isOppo() -> AppMarketUtils().rateApp(requireActivity())
            RomUtils.isVivo() -> AppMarketUtils().rateOnBbkStore(requireActivity())
            else -> AppMarketUtils().openMarketDetails()
        }
        dismiss()
    }
}
