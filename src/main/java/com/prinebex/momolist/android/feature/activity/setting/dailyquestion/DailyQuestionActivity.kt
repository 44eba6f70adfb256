/*
 * Runs a daily question screen in which the view model's LiveData drives the UI. The activity
 * shows the question, a list of lettered options and, once an option is picked, a reward popup
 * with a sound plus an analysis tip. Tapping an unanswered option calls selectOption on the view
 * model, which updates the option list and the selected option. The observers repaint from that
 * state. API, connect and unknown errors each reveal the same network error view. Both the back
 * gesture and the toolbar back icon finish with RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.setting.dailyquestion

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.Option
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.styledBadgeText
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.core.utils.sound.SoundPlayer
import com.prinebex.momolist.android.databinding.ActivityDailyQuestionBinding
import com.prinebex.momolist.android.databinding.ItemOptionBinding
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class DailyQuestionActivity : BaseVBActivity<ActivityDailyQuestionBinding>() {
    /**
     * Inflated lazily and handed out by createBinding, so the base class and this activity work on
     * one binding instance.
     */
    private val binding by lazy { ActivityDailyQuestionBinding.inflate(layoutInflater) }

    private val viewModel: DailyQuestionViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Assigned in setupOptionList and read by the options observer, which passes it each new list.
     */
    lateinit var optionAdapter: OptionAdapter

    private val flyInAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.fly_in_anime)
    }

    private val flyOutAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.fly_out_anime)
    }

    /**
     * Enabled from the start, so every back press goes through finishWithResult and the result is
     * set before the activity closes.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = finishWithResult()
    }

    /**
     * Indexed by an option's order minus one: order 1 gives 'A' and order 5 gives 'E'. Any order
     * outside 1 to 5 throws when the row binds.
     */
    private val optionLetters = arrayOf('A', 'B', 'C', 'D', 'E')

    override fun createBinding(): ActivityDailyQuestionBinding = binding

    override fun getViewModelList(): List<DailyQuestionViewModel> = listOf(viewModel)

    /**
     * The base handling runs first, then the error view is shown. The two handlers below follow
     * the same pattern.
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

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        observeViewModel()

        setupOptionList()
    }

    private fun observeViewModel() {
        viewModel.question
            .observe(this) { question ->
                binding.tvQuestion.text = question
            }

        viewModel.noQuestion
            .observe(this) { correct ->
                if (!correct) return@observe
                binding.ivCorrect.isVisible = true
                binding.divider.isVisible = true

                binding.tvTips.apply {
                    isVisible = true
                    // A blank analysis leaves the tip view visible with its current text. The
                    // return exits only the apply block, after the visibility is already set.
                    val tips = viewModel.selectedAnalysis.ifBlank { null } ?: return@apply
                    // The tip label is drawn as a badge in the theme color, at the tip view's own
                    // text size, and the analysis is appended after it.
                    text = context.getString(R.string.label_tantan_tips).styledBadgeText(
                        bgColor = resolveThemeColor(R.attr.themeColor),
                        textColor = getColorCompat(android.R.color.white),
                        textSize = textSize
                    ).append(tips)
                }
            }

        viewModel.selectedOption
            .observe(this) {
                // Null means the last selection was already handled; see the reset at the end of
                // this observer.
                it ?: return@observe

                binding.viewAward.apply {
                    // The coin count alone decides right or wrong: 10 or more coins counts as
                    // correct and plays the correct sound, while 5 coins plays the error sound.
                    // The adapter uses the same threshold.
                    val correct = it.coins >= 10
                    if (correct) playCorrectSound() else playErrorSound()
                    content.text = getString(R.string.label_answer_reward)
                    score.text = getString(R.string.format_plus_nums, "${it.coins}")

                    // The reward popup is shown at once and hidden again 1500 ms later by the
                    // posted runnable.
                    contentLayout.isVisible = true
                    contentLayout.animation = flyInAnimation
                    contentLayout.postDelayed({
                        contentLayout.isVisible = false
                        contentLayout.animation = flyOutAnimation
                    }, 1500)

                    // Reveals the same answered state as the noQuestion observer, including the
                    // tip.
                    binding.ivCorrect.isVisible = true
                    binding.divider.isVisible = true

                    binding.tvTips.apply {
                        isVisible = true
                        val tips = viewModel.selectedAnalysis.ifBlank { null } ?: return@apply
                        text = context.getString(R.string.label_tantan_tips).styledBadgeText(
                            bgColor = resolveThemeColor(R.attr.themeColor),
                            textColor = getColorCompat(android.R.color.white),
                            textSize = textSize
                        ).append(tips)
                    }
                }

                // Clearing the value lets each selection drive the popup and sound only once,
                // because the null check above skips the reset emission.
                viewModel.selectedOption.value = null
            }

        viewModel.options
            .observe(this) {
                // A copy, as the adapter skips the list it already holds (the view model edits it in place).
                optionAdapter.submitList(it.toList())
            }
    }

    private fun setupOptionList() {
        binding.rvQuestions.run {
            optionAdapter = OptionAdapter().apply {
                // The position indexes the view model's list, so that list and the adapter's copy
                // must keep the same order.
                addOnItemChildClickListener(R.id.cl_parent) { _, _, position ->
                    val option = viewModel.options.value!![position]
                    // Any non-null isSelect, true or false, marks the question as answered, so
                    // later taps are ignored.
                    val isSelected = option.isSelect != null
                    if (isSelected) return@addOnItemChildClickListener
                    viewModel.selectOption(position)
                }
            }
            adapter = optionAdapter
        }
    }

    /**
     * Sets the toolbar background, turns the start icon into a back button that finishes with a
     * result, and sets the title.
     */
    override fun onWindowReady() = binding.toolbar.run {
        contentLayout.setBackgroundColor(getColorCompat(R.color.color_bg_personal_center))

        startIcon.apply {
            setImageRes(context, R.drawable.ic_back)
            show()
            setOnClickListener { finishWithResult() }
        }

        titleContent.text = getString(R.string.label_daily_qustion)
    }

    override fun applyDialogColors() {
        // Only dark mode recolors the status and navigation bars; in light mode the window keeps
        // its existing colors.
        if (AppearanceSettings.isDarkMode(this)) {
            window.apply {
                statusBarColor = getColorCompat(R.color.color_bg_personal_center)
                navigationBarColor = getColorCompat(R.color.color_bg_personal_center)
            }
        }
    }

    private fun playCorrectSound() {
        // openFd throws if the asset is not found.
        val afd = self.assets.openFd("correct.mp3")
        SoundPlayer.playAsset(afd)
    }

    private fun playErrorSound() {
        val afd = self.assets.openFd("error.mp3")
        SoundPlayer.playAsset(afd)
    }

    /**
     * Called by the back callback and the toolbar icon, so the caller gets RESULT_OK whichever way
     * the screen is left.
     */
    fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * An inner class, so binding can use the activity's optionLetters and resources.
     */
    inner class OptionAdapter : BaseQuickAdapter<Option, OptionAdapter.VH>() {
        inner class VH(
            parent: ViewGroup,
            val binding: ItemOptionBinding = ItemOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ) = VH(parent)

        /**
         * Each row is drawn from isSelect. Null means unanswered and gives a plain row. True marks
         * the chosen option, colored green or red by its coins. Any other value marks a non-chosen
         * option after answering, drawn neutrally but still showing its coins.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: Option?): Unit = holder.binding.run {
            /**
             * A null item leaves the recycled row as it was.
             */
            item ?: return

            tvOrder.text = optionLetters[item.order - 1].toString()
            tvContent.text = item.content

            when (item.isSelect) {
                null -> {
                    container.setBackgroundResource(R.drawable.bg_option)
                    tvTanbi.isVisible = false
                    divider.setBackgroundColor(this@DailyQuestionActivity.getColor(R.color.color_separate_line))
                }

                true -> {
                    // With 12 coins the row turns green with the theme color; with 0 coins it
                    // turns red with the error color.
                    val correct = item.coins >= 10
                    container.setBackgroundResource(
                        if (correct) R.drawable.bg_option_green
                        else R.drawable.bg_option_red
                    )
                    container.foreground = getDrawableCompat(
                        if (correct) R.drawable.fg_option_green
                        else R.drawable.fg_option_red
                    )
                    tvTanbi.apply {
                        isVisible = true
                        setBackgroundResource(
                            if (correct) R.drawable.bg_option_tanbi_green
                            else R.drawable.bg_option_tanbi_red
                        )
                        setTextColor(
                            resolveThemeColor(
                                if (correct) R.attr.themeColor
                                else R.attr.errorColor
                            )
                        )
                        text =
                            this@DailyQuestionActivity.getString(R.string.format_plus_nums, "${item.coins}")
                    }
                    divider.setBackgroundColor(
                        this@DailyQuestionActivity.getColor(
                            if (correct) R.color.color_option_green_separate
                            else R.color.color_option_red_separate
                        )
                    )
                }

                else -> {
                    container.setBackgroundResource(R.drawable.bg_option)
                    container.foreground = null
                    tvTanbi.apply {
                        isVisible = true
                        setBackgroundResource(R.drawable.bg_option_tanbi)
                        setTextColor(getColorCompat(R.color.color_option_text_tanbi))
                        text =
                            this@DailyQuestionActivity.getString(R.string.format_plus_nums, "${item.coins}")
                    }
                    divider.setBackgroundColor(this@DailyQuestionActivity.getColor(R.color.color_separate_line))
                }
            }
        }
    }
}
