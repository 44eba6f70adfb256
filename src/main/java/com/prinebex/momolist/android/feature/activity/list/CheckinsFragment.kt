/*
 * Bottom sheet dialog that shows check-in challenge progress from three integers that newInstance
 * puts into the fragment arguments. onCreateView compares passed and total days to choose between
 * the finished and in-progress title and tip texts. It then fills the progress bar and adds one
 * numbered marker for each stage of the ChallengeType found for the total. Each marker is placed
 * along the bar with a ConstraintSet. In the finished state the main button is hidden and the
 * success group is shown. The buttons either dismiss the dialog or open the challenge page in
 * UrlActivity.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.data.remote.entites.response.ChallengeType
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.databinding.FragmentCheckinsBinding
import com.prinebex.momolist.android.databinding.StateViewBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

class CheckinsFragment : BaseBottomDialogFragment() {

    override fun getTheme(): Int {
        return R.style.TransparentBottomSheetDialog
    }


    /**
     * Falls back to 0 when there are no arguments; the other two values below do the same.
     */
    private val totalDay: Int by lazy { arguments?.getInt(KEY_TOTAL_DAY) ?: 0 }

    private val passedDay: Int by lazy { arguments?.getInt(KEY_PASSED_DAY) ?: 0 }

    private val rewardCoins: Int by lazy { arguments?.getInt(KEY_REWARD_COINS) ?: 0 }

    private lateinit var binding: FragmentCheckinsBinding

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onDismissClick(v: View) {
        dismiss()
    }

    private fun onChallengeClick(v: View) {
        UrlActivity.start(
            requireActivity(),
            "",
            UrlActivity.getFullUrl("/pages/check-in-challenge")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentCheckinsBinding = FragmentCheckinsBinding.inflate(
            inflater, container, false
        )
        this.binding = binding
        // Only exact equality counts as finished; for example, 7 of 7 shows the success texts, and
        // 0 of 0 does too.
        val isFinished = totalDay == passedDay
        if (isFinished) {
            binding.titleText.text = getString(R.string.format_n_days_challenge_success, totalDay)
            binding.tipsText.text = getString(
                R.string.format_finish_challenge_tips,
                totalDay,
                rewardCoins
            )
        } else {
            binding.titleText.text = getString(R.string.format_n_days_challenge, totalDay)
            // For example, 3 passed of 7 with 50 coins formats the values 3, 4 and 50.
            binding.tipsText.text = getString(
                R.string.format_continue_challenge_tips,
                passedDay,
                totalDay - passedDay,
                rewardCoins
            )
        }
        // For example, "3/7", with the bar's max at 7 and its progress at 3.
        binding.progressText.text = "$passedDay/$totalDay"
        binding.progressBar.max = totalDay
        binding.progressBar.progress = passedDay
        val challengeType = ChallengeType.getChallengeType(totalDay)
        // Each stage marker is placed along the progress bar by its share of the total days.
        for (stage in challengeType.stages) {
            val day = stage.toInt()
            val stateBinding = StateViewBinding.inflate(
                LayoutInflater.from(context),
                binding.progressLayout,
                false
            )
            // ConstraintSet addresses views by id, and every marker comes from the same layout, so
            // each needs a unique id to get its own constraints.
            stateBinding.root.id = View.generateViewId()
            // A stage counts as reached once passedDay is at or past it; for example, 3 passed
            // marks stage 3 as achieved and stage 7 as not.
            stateBinding.root.background = if (passedDay >= day) {
                requireActivity().getDrawableCompat(R.drawable.ic_achieved)
            } else {
                requireActivity().getDrawableCompat(R.drawable.ic_achieve)
            }
            stateBinding.root.text = day.toString()
            binding.progressLayout.addView(stateBinding.root)
            // Cloned after addView so that the set includes the new marker, and cloned again on
            // each pass so that the markers placed before it keep their constraints when applyTo
            // rewrites the layout.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.progressLayout)
            // With both its left and right sides tied to the bar, the marker spans the bar's
            // width, so the horizontal bias below can slide it along the bar.
            constraintSet.connect(
                stateBinding.root.id,
                ConstraintSet.LEFT,
                binding.progressBar.id,
                ConstraintSet.LEFT
            )
            // Top and bottom are tied to the parent layout, which centres the marker vertically.
            constraintSet.connect(
                stateBinding.root.id,
                ConstraintSet.TOP,
                binding.progressLayout.id,
                ConstraintSet.TOP
            )
            constraintSet.connect(
                stateBinding.root.id,
                ConstraintSet.BOTTOM,
                binding.progressLayout.id,
                ConstraintSet.BOTTOM
            )
            constraintSet.connect(
                stateBinding.root.id,
                ConstraintSet.RIGHT,
                binding.progressBar.id,
                ConstraintSet.RIGHT
            )
            // The bias is the stage's share of the total; for example, day 3 of 7 gives about 0.43
            // of the way from the left.
            constraintSet.setHorizontalBias(
                stateBinding.root.id, day.toFloat() / totalDay
            )
            constraintSet.applyTo(binding.progressLayout)
        }
        binding.btMain.visibility = if (isFinished) {
            View.GONE
        } else {
            View.VISIBLE
        }
        binding.groupSucceeded.visibility = if (isFinished) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // btMain and leftButton both just dismiss, while rightButton opens the page and leaves the
        // dialog open.
        binding.btMain.setOnClickListener(this::onCloseClick)
        binding.leftButton.setOnClickListener(this::onDismissClick)
        binding.rightButton.setOnClickListener(this::onChallengeClick)
        return binding.root
    }

    companion object {

        private const val KEY_TOTAL_DAY = "KEY_TOTAL_DAY"

        private const val KEY_PASSED_DAY = "KEY_PASSED_DAY"

        private const val KEY_REWARD_COINS = "KEY_REWARD_COINS"

        /**
         * The values go into the arguments bundle rather than into fields, so the lazy properties
         * can read them again after the fragment is recreated.
         */
        fun newInstance(totalDay: Int, passedDay: Int, rewardCoins: Int): CheckinsFragment {
            val fragment = CheckinsFragment()
            val args = Bundle()
            args.putInt(KEY_TOTAL_DAY, totalDay)
            args.putInt(KEY_PASSED_DAY, passedDay)
            args.putInt(KEY_REWARD_COINS, rewardCoins)
            fragment.arguments = args
            return fragment
        }
    }

}
