/*
 * Shows the wrong-answer list as a full-screen dialog and reads and drives the
 * ChoiceQuestionViewModel it shares with the host activity. onCreateView inflates the binding
 * first, then wires observers, views and click handlers, and all three of those read that binding.
 * The observed LiveData fields act as one-shot signals: each non-null value triggers an action
 * (refresh the list, close, open the bulk editor) and is then reset to null. An EventBus message
 * about an updated interpretation asks the ViewModel to refresh, and the result comes back through
 * the refreshed signal.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.enableBackKeyDismiss
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.databinding.FragmentWrongBookBinding
import com.prinebex.momolist.android.feature.activity.spelling.adapter.WrongBookAdapter
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The wrong book.
 *
 */
class WrongBookFragment : BaseFullScreenDialogFragment() {

    /**
     * Scoped to requireActivity(), so this dialog sees the same questions, wrong answers and
     * progress as the host activity and any other fragment scoped to it.
     */
    private val viewModel by lazy {
        ViewModelProvider(requireActivity())[ChoiceQuestionViewModel::class.java]
    }

    private val adapter by lazy {
        WrongBookAdapter(requireActivity())
    }

    private lateinit var binding: FragmentWrongBookBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the three calls below, because each of them dereferences the lateinit
        // binding and would throw if it were unset.
        binding = FragmentWrongBookBinding.inflate(inflater, container, false)

        observeData()
        setupViews()
        bindClickListeners()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.enableBackKeyDismiss()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the dialog returns to the foreground, and EventBus throws
        // if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering only here keeps events arriving while the dialog is stopped but not
        // destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other MessageEvent type is ignored.
        if (event.type == MessageType.UPDATED_MIAO_JI_INTERPRETATION) {
            viewModel.refreshWrongQuestions()
        }
    }

    private fun setupViews() {
        // Only in dark mode are the status bar and toolbar recoloured to the dialog background; in
        // light mode they keep their existing colours.
        activity?.also { hostActivity ->
            if (AppearanceSettings.isDarkMode(hostActivity)) {
                activity?.window?.statusBarColor =
                    hostActivity.resolveThemeColor(R.attr.dialogBackgroundColor)
                binding.toolbar.contentLayout.setBackgroundColor(
                    hostActivity.resolveThemeColor(R.attr.dialogBackgroundColor)
                )
            }
        }

        binding.toolbar.run {
            titleContent.text = getString(R.string.label_wrong_book)

            startText.let {
                it.visibility = View.VISIBLE
                it.textSize = 16f
                it.setTextColor(it.context.resolveThemeColor(R.attr.themeColor))
                it.text = getString(R.string.label_retest)
            }

            endText.let {
                it.visibility = View.VISIBLE
                it.textSize = 16f
                it.setTextColor(it.context.resolveThemeColor(R.attr.themeColor))
                it.text = getString(R.string.label_bulk_new_words)
            }
        }

        // These header figures are set once here; the refreshed observer updates the list but not
        // these counts.
        binding.tvWordsNum.text =
            getString(R.string.format_total_test_words, viewModel.questions.size)
        // The pattern "0" drops the fraction, so a progressPercent of 87.6 is shown as "88%".
        binding.tvAccuracyRate.text = SpannableStringBuilder(getString(R.string.label_correct_rate))
            .append(" ")
            .append(
                "${DecimalFormat("0").format(viewModel.progressPercent)}%".colorText(
                    requireContext().resolveThemeColor(R.attr.themeColor)
                )
            )

        binding.rvWrongBook.run {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            adapter = this@WrongBookFragment.adapter.apply {
                setOnItemActionListener(object : WrongBookAdapter.OnItemActionListener {
                    override fun onItemClick(voc: Vocabulary) {
                        viewModel.playVocabulary(voc)
                    }

                    override fun onItemLongClick(voc: Vocabulary): Boolean {
                        // Returning true consumes the long press, so the plain click handler does
                        // not also fire.
                        WordExpansionActivity.start(this@WrongBookFragment.adapter.context, voc.vocId, voc.spelling)
                        return true
                    }
                })
            }
        }

        // First fill of the list; later refills come from the refreshed observer.
        adapter.setItems(viewModel.wrongQuestions.map { it.vocabulary })
    }

    private fun bindClickListeners() {
        binding.toolbar.run {
            startText.setOnClickListener {
                // Retest: empty the wrong list, reset the questions, then close the dialog.
                viewModel.clearWrongQuestions()
                viewModel.resetQuestions()
                dismiss()
            }
            endText.setOnClickListener {
                // The bulk editor is not opened here; it opens only when readyState emits.
                viewModel.clearSelectable()
            }
        }

        binding.btnTestWrongBook.setOnClickListener {
            // The dialog closes only when initialized emits a non-null value (see observeData).
            viewModel.loadQuestionsAgain()
        }

        binding.btnFinishStudy.setOnClickListener {
            viewModel.saveStudyPlanAndBackup()

        }
    }

    private fun observeData() {
        // Writing null back after handling means a new observer, for example after a configuration
        // change, does not repeat the action. The null write itself reaches the observer but is
        // skipped by the null check.
        viewModel.refreshed.observe(viewLifecycleOwner, { it ->
            if (it != null) {
                adapter.setItems(viewModel.wrongQuestions.map { it.vocabulary })

                viewModel.refreshed.value = null
            }
        })

        viewModel.initialized.observe(viewLifecycleOwner, { it ->
            if (it != null) {
                dismiss()

                viewModel.initialized.value = null
            }
        })

        viewModel.readyState.observe(viewLifecycleOwner, { it ->
            if (it != null) {
                // Shown on the activity's fragment manager with no tag, so it is not tied to this
                // dialog's lifetime.
                BulkEditNewWordsFragment().show(requireActivity().supportFragmentManager, null)

                viewModel.readyState.value = null
            }
        })
    }
}
