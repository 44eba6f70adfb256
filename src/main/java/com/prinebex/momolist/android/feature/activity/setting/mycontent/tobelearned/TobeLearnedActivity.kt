/*
 * Shows the current book's words still to be learned in a list driven by TobeLearnedViewModel. The
 * toolbar title opens a TobeLearnedFragment, and the end icon opens a SearchWordsFragment limited
 * to the current book; choosing a word there asks the view model to highlight it, and the
 * highlight observer scrolls the list to that word. Each displayedVocs emission hides the loading
 * placeholder, enables the toolbar controls and header only for a non-empty list, and submits
 * copies of the items to NotLearnedVocAdapter. Item callbacks look words up in displayedVocs by
 * adapter position and pass pronunciation, copy, dictionary, mask and delete actions to the view
 * model or the app config. EventBus registration opens in onLoadData and closes in onExit.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.tobelearned

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.databinding.ActivityToBeLearnedBinding
import com.prinebex.momolist.android.databinding.ToolbarBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.searchword.SearchWordsFragment
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import app.ui.ext.setImageRes
import app.ui.ext.setMargins
import app.ui.ext.show
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TobeLearnedActivity : BaseVBActivity<ActivityToBeLearnedBinding>() {

    /**
     * Shown as loading in setupViews and hidden on the first displayedVocs emission, whether or
     * not that list is empty.
     */
    private val placeHolder by lazy { PlaceHolder(contentBinding.placeHolder) }

    override fun getViewModel(): TobeLearnedViewModel = toBeLearnedViewModel

    /**
     * Returns the same lazily inflated contentBinding that every other member uses, so the base
     * class and this class share one view tree.
     */
    override fun createBinding(): ActivityToBeLearnedBinding {
        return contentBinding
    }

    private val contentBinding: ActivityToBeLearnedBinding by lazy {
        ActivityToBeLearnedBinding.inflate(layoutInflater)
    }

    private val toBeLearnedViewModel: TobeLearnedViewModel by viewModels()

    /**
     * Built lazily with the view model, then given its empty view and listeners once in
     * setupAdapter.
     */
    private val adapter : NotLearnedVocAdapter by lazy {
        NotLearnedVocAdapter(toBeLearnedViewModel)
    }

    override fun initView() {
        setupViews()
        observeViewModel()
    }

    private fun observeViewModel() {

        // Null values are skipped; voc.position is used as the list index, and offset 0 puts that
        // row at the top; the full redraw then lets rows re-render with the highlight state.
        toBeLearnedViewModel.highLightVocLiveData.observe(this) { voc ->
            voc ?: return@observe
            (contentBinding.toBeLearnedList.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(voc.position, 0)
            adapter.notifyDataSetChanged()
        }

        toBeLearnedViewModel.displayedVocs.observe(this) { vocList ->
            if (placeHolder.isShowing) {
                placeHolder.hide()
            }
            // An empty list disables the title, arrow and search icon and hides the header; the
            // adapter's empty view then covers the list.
            val isEmpty = vocList.isEmpty()
            val enable = !isEmpty
            val toolbarBinding = contentBinding.toolbarBinding
            toolbarBinding.titleLayout.isEnabled = enable
            toolbarBinding.titleDrawableEnd.isEnabled = enable
            toolbarBinding.endIcon.isEnabled = enable
            contentBinding.rlHeader.apply {
                if (enable) {
                    contentBinding.vocsNumText.text = getString(R.string.format_all_num_words, vocList.size)
                }
                visibility = if (enable) View.VISIBLE else View.GONE
            }
            // Hands the adapter a new list of copy() results instead of the LiveData's own list
            // object.
            adapter.submitList(vocList.map { it.copy() }.toMutableList())
        }
        // Only forces every row to redraw; the list contents are not resubmitted here.
        toBeLearnedViewModel.clearedSignal.observe(this) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun setupViews() {


        // Stays visible until displayedVocs first emits.
        placeHolder.setLoading(this)

        // setup toolbar
        val toolbarBinding = this.contentBinding.toolbarBinding

        toolbarBinding.startIcon.apply {
            setImageRes(this@TobeLearnedActivity, R.drawable.ic_back)
            show()
        }.setOnClickListener {
            finish()
        }

        toolbarBinding.titleLayout.apply {
            setOnClickListener {
                // Turns the arrow to 180 degrees while the fragment is open; its dismiss listener
                // turns it back to 0.
                rotateArrow(toolbarBinding, 180f)
                showTobeLearnedFragment(toolbarBinding)
            }
        }

        toolbarBinding.titleContent.apply {
            text = getString(R.string.label_to_be_learned_in_this_book)
        }

        toolbarBinding.titleDrawableEnd.apply {
            setMargins(start = 0)
            setImageRes(this@TobeLearnedActivity, R.drawable.selector_bt_arrow_drop_down)
        }

        toolbarBinding.endIcon.apply {
            isGone = false
            setImageRes(this@TobeLearnedActivity, R.drawable.selector_bt_search_reflect)
            setOnClickListener { showSearchFragment() }
        }

        // All three controls start disabled and are enabled by the displayedVocs observer once a
        // non-empty list arrives.
        toolbarBinding.titleLayout.isEnabled = false
        toolbarBinding.titleDrawableEnd.isEnabled = false
        toolbarBinding.endIcon.isEnabled = false

        // 待学习
        this.contentBinding.toBeLearnedList.apply {
            disableChangeAnimations()
            addDivider(this@TobeLearnedActivity)
            // setupAdapter returns the lazy adapter after attaching the empty view and item
            // listeners.
            adapter = setupAdapter()
        }
    }

    private fun showSearchFragment() {
        val fragment = SearchWordsFragment()
        val bundle = Bundle()
        // The book id is read when the icon is clicked, so the search uses whatever book is
        // current at that moment.
        bundle.putParcelable("KEY_TYPE", SearchWordsFragment.Type.BookVoc(
            AppConfigProvider.appConfig.currentBookId
        ))
        bundle.putBoolean("KEY_IS_LEARNING", false)
        fragment.arguments = bundle
        // A chosen word goes to highlightVoc, which is expected to emit on highLightVocLiveData
        // and scroll the list.
        fragment.setOnWordClickListener {
            toBeLearnedViewModel.highlightVoc(it)
        }
        fragment.show(supportFragmentManager, null)
    }

    private fun showTobeLearnedFragment(toolbarBinding: ToolbarBinding) {
        val fragment = TobeLearnedFragment()
        fragment.setOnDismissListener {
            rotateArrow(toolbarBinding, 0f)
        }
        fragment.show(supportFragmentManager, null)
    }

    override fun onLoadData() {
        // Pairs with the unregister call in onExit; the activity receives events only between the
        // two.
        EventBus.getDefault().register(this)
    }

    override fun onExit() {
        EventBus.getDefault().unregister(this)
    }

    private fun rotateArrow(toolbarBinding: ToolbarBinding, rotationAngle: Float) {
        val imageView = toolbarBinding.titleDrawableEnd

        // Animates to an absolute angle over 200 ms, so repeated calls with the same angle leave
        // the arrow where it is.
        imageView.animate()
            .setDuration(200L)
            .setInterpolator(LinearInterpolator())
            .rotation(rotationAngle)
            .start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only an interpretation update triggers a reload; every other message type is ignored.
        when (event.type) {
            MessageType.UPDATED_MIAO_JI_INTERPRETATION -> {
                toBeLearnedViewModel.loadData()
            }
        else -> {}
        }

    }

    private fun setupAdapter(): NotLearnedVocAdapter {

        adapter.apply {

            // The inflated hint layout is used as the adapter's empty view and its text is
            // replaced with the not-learned tip.
            val header = LayoutInflater.from(this@TobeLearnedActivity).inflate(R.layout.item_book_voc_empty_view, null)
            header.findViewById<TextView>(R.id.tv_hint)!!.text = getString(R.string.label_not_learned_voc_empty_tips)

            emptyView = header
            isEmptyViewEnable = true
            setItemActionListener(object : NotLearnedVocAdapter.OnItemActionListener {
                override fun onItemClick(position: Int) {
                    // The position indexes displayedVocs; nothing happens when the LiveData has no
                    // value.
                    viewModel.displayedVocs.value?.let {
                        viewModel.updatePronunciation(it[position])
                    }
                }

                override fun onItemLongClick(position: Int) {
                    if (AppConfigProvider.appConfig.isCopyWordEnabled) {
                        // Copies the spelling, or an empty string when no list or spelling is
                        // available.
                        ClipboardUtils.copyText(viewModel.displayedVocs.value?.get(position)?.spelling?: "")
                    }
                    if (AppConfigProvider.appConfig.isDictionaryQueryEnabled) {
                        viewModel.displayedVocs.value?.let { vocList ->
                            vocList[position]?.let { voc ->
                                WordExpansionActivity.start(context, voc.vocId, voc.spelling)
                            }
                        }
                    }
                }

                // An outside click only plays the pronunciation. Inside the mask, a word already
                // in showedVocs is masked again only when isMaskAfterClick is on; otherwise the
                // word is pronounced, the mask tip is saved and the word is added to showedVocs.
                // In every case the row is then redrawn.
                override fun onMaskClick(position: Int, isOutSide: Boolean) {
                    viewModel.displayedVocs.value?.let { vocList ->
                        vocList[position]?.let {voc ->
                            if(isOutSide) {
                                viewModel.updatePronunciation(voc)
                            } else {
                                if (viewModel.showedVocs.get().contains(voc.vocOriginId)) {
                                    if (AppConfigProvider.appConfig.isMaskAfterClick) {
                                        viewModel.showedVocs.remove(voc.vocOriginId)
                                    }
                                } else {
                                    viewModel.updatePronunciation(voc)
                                    AppConfigProvider.appConfig.saveMaskTip()
                                    viewModel.showedVocs.add(voc.vocOriginId)
                                }
                            }
                            notifyItemChanged(position)
                        }
                    }
                }

                override fun onRightAreaClick(position: Int) {
                    onSwipe("RIGHT", position)
                }

                override fun onLeftAreaClick(position: Int) {
                    onSwipe("LEFT", position)
                }

                // Opening the swipe menu deletes the word at that position at once, without
                // further confirmation here.
                override fun onMenuOpened(position: Int) {
                    viewModel.deleteVocabularyAt(position)
                }

                private fun onSwipe(area: String, position: Int) {
                    // Pronounces only when the tapped side equals the configured clickMode; for
                    // example, with clickMode "LEFT" a left-area click plays the word and a
                    // right-area click does nothing.
                    if (area == AppConfigProvider.appConfig.clickMode) {
                        viewModel.displayedVocs.value?.let {
                            viewModel.updatePronunciation(it[position])
                        }
                    }
                }
            })
        }

        return adapter
    }

}
