/*
 * Shows the player's vocabulary lists in a full-screen dialog: a ViewPager2 with one tabbed page
 * per list, each page holding a checkable word list. When the activity-scoped view model emits a
 * binder, the fragment builds the pager adapter from binder.getAllVocs(), labels the tabs and
 * registers the page callback. The checkboxes change the isSelect and isPlaying flags on the
 * shared Vocabulary objects in place. On dismiss, the adapter's lists are passed back through
 * binder.replaceVocs before the external listener runs.
 */
package com.prinebex.momolist.android.feature.activity.hear.fragment

import com.blankj.utilcode.util.ConvertUtils
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseFullScreenDialogFragment
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.databinding.FragmentPlayList2Binding
import com.prinebex.momolist.android.feature.activity.hear.HearViewModel
import com.prinebex.momolist.android.feature.activity.hear.adapter.PlayVocAdapter
import com.prinebex.momolist.android.feature.common.service.hear.HearService
import com.prinebex.momolist.android.model.SourceType
import app.ui.ext.removeRippleBackground

class PlayListFragment : BaseFullScreenDialogFragment() {
    private lateinit var binding: FragmentPlayList2Binding

    /**
     * Scoped to the activity, so this is the same HearViewModel instance the host activity gets
     * from ViewModelProvider.
     */
    val hearViewModel by lazy {
        ViewModelProvider(requireActivity())[HearViewModel::class.java]
    }
    /**
     * Assigned in setupPlayList once a binder arrives. onDismiss reads it to return the edited
     * lists.
     */
    private lateinit var playListAdapter: PlayListAdapter

    private fun setupViews() {
        binding.apply {
            pager.registerOnPageChangeCallback(PageChangeCallback())
            // The collapse icon and the back key both close the sheet through hide().
            collapseIcon.setOnClickListener { hide() }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlayList2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the base dismissal and the external listener, so replaceVocs has already
        // been called by the time that listener runs.
        hearViewModel.binderLiveData.value?.replaceVocs(playListAdapter.getList())
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    /**
     * Stays null until setOnDismissListener is called, and while it is null the invoke in
     * onDismiss is skipped.
     */
    private var onDismissListener: (() -> Unit)? = null

    /** Runs after the sheet has closed and handed the edited lists back to the player. */
    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    /**
     * Only the back key's up event is consumed and routed to hide(). Every other key, and the back
     * key's down event, returns false and falls through to the dialog's default handling.
     */
    fun setDismissKeyListener(dialog: Dialog?) {
        dialog ?: return
        dialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                hide()
                true
            } else false
        }
    }

    /**
     * Both branches build the same adapter; only the start page differs. For a List source with
     * three lists where getCurrentListIndex() returns 2, the pager opens on the third page without
     * a scroll animation. Every other source type opens on page 0.
     */
    private fun setupPlayList(binder: HearService.HearBinder) {
        binding.apply {
            if (binder.getType() is SourceType.List<*>) {
                pager.apply {
                    adapter = PlayListAdapter(context).apply {
                        playListAdapter = this
                        updateList(binder.getAllVocs())
                    }
                    // setupViews registers PageChangeCallback after this returns. On the first
                    // setup, this jump therefore does not reach that callback.
                    setCurrentItem(binder.getCurrentListIndex(), false)
                }
            } else {
                pager.apply {
                    adapter = PlayListAdapter(context).apply {
                        playListAdapter = this
                        updateList(binder.getAllVocs())
                    }
                    setCurrentItem(0, false)
                }
            }
            // Because this when has no else branch, it must cover every SourceType subtype, and
            // adding a subtype needs a branch here. For List sources, tab N is named from
            // getVocLists()[N], so that list must line up index for index with getAllVocs().
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                val label = when (binder.getType()) {
                    is SourceType.List<*> -> binder.getVocLists()[position].listName
                    is SourceType.UnfamiliarWords -> getString(R.string.label_new_words)
                    is SourceType.FamiliarWords -> getString(R.string.label_familiar_words)
                    is SourceType.BookVoc -> getString(R.string.label_learned)
                }
                tab.text = label
            }.attach()
            
            (tabLayout.getChildAt(0) as ViewGroup).also {
                repeat(it.childCount) { position ->
                    val child = it.getChildAt(position)
                    val lp = (child.layoutParams as LinearLayout.LayoutParams).apply {
                        weight = 0f
                        topMargin = ConvertUtils.dp2px(6f)
                        bottomMargin = ConvertUtils.dp2px(6f)
                        marginStart = ConvertUtils.dp2px(5f)
                    }
                    child.layoutParams = lp
                    tabLayout.requestLayout()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDismissKeyListener(dialog)
        // Each non-null emission rebuilds the pager adapter and the tabs from the new binder.
        hearViewModel.binderLiveData.observe(viewLifecycleOwner) {
            it ?: return@observe
            setupPlayList(it)
            setupViews()
        }
    }

    /**
     * Only List sources react to swiping: the binder's current list becomes the page's index and
     * its play list is reset. For other source types, page changes leave the binder untouched.
     */
    inner class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            hearViewModel.binderLiveData.value?.also {
                if (it.getType() is SourceType.List<*>) {
                    it.setCurrentListIndex(position)
                    it.resetPlayList()
                }
            }
        }
    }

    inner class PlayListAdapter(
        private val context: Context
    ) : RecyclerView.Adapter<PlayListHolder>() {
        /**
         * Holds one inner list per page. getList hands back this same reference, so onDismiss
         * returns the Vocabulary objects that the holders edited.
         */
        private var list: List<List<Vocabulary>> = ArrayList()

        fun updateList(newList: List<List<Vocabulary>>) {
            list = newList
            notifyDataSetChanged()
        }

        fun getList() = list

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayListHolder {
            return PlayListHolder(parent)
        }

        override fun onBindViewHolder(holder: PlayListHolder, position: Int) {
            // The page index is passed on and becomes the inner PlayVocAdapter's selectedPosition.
            holder.bind(context, list[position], position)
        }

        override fun getItemCount() = list.size
    }

    /**
     * Binds one page: the selected-count text, the select-all checkbox and the inner word list.
     */
    inner class PlayListHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val countText: TextView = itemView.findViewById(R.id.tv_total_num)
        val playList: RecyclerView = itemView.findViewById(R.id.rv_play_list)
        val selectAllCheckBox: CheckBox = itemView.findViewById(R.id.cb_select_all)

        /**
         * For example, if 3 of 10 words have isSelect set, the format string receives 3.
         */
        private fun updateSelectedCount(context: Context, list: List<Vocabulary>) {
            val selectedCount = list.count { it.isSelect }
            countText.text = context.getString(
                R.string.format_selected_words_to_play, selectedCount
            )
        }

        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_play_list, parent, false)
        )

        /**
         * The old listener is cleared first, so setting isChecked from code does not fire the
         * handler and change every word. The box starts checked only when every word is selected,
         * and an empty list counts as fully selected because 0 == 0.
         */
        private fun bindSelectAll(list: List<Vocabulary>, playVocAdapter: PlayVocAdapter) {
            selectAllCheckBox.setOnCheckedChangeListener { _, _ -> }
            selectAllCheckBox.isChecked = list.size == list.count { it.isSelect }
            selectAllCheckBox.setOnCheckedChangeListener { _, isChecked ->
                playVocAdapter.vocabularies.forEachIndexed { index, voc ->
                    if (index == 0 && isChecked && playVocAdapter.vocabularies.none { it.isPlaying }) {
                        voc.isPlaying = true
                    }
                    voc.isSelect = isChecked
                    if (!isChecked && voc.isPlaying) {
                        voc.isPlaying = false
                    }
                }
                playVocAdapter.notifyDataSetChanged()
                // After a bulk change the whole inner list is redrawn and the count recomputed.
                updateSelectedCount(requireContext(), playVocAdapter.vocabularies)
            }
        }

        /**
         * Builds a new PlayVocAdapter on every bind, so this page's click and check listeners are
         * attached again each time.
         */
        fun bind(context: Context, list: List<Vocabulary>, pos: Int) {
            selectAllCheckBox.removeRippleBackground()
            updateSelectedCount(context, list)
            playList.setHasFixedSize(true)
            playList.layoutManager = LinearLayoutManager(context)
            val playVocAdapter = PlayVocAdapter(context).apply {
                selectedPosition = pos
                vocabularies = list
                setOnItemClickListener { position ->
                    hearViewModel.binderLiveData.value?.also {
                        // Tells the binder to select the tapped word's index, then closes the
                        // sheet.
                        it.selectVoc(position)
                        hide()
                    }
                }
                setOnItemCheckedListener { position, isChecked ->
                    vocabularies[position].isSelect = isChecked
                    updateSelectedCount(context, list)
                    // Brings the select-all box back in line with the new selection without firing
                    // its bulk handler.
                    bindSelectAll(list, this)

                    // 选择第一项自动标记播放状态
                    if (isChecked && vocabularies.none { it.isPlaying }) {
                        vocabularies[position].let {
                            it.isPlaying = true
                            vocabularies = vocabularies
                            notifyDataSetChanged()
                        }
                    }

                    // Unchecking the playing word passes playback to the next selected word after
                    // it, wrapping around to the start. With five words, unchecking word 3 while
                    // words 1 and 4 are selected makes word 4 play. If only word 1 were selected
                    // it would play, and each hit returns early from the listener.
                    if (!isChecked && vocabularies[position].isPlaying) {
                        vocabularies[position].isPlaying = false
                        for (i in position + 1..list.lastIndex) {
                            if (list[i].isSelect) {
                                vocabularies[i].let {
                                    it.isPlaying = true
                                    vocabularies = vocabularies
                                    notifyDataSetChanged()
                                    return@setOnItemCheckedListener
                                }
                            }
                        }
                        for (i in 0 until position) {
                            if (list[i].isSelect) {
                                vocabularies[i].let {
                                    it.isPlaying = true
                                    vocabularies = vocabularies
                                    notifyDataSetChanged()
                                    return@setOnItemCheckedListener
                                }
                            }
                        }
                        // Reached only when no other word is selected, so no word is left marked
                        // as playing.
                        vocabularies.forEach { it.isPlaying = false }
                        vocabularies = vocabularies
                        notifyDataSetChanged()
                    }
                }
            }
            playList.adapter = playVocAdapter
            // Runs after the adapter is attached, so the box's initial state and its bulk handler
            // both use this page's adapter.
            bindSelectAll(list, playVocAdapter)
        }
    }
}
