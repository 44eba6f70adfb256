/*
 * Shows one book's vocabulary in a RecyclerView, fed by a view model built from the book id and
 * custom-book flag read from the launch intent. initView sets up the list first and then observes
 * the view model's items and title, whose updates resubmit the adapter list and set the toolbar
 * title. If the book has chapters, sticky headers are attached, and tapping one collapses or
 * expands chapters through the view model, scrolling to the expanded chapter. The title is
 * shortened by measured text width so the trailing count stays visible.
 */
package com.prinebex.momolist.android.feature.activity.previewremovevoc

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ScreenUtils
import android.content.Context
import android.content.Intent
import android.text.Layout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.core.utils.DrawableResolver
import com.prinebex.momolist.android.core.widget.FastScrollInsetsListener
import me.zhanghai.android.fastscroll.FastScrollerBuilder
import com.prinebex.momolist.android.databinding.ActivityPreviewVocBinding
import com.prinebex.momolist.android.feature.activity.stickyheader.MyStickyRecyclerHeadersTouchListener
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import app.ui.ext.setImageRes
import app.ui.ext.show

/**
 * 预览删除词汇
 */
class PreviewRemoveVocActivity : BaseVBActivity<ActivityPreviewVocBinding>() {

    private val bookId: String? by lazy {
        intent.getStringExtra(KEY_BOOK_ID)
    }

    private val isCustomBook: Boolean by lazy {
        intent.getBooleanExtra(KEY_IS_CUSTOM_BOOK, false)
    }

    private val hasChapter: Boolean by lazy {
        intent.getBooleanExtra(KEY_HAS_CHAPTER, false)
    }

    /**
     * The factory lambda runs only when viewModel is first accessed, so a launch without
     * KEY_BOOK_ID throws IllegalArgumentException at that point rather than when the activity is
     * created.
     */
    private val viewModel : PreviewRemoveVocViewModel by viewModels { BaseViewModelFactory( this.application,bookId ?: throw IllegalArgumentException("Unknown bookId"), isCustomBook) }

    override fun getViewModelList(): ArrayList<PreviewRemoveVocViewModel> =
        arrayListOf(viewModel,)

    /**
     * Returns the same lazily inflated binding that the rest of the class uses, so only one
     * binding instance is inflated.
     */
    override fun createBinding(): ActivityPreviewVocBinding {
        return binding
    }

    override fun initView() {
        setupRecyclerView()
        observeViewModel()
    }

    private val adapter = PreviewAdapter()

    private var stickyDecoration: StickyRecyclerHeadersDecoration? = null

    private val binding: ActivityPreviewVocBinding by lazy {
        ActivityPreviewVocBinding.inflate(layoutInflater)
    }

    private var refreshRunnable: Runnable? = null

    override fun onWindowReady() {
        // 双击标题栏回到列表顶部
        var lastClickTime = 0L
        binding.toolbar.contentLayout.setOnClickListener {
            if (System.currentTimeMillis() - lastClickTime < 300L) {
                binding.rvPreview.scrollToPosition(0)
            }
            lastClickTime = System.currentTimeMillis()
        }
        binding.toolbar.startIcon.apply {
            setImageRes(this@PreviewRemoveVocActivity, R.drawable.ic_back)
            show()
            setOnClickListener { finish() }
        }
    }

    private fun setupRecyclerView() {
        binding.rvPreview.apply {
            setHasFixedSize(true)
            adapter = this@PreviewRemoveVocActivity.adapter

            // Sticky headers and header taps exist only for books launched with hasChapter set to
            // true.
            if (hasChapter) {
                attachStickyHeaders(this)
            }

            val fastScroller = FastScrollerBuilder(binding.rvPreview).apply {
                useDefaultStyle()
                // The !! throws if the resolver returns no drawable for this theme attribute.
                setThumbDrawable(DrawableResolver.getDrawable(R.drawable.scroll_thumb, R.attr.secondIconColor, self)!!)
            }.build()
            binding.rvPreview.setOnApplyWindowInsetsListener(
                FastScrollInsetsListener(binding.rvPreview, fastScroller)
            )
        }
    }

    private fun attachStickyHeaders(recyclerView: RecyclerView) {
        // stickyDecoration is assigned here, before the touch listener below reads it, so that
        // listener receives a non-null decoration.
        StickyRecyclerHeadersDecoration(adapter).also {
            recyclerView.addItemDecoration(it)
            this.stickyDecoration = it
        }

        MyStickyRecyclerHeadersTouchListener(binding.rvPreview, stickyDecoration).apply {
            setOnHeaderClickListener { view, position, headerId ->
                this@PreviewRemoveVocActivity.adapter.findChapterItem(headerId)?.let { item ->
                    onChapterClicked(item.chapter, headerId)
                }
            }
            recyclerView.addOnItemTouchListener(this)
        }

        // Only onChanged is overridden, so only whole-data change notifications refresh the
        // headers; item-range notifications do not reach refreshDecorations.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                refreshDecorations()
            }
        })
    }

    private fun refreshDecorations() {
        // Posting delays the invalidation to a later message-loop turn, after the adapter change
        // is handled; refreshRunnable only holds the most recent runnable, and earlier posted ones
        // still run.
        refreshRunnable = Runnable {
            binding.rvPreview.invalidateItemDecorations()
            stickyDecoration?.invalidateHeaders()
        }
        binding.rvPreview.post(refreshRunnable)
    }

    fun findChapterPosition(chapterId: Long): Int {
        // Returns the index of the first vocabulary item whose parentId matches, or -1 if there is
        // none, for example when the list is empty.
        return adapter.items.indexOfFirst { item ->
            (item as? PreviewItem.VocabularyItem)?.parentId == chapterId
        }
    }

    private fun observeViewModel() {
        viewModel.items.observe(this) {
            adapter.submitList(it.toMutableList())
        }
        viewModel.title.observe(this) { pair ->
            pair ?: return@observe
            binding.toolbar.titleContent.apply {
                show()
                // Reserved padding is twice the start icon width plus 30 dp; a 48 px icon at
                // density 2 gives 96 + 60 = 156 px.
                text = formatTitle(
                    pair.first, pair.second,
                    (binding.toolbar.startIcon.layoutParams.width * 2).toFloat() + SizeUtils.dp2px(30f)
                )
            }
        }
    }

    private fun formatTitle(content: String, num: String, padding: Float): String {
        val tvWidth = binding.toolbar.titleContent
        val spaceWidth =  tvWidth.measureTextWidth(" ")
        // Space left for the content after subtracting the screen-wide space, count, padding and
        // ellipsis, e.g. 1080 − 10 − 40 − 156 − 30 = 844 px.
        val contentHideWidth = ScreenUtils.getScreenWidth() - spaceWidth - tvWidth.measureTextWidth(num) - padding - tvWidth.measureTextWidth("...")
        val contentWidth = tvWidth.measureTextWidth(content)
        // Assumes every character has the same width: 20 characters measuring 1000 px give 844 ×
        // 20 / 1000 = 16.88, which is not above 20, so the first 16 characters are kept and
        // followed by "... " and the count.
        return if (contentHideWidth * content.length / contentWidth > content.length) {
            "$content $num"
        } else {
            "${content.substring(0,Math.floor((contentHideWidth * content.length / contentWidth).toDouble()).toInt())}... $num"
        }
    }

    private fun TextView.measureTextWidth(text: String): Float {
        return Layout.getDesiredWidth(text, 0, text.length, paint)
    }

    /**
     * The header id is used as the chapter id when searching for the first vocabulary row of the
     * tapped chapter.
     */
    fun onChapterClicked(chapter: QueryBooksResult.Book.Chapter, headerId: Long) {
        if (chapter.isExpand == true) {
            adapter.submitList(viewModel.collapseChapters())
        } else {
            adapter.submitList(viewModel.expandChapters())
            // The scroll is posted so it runs after the submitted list is applied, with an offset
            // of the header height so the row sits below the sticky header.
            findChapterPosition(headerId).takeIf { it != -1 }?.let { position ->
                binding.rvPreview.post {
                    (binding.rvPreview.layoutManager as LinearLayoutManager)
                        .scrollToPositionWithOffset(position, adapter.getHeaderHeight())
                }
            }
        }
    }

    companion object {
        /**
         * These keys are private, so launch is the only way to set the extras this activity reads.
         */
        private const val KEY_BOOK_ID = "KEY_BOOK_ID"
        private const val KEY_IS_CUSTOM_BOOK = "KEY_IS_CUSTOM_BOOK"
        private const val KEY_HAS_CHAPTER = "KEY_HAS_CHAPTER"

        /**
         * 从 context 中开启 [PreviewRemoveVocActivity]
         * @param bookId 当前显示词汇书的数据 id
         * @param isCustomBook 是否是自建词汇书
         * @param hasChapter 词汇书是否多章节
         */
        fun launch(
            context: Context,
            bookId: String,
            isCustomBook: Boolean,
            hasChapter: Boolean
        ) {
            context.startActivity(Intent(context, PreviewRemoveVocActivity::class.java).apply {
                putExtra(KEY_BOOK_ID, bookId)
                putExtra(KEY_IS_CUSTOM_BOOK, isCustomBook)
                putExtra(KEY_HAS_CHAPTER, hasChapter)
            })
        }
    }

}
