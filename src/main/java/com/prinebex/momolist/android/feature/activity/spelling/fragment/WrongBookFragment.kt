/*
 * Full-screen dialog that lists the spelled vocabulary from the activity-scoped SpellingViewModel,
 * with a header showing the word count and a rounded accuracy percentage. Taps and long presses on
 * rows go back through the adapter listener to pronounce a word or open its expansion screen.
 * Toolbar texts and the two buttons send their clicks through companion helpers to view-model
 * actions, and some of these also dismiss the dialog. Two LiveData fields act as one-shot signals:
 * each is handled when non-null and then set back to null. While the fragment is registered, an
 * EventBus subscription refreshes interpretations when one message type arrives.
 */
package com.prinebex.momolist.android.feature.activity.spelling.fragment

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.colorText
import com.prinebex.momolist.android.core.extension.enableBackKeyDismiss
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.utils.AppearanceSettings
import com.prinebex.momolist.android.databinding.FragmentWrongBookBinding
import com.prinebex.momolist.android.feature.activity.spelling.SpellingViewModel
import com.prinebex.momolist.android.feature.activity.spelling.adapter.WrongBookAdapter
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import java.text.DecimalFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WrongBookFragment : BaseFullScreenDialogFragment() {

    /**
     * Static helpers take the fragment as an argument because the companion has no instance; being
     * inside the class, they can reach its private viewModel and adapter.
     */
    companion object {


        private fun viewModelOf(fragment: WrongBookFragment) : SpellingViewModel {
            return fragment.viewModel
        }

        private fun adapterOf(fragment: WrongBookFragment) : WrongBookAdapter {
            return fragment.adapter
        }

        private fun onBulkNewWordsClicked(fragment: WrongBookFragment, view: View) {
            viewModelOf(fragment).syncAndBackUp()
        }

        /**
         * Resets the spelling state and closes the dialog.
         */
        private fun onRetestClicked(fragment: WrongBookFragment, view: View) {
            viewModelOf(fragment).resetSpellingState()
            fragment.dismiss()
        }

        private fun onClearClicked(fragment: WrongBookFragment, view: View) {
            viewModelOf(fragment).selectUnfamiliarVocs()
        }

        /**
         * Restarts spelling and closes the dialog.
         */
        private fun onStartTestClicked(fragment: WrongBookFragment, view: View) {
            viewModelOf(fragment).restartSpelling()
            fragment.dismiss()
        }

    }

    private lateinit var binding: FragmentWrongBookBinding

    /**
     * Lazy so that requireActivity is not called before the fragment is attached; it is scoped to
     * the activity, so the state it holds is the activity's.
     */
    private val viewModel: SpellingViewModel by lazy {
        requireActivity().let {
            ViewModelProvider(it).get(SpellingViewModel::class.java)
        }
    }

    private val adapter: WrongBookAdapter by lazy {
        WrongBookAdapter(requireActivity())
    }

    /**
     * Setting a signal back to null fires the observer again, and the null check ignores that
     * second call. syncDoneLive is cleared only when sourceVocsData holds a list, because the
     * reset sits inside the let.
     */
    private fun observeLiveData() {
        viewModel.syncDoneLive.observe(viewLifecycleOwner) {
            if (it != null) {
                viewModel.sourceVocsData.value?.toMutableList()?.let { newData ->
                    adapter.setItems(newData)
                    viewModel.syncDoneLive.value = null
                }
            }
        }

        viewModel.allSelectedLive.observe(viewLifecycleOwner) {
            if (it != null) {
                // Opens the bulk-edit sheet on the activity's fragment manager, so it can outlive
                // this dialog.
                BulkEditNewWordsFragment().show(requireActivity().supportFragmentManager, null)
                viewModel.allSelectedLive.value = null
            }
        }
    }

    private fun setupViews() {
        // In dark mode, the status bar and toolbar take the dialog background colour; in light
        // mode they keep their existing colours.
        activity?.let { activity ->
            if (AppearanceSettings.isDarkMode(activity)) {
                activity.window?.statusBarColor = activity.resolveThemeColor(R.attr.dialogBackgroundColor)
                binding.toolbar.contentLayout.setBackgroundColor(activity.resolveThemeColor(R.attr.dialogBackgroundColor))
            }
        }

        binding.toolbar.let { toolbar ->
            toolbar.titleContent.text = getString(R.string.label_wrong_book)

            toolbar.startText.let {
                it.visibility = View.VISIBLE
                it.textSize = 16f
                it.setTextColor(it.context.resolveThemeColor(R.attr.themeColor))
                it.text = getString(R.string.label_retest)
            }

            toolbar.endText.let {
                it.visibility = View.VISIBLE
                it.textSize = 16f
                it.setTextColor(it.context.resolveThemeColor(R.attr.themeColor))
                it.text = getString(R.string.label_bulk_new_words)
            }
        }

        // Counts displayVocsData, not sourceVocsData, which feeds the list; a null value counts as
        // 0.
        binding.tvWordsNum.text = getString(R.string.format_total_spell_words, viewModel.displayVocsData.value.orEmpty().size)

        // DecimalFormat("0") rounds to a whole number with its default half-even mode, so 87.6
        // shows as "88%" and 62.5 as "62%". Only the percentage takes the theme colour.
        binding.tvAccuracyRate.text = SpannableStringBuilder(getString(R.string.label_correct_rate))
            .append(" ")
            .append((DecimalFormat("0").format(viewModel.progressPercent()) + "%")
                .colorText(binding.tvAccuracyRate.context.resolveThemeColor(R.attr.themeColor)))

        binding.rvWrongBook.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        adapter.let { self ->
            self.setOnItemActionListener(object : WrongBookAdapter.OnItemActionListener {
                // Returning true consumes the long press, so it does not also count as a click.
                override fun onItemLongClick(voc: Vocabulary): Boolean {
                    WordExpansionActivity.start(self.context, voc.vocId, voc.spelling)
                    return true
                }

                override fun onItemClick(voc: Vocabulary) {
                    viewModel.pronounceVoc(voc)
                }

            })

            binding.rvWrongBook.adapter = self

            // toMutableList hands the adapter its own copy. If sourceVocsData is still null, the
            // list starts empty until syncDoneLive signals.
            viewModel.sourceVocsData.value?.toMutableList()?.let { newData ->
                self.setItems(newData)
            }
        }
    }

    /**
     * Observers are attached before setupViews fills the list, so a signal that is already pending
     * is handled against the adapter as it is set up here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWrongBookBinding.inflate(inflater, container, false)

        observeLiveData()
        setupViews()
        bindClickListeners()

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // EventBus rejects registering the same subscriber twice, and onStart can run many times,
        // while unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. Only UPDATED_MIAO_JI_INTERPRETATION triggers a refresh; every
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when(event.type) {
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> viewModel.refreshInterpretations()
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableBackKeyDismiss()
    }

    /**
     * startText calls onRetestClicked, endText calls onClearClicked (selectUnfamiliarVocs),
     * btnTestWrongBook calls onStartTestClicked, and btnFinishStudy calls onBulkNewWordsClicked
     * (syncAndBackUp).
     */
    private fun bindClickListeners() {
        binding.toolbar.let {
            it.startText.setOnClickListener { v -> onRetestClicked(this, v) }
            it.endText.setOnClickListener { v -> onClearClicked(this, v) }
        }

        binding.btnTestWrongBook.setOnClickListener { v -> onStartTestClicked(this, v) }
        binding.btnFinishStudy.setOnClickListener { v -> onBulkNewWordsClicked(this, v) }
    }
}
