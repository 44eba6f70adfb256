/*
 * Shows one category's books in a list, with a horizontal row of chips, one for each catalog
 * heading, kept in step with the list position. The category comes from the fragment arguments and
 * is loaded through the activity-scoped BookViewModel. The books observer fills the adapter once,
 * builds the chips and checks one of them. Checking a chip scrolls the list to its heading, and
 * scrolling the list checks the chip of the nearest heading above. Each listener is detached while
 * the other side moves in code, so the two directions don't feed back into each other.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.book

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryCategoriesResult
import com.prinebex.momolist.android.core.extension.showToastRes
import com.prinebex.momolist.android.core.extension.view.smoothScrollWithInterpolator
import com.prinebex.momolist.android.databinding.ChipCatalogBinding
import com.prinebex.momolist.android.databinding.FragmentBookBinding
import com.prinebex.momolist.android.feature.activity.setting.changebook.ChangeBookViewModel
import com.prinebex.momolist.android.feature.activity.setting.listset.ListSettingActivity
import com.prinebex.momolist.android.feature.common.adapter.BookRvAdapter
import com.prinebex.momolist.android.model.rv.bookrvItem.BookItem
import com.prinebex.momolist.android.model.rv.bookrvItem.CatalogItem

class BookFragment : Fragment() {

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance and
     * share its books map.
     */
    private val bookViewModel: BookViewModel by lazy {
        ViewModelProvider(requireActivity())[BookViewModel::class.java]
    }
    private val changeBookViewModel: ChangeBookViewModel by lazy {
        ViewModelProvider(requireActivity())[ChangeBookViewModel::class.java]
    }
    /**
     * Read from KEY_CATEGORY. It is null when there are no arguments; then nothing is loaded and
     * the books observer never finds an entry.
     */
    private val category: QueryCategoriesResult.Category? by lazy {
        arguments?.let {
            BundleCompat.getParcelable(it, KEY_CATEGORY, QueryCategoriesResult.Category::class.java)
        }
    }
    /**
     * Kept in a field so that this same instance can be removed and attached again around checks
     * made in code.
     */
    val onCheckedStateChangeListener =
        ChipGroup.OnCheckedStateChangeListener { _, checkedIds ->
            onChipsChecked(checkedIds)
        }
    private lateinit var binding: FragmentBookBinding
    private lateinit var bookRvAdapter: BookRvAdapter
    private lateinit var animator: ObjectAnimator

    /**
     * Checks the chip of the catalog heading at or above the first visible row. For example, if
     * rows 0 and 5 are catalogs and row 7 is first visible, the search from 7 downward stops at 5.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = binding.rvBook.layoutManager as LinearLayoutManager
            var focusPosition = layoutManager.findFirstVisibleItemPosition()
            if (focusPosition == RecyclerView.NO_POSITION) return
            val items = (recyclerView.adapter as BookRvAdapter).getItems()
            // 向前搜索第一个CatalogItem实例
            focusPosition = (focusPosition downTo 0).firstOrNull { items[it] is CatalogItem }
                ?: RecyclerView.NO_POSITION
            if (focusPosition == RecyclerView.NO_POSITION) return
            // 将chip_group滑动到focusPosition对应的chip
            val catalogItem = items[focusPosition] as CatalogItem
            val chip = binding.chipGroup
                .children
                .map { it as Chip }
                .find { it.text == catalogItem.name } ?: return
            // The chip is already in sync, so this skips a redundant check and the scroll of the
            // chip row.
            if (chip.isChecked) return

            // Detached so that checking the chip does not run onChipsChecked, which would scroll
            // the list back to the heading.
            binding.chipGroup.setOnCheckedStateChangeListener(null)
            chip.run {
                isChecked = true
                binding.horizontalScrollView.smoothScrollTo(left - paddingLeft, top)
            }
            binding.chipGroup.setOnCheckedStateChangeListener(onCheckedStateChangeListener)
        }
    }

    private fun stopLoadingAnimation() {
        animator.cancel()
    }

    /**
     * Any running animator is cancelled before it is replaced, so an infinite rotation is not left
     * running with no reference to it.
     */
    private fun startLoadingAnimation() {
        // 属性变化动画
        if (::animator.isInitialized) animator.cancel()
        animator = ObjectAnimator.ofFloat(binding.loadingImage, "rotation", 0f, 360f)
        animator.duration = 1000        // 动画时长1000毫秒
        animator.repeatCount = ValueAnimator.INFINITE   // 循环执行
        animator.repeatMode = ValueAnimator.RESTART    // 执行到终点重新执行
        animator.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, so it runs once per fragment instance and not again when the view
        // is recreated.
        category?.run { bookViewModel.loadCategoryBooks(this) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        this.binding = FragmentBookBinding.inflate(inflater, container, false)

        binding.rvBook.run {
            adapter = BookRvAdapter(requireActivity()).apply {
                setOnItemClickListener(object : BookRvAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, item: BookItem) = onBookItemClick(position, item)
                })
                // Kept in a field so that the observers and the scroll handling can reach the
                // adapter directly.
                this@BookFragment.bookRvAdapter = this
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startLoadingAnimation()
        binding.hintText.text = getString(R.string.label_fetching_data)
        binding.clLoadingView.setOnClickListener(::onLoadRetryClick)

        // This is a one-shot result. It is reset to null after it is handled, so observing it
        // again does not reopen the list settings, and the null it was reset to is ignored.
        bookViewModel.changeResult.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            it.pair?.run {
                openListSetting(first, second)
            }
            bookViewModel.changeResult.value = null
        }
        bookViewModel.books.observe(viewLifecycleOwner) { map ->
            if (bookRvAdapter.getItems().isNotEmpty()) return@observe
            // Only this fragment's category is used. A missing entry leaves the loading view
            // spinning, and an empty list is treated as a failed load.
            map[category?.id]?.run {
                stopLoadingAnimation()
                if (isNotEmpty()) {
                    // 加载完成，处理数据以从地格式转为chip
                    binding.clLoadingView.visibility = View.GONE
                    bookRvAdapter.setItems(this)
                    // Posted so the listener is added only after the pending layout pass for the
                    // new items.
                    binding.rvBook.post { binding.rvBook.addOnScrollListener(scrollListener) }
                    binding.chipGroup.run {
                        removeAllViews()
                        filterIsInstance<CatalogItem>().forEach {
                            addView(ChipCatalogBinding.inflate(layoutInflater).root.apply {
                                id = ViewCompat.generateViewId()
                                text = it.name
                                isCheckable = true
                                isChecked = false
                            })
                        }
                        setOnCheckedStateChangeListener(onCheckedStateChangeListener)

                        // 选中与学习目标同名的chip，没有则选中第一个
                        val studyTarget = arguments?.getString(KEY_STUDY_TARGET) ?: ""
                        // Checking the chip here triggers onChipsChecked, which scrolls the list
                        // to that heading.
                        val chip = children
                            .map { it as Chip }
                            .find { it.text == studyTarget }
                            ?: if (childCount > 0) getChildAt(0) as Chip else null
                        chip?.isChecked = true
                    }
                } else {
                    // 加载失败
                    binding.hintText.text =
                        getString(R.string.label_fetching_data_failed_click_to_fetch_again)
                    binding.clLoadingView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Adds a one-shot listener that waits for the smooth scroll started in code to reach idle. It
     * then removes itself and restores scrollListener, so positions passed during the animation do
     * not check other chips.
     */
    private fun attachScrollListener() {
        binding.rvBook.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Captures the anonymous listener, because inside run the receiver is the
                    // RecyclerView.
                    val l = this
                    binding.rvBook.run {
                        removeOnScrollListener(l)
                        addOnScrollListener(scrollListener)
                    }
                }
            }
        })
    }

    private fun onChipsChecked(checkedIds: List<Int>) {
        // 点击一个chip后，滑动recyclerView到对应的位置
        checkedIds.forEach { id ->
            val chip = binding.chipGroup.findViewById<Chip>(id)!!
            // Brings the checked chip into view in the horizontal row.
            binding.horizontalScrollView.smoothScrollTo(chip.left - chip.paddingLeft, chip.top)

            // 计数 index，为了在 recyclerView 中滑动到对应位置
            val index = (binding.rvBook.adapter as BookRvAdapter).getItems()
                .indexOfFirst { it is CatalogItem && it.name == chip.text }

            // Removed so that headings passed during the scroll do not check their own chips.
            binding.rvBook.removeOnScrollListener(scrollListener)
            binding.rvBook.smoothScrollWithInterpolator(index, 0)
            // Posted so that the idle-waiting listener is added after the smooth scroll has begun.
            binding.rvBook.post(::attachScrollListener)
        }
    }

    /**
     * There are three outcomes. During initial setup the change is posted and its result comes
     * back through changeResult. A book already being studied only shows a toast. Any other book
     * is handed to ChangeBookViewModel.
     */
    private fun onBookItemClick(position: Int, bookItem: BookItem) {
        if (bookViewModel.isInitial) {
            bookViewModel.postBookChange(bookItem.parentId, bookItem.bookId)
        } else if (bookItem.isLearning) {
            showToastRes(R.string.label_joined_to_study)
        } else {
            changeBookViewModel.updateBookChange(bookItem.parentId, bookItem.bookId)
        }
    }

    /**
     * Repeats the load from onCreate. The books observer handles the new result because the
     * adapter is still empty.
     */
    private fun onLoadRetryClick(v: View) {
        binding.hintText.text = getString(R.string.label_fetching_data)
        startLoadingAnimation()
        category?.run { bookViewModel.loadCategoryBooks(this) }
    }

    private fun openListSetting(parentId: String, bookId: String) {
        ListSettingActivity.start(
            requireActivity(),
            ListSettingActivity.ListSettingParams(
                parentId,
                bookId,
                bookViewModel.isInitial,
                false,
                true
            )
        )
    }

    companion object {

        /**
         * These are argument keys: one for the study target name used to pick the first checked
         * chip, and one for the Parcelable category.
         */
        private const val KEY_STUDY_TARGET = "KEY_STUDY_TARGET"
        private const val KEY_CATEGORY = "KEY_CATEGORY"
    }
}
