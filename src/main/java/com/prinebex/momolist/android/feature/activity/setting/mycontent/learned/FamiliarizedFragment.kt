/*
 * Shows the familiarized-word list held in an activity-scoped LearnedViewModel and sends every row
 * gesture back to that same view model, which the adapter also holds. onViewCreated wires the
 * filter button, configures the RecyclerView and its callbacks, then subscribes to LiveData.
 * familiarizedVocs feeds the adapter, positionEvent scrolls the list, and familiarizedItemEvent
 * opens WordExpansionActivity through a result launcher. An OK result carrying a position ends in
 * markFamiliarized, while selection state in selectedVocIds is changed by the row callbacks.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.blankj.utilcode.util.ClipboardUtils
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.ToastHelper
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.core.extension.view.disableChangeAnimations
import com.prinebex.momolist.android.databinding.FragmentFamiliariedBinding
import com.prinebex.momolist.android.feature.activity.wordexpansion.WordExpansionActivity
import com.prinebex.momolist.android.feature.common.fragment.editipt.EditIptFragment

class FamiliarizedFragment : Fragment() {

    /**
     * Inflated without a parent and returned as is from onCreateView; the fragment keeps this
     * instance for its whole life, not just while the view exists.
     */
    private val binding by lazy { FragmentFamiliariedBinding.inflate(layoutInflater) }
    private val placeHolder by lazy { PlaceHolder(binding.placeHolder) }
    /**
     * activityViewModels gives every fragment of the host activity the same instance, so state
     * changed elsewhere in that activity shows up here.
     */
    private val viewModel: LearnedViewModel by activityViewModels()
    private val adapter by lazy { FamiliarizedVocAdapter(requireContext(), viewModel) }
    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is created. The result is dropped unless it is RESULT_OK with an intent whose
     * KEY_POSITION is present; the -1 default marks a missing position.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = it.data ?: return@registerForActivityResult
        val position = data.getIntExtra("KEY_POSITION", -1)
        if (position < 0) return@registerForActivityResult
        viewModel.markFamiliarized(position)
    }

    /**
     *  绑定用户交互事件，如按钮点击、筛选等
     */
    private fun bindListeners() {
        binding.tvFilter.setOnClickListener { showFilterDialog(it) }
    }

    /**
     * 观察 ViewModel 中的数据变化，并更新 UI
     */
    private fun observeViewModel() {

        // 观察熟词定位事件，滚动到对应位置
        viewModel.positionEvent.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val (status, position) = it
            // Events for any status other than Familiarized are ignored; an offset of 0 puts the
            // target row at the top of the list.
            if (status != LearnedStatus.Familiarized) return@observe
            (binding.rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            adapter.notifyDataSetChanged()
        }

        // 观察熟词条目事件，打开单词拓展页面
        viewModel.familiarizedItemEvent.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            // A null check comes first because the event is reset to null after each launch.
            val (position, voc) = it
            launcher.launch(
                WordExpansionActivity.createIntent(
                    requireActivity(),
                    position,
                    voc.vocId,
                    voc.spelling
                )
            )
            // Clearing the event stops LiveData from redelivering it and reopening the page when a
            // new view lifecycle starts observing.
            viewModel.familiarizedItemEvent.value = null
        }

        // 观察熟词数据变化，更新 UI 与列表
        viewModel.familiarizedVocs.observe(viewLifecycleOwner) { (refresh, data) ->
            if (placeHolder.isShowing) placeHolder.hide()
            binding.apply {
                rlHeader.isVisible = data.isNotEmpty()
                if (data.isNotEmpty()) {
                    // The label reads "filtrate" when every group in vocGroups is in
                    // vocGroupsByDate. For example, [A,B] against [A,B] gives "filtrate", while
                    // [A,B,C] against [A,B] gives "filtrated". A null vocGroups counts as empty,
                    // which gives "filtrate", and a null vocGroupsByDate gives "filtrated".
                    tvFilter.text = viewModel.vocGroupsByDate.value?.let {
                        if (it.containsAll(viewModel.vocGroups.value ?: emptyList())) {
                            getString(R.string.label_filtrate)
                        } else {
                            getString(R.string.label_filtrated)
                        }
                    } ?: getString(R.string.label_filtrated)
                    tvVocsNum.text = getString(R.string.format_all_num_words, data.size)
                }

                // Positions are rewritten to list indexes so the positions handed to callbacks
                // match the row order. toList gives the adapter its own copy.
                data.forEachIndexed { index, it -> it.position = index }
                adapter.updateVocs(data.toList(), refresh)
            }
        }

        // Any emission redraws every row so that selection marks disappear.
        viewModel.selectionCleared.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun showFilterDialog(view: View) {
        FilterFamiliarizedFragment().show(requireActivity().supportFragmentManager,null)
    }

    /**
     * 初始化 RecyclerView 的配置
     */
    private fun setupRecyclerView() {
        // The loading placeholder stays up until the first familiarizedVocs emission hides it.
        context?.let { placeHolder.setLoading(it) }
        binding.rv.apply {
            setHasFixedSize(true)
            disableChangeAnimations()
            context?.run {
                addDivider(this)
            }
        }

        adapter.setHint(getString(R.string.label_familiarized_empty_tips))
        adapter.setHintColor(adapter.context.resolveThemeColor(R.attr.settingBackgroundColor))
        adapter.setOnItemClickListener(object : FamiliarizedVocAdapter.VocItemListener {
            override fun onItemClick(position: Int, voc: Vocabulary) {
                adapter.viewModel.updatePrRecord(voc)
                // In pronounce-only mode a tap only records pronunciation and never marks the item
                // read.
                if (AppConfigProvider.appConfig.isPronounceOnly) return
                adapter.viewModel.markReviewingItemRead(position, voc)
            }

            override fun onMarkMinusOne(position: Int, voc: Vocabulary) {
                ToastHelper.showTip()
                adapter.viewModel.markReviewingItemChecked(position, voc)
            }

            // An outside tap records pronunciation and marks the item read only when it is
            // selected and mask-after-click is on. An inside tap toggles selection, but a selected
            // word is unselected only when mask-after-click is on. An unselected word gets a
            // pronunciation record and an optional tip before it is added. Each branch redraws
            // just this row.
            override fun onSideClick(position: Int, voc: Vocabulary, isOutSide: Boolean) {
               if (isOutSide) {
                   adapter.viewModel.updatePrRecord(voc)

                   if (adapter.viewModel.selectedVocIds.contains(voc.vocOriginId)
                       && AppConfigProvider.appConfig.isMaskAfterClick
                   ) {
                       adapter.viewModel.markReviewingItemRead(position, voc)
                   }
               } else{
                   if (adapter.viewModel.selectedVocIds.contains(voc.vocOriginId)) {
                       if (AppConfigProvider.appConfig.isMaskAfterClick) {
                           adapter.viewModel.removeSelectedVocId(voc.vocOriginId)
                       }
                   } else {
                       adapter.viewModel.updatePrRecord(voc)
                       if (AppConfigProvider.appConfig.isVibrate) {
                           ToastHelper.showTip()
                       }
                       adapter.viewModel.addSelectedVocId(voc.vocOriginId)
                   }
               }
                adapter.notifyItemChanged(position)
            }

            override fun onEdit(position: Int, voc: Vocabulary) {
                EditIptFragment().apply {
                    arguments = Bundle().apply {
                        putString("KEY_VOC_ID", voc.vocId)
                    }
                    // After an edit the whole list is reloaded rather than patched.
                    setOnResultListener { _, _, _ ->
                        adapter.viewModel.loadInitialData()
                    }
                }.show(requireActivity().supportFragmentManager, null)
            }

            override fun onLeftAreaClick(position: Int, voc: Vocabulary) {
                applyVocabAction(adapter, "LEFT", position, voc)
            }

            // Copy and dictionary query are independent settings, so a long press may do both,
            // either or neither.
            override fun onItemLongClick(position: Int, voc: Vocabulary) {
                AppConfigProvider.appConfig.apply {
                    if (isCopyWordEnabled) {
                        ClipboardUtils.copyText(voc.spelling)
                    }
                    if (isDictionaryQueryEnabled) {
                        adapter.viewModel.notifyFamiliarizedItem(position, voc)
                    }
                }
            }

            override fun onRightAreaClick(position: Int, voc: Vocabulary) {
                applyVocabAction(adapter, "RIGHT", position, voc)
            }

            override fun onItemSwiped(position: Int) {
                // If removeFamiliarizedAt returns null, nothing is undone.
                val voc = adapter.viewModel.removeFamiliarizedAt(position) ?: return
                adapter.viewModel.undoFamiliarize(voc)
            }
        })
        binding.rv.adapter = adapter
    }

    companion object {

        /**
         * Tapping the side named by clickMode records pronunciation, and the other side marks the
         * item read. With clickMode "LEFT", a left tap calls updatePrRecord and a right tap calls
         * markReviewingItemRead.
         */
        private fun applyVocabAction(
            adapter: FamiliarizedVocAdapter,
            side: String,
            position: Int,
            voc: Vocabulary
        ) {
            if (side == AppConfigProvider.appConfig.clickMode) {
                adapter.viewModel.updatePrRecord(voc)
            } else {
                adapter.viewModel.markReviewingItemRead(position, voc)
            }
        }
    }


    /**
     * 创建视图
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Ignores the given inflater and container and returns the lazily created binding root.
        return binding.root
    }

    /**
     * 视图创建完成后调用
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the adapter are set up before observers attach, so the first data emission
        // already finds the adapter on the RecyclerView.
        bindListeners()
        setupRecyclerView()
        observeViewModel()
    }
}
