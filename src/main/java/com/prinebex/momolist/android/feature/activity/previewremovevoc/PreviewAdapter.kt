/*
 * Shows chapters and their vocabulary entries as two row types in a RecyclerView and supplies
 * sticky chapter headers for them. getItemType maps each position to type 0 for a chapter or 1 for
 * a vocabulary entry, and the delegates registered in init build and bind those rows. getHeaderId
 * groups rows by chapter id. onBindHeaderViewHolder uses that id to find the matching chapter in
 * the same items list and fill the sticky header from it.
 */
package com.prinebex.momolist.android.feature.activity.previewremovevoc

import com.blankj.utilcode.util.ConvertUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.databinding.ItemPreviewChapterBinding
import com.prinebex.momolist.android.databinding.ItemPreviewChapterStickyBinding
import com.prinebex.momolist.android.databinding.ItemPreviewVocBinding
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class PreviewAdapter :
    BaseMultiItemAdapter<PreviewItem>(),
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * The keys 0 and 1 passed to addItemType must match the values getItemType returns, or rows
     * get no delegate.
     */
    init {
        addItemType(0, createChapterDelegate())
        addItemType(1, createVocabularyDelegate())
        onItemViewType(::getItemType)
    }

    /**
     * Scans items in order and returns the first chapter whose id equals headerId. It returns null
     * when no chapter matches, for example a vocabulary row whose parentId has no chapter in the
     * list.
     */
    fun findChapterItem(headerId: Long): PreviewItem.ChapterItem? {
        return items.find { it is PreviewItem.ChapterItem && it.id == headerId } as? PreviewItem.ChapterItem
    }

    /**
     * Converts 36dp to pixels for the current screen density, so at density 3.0 this is about
     * 108px.
     */
    fun getHeaderHeight(): Int {
        return ConvertUtils.dp2px(36f)
    }

    fun createChapterDelegate(): BaseMultiItemAdapter.OnMultiItem<PreviewItem, ChapterVH> {
        return object : BaseMultiItemAdapter.OnMultiItem<PreviewItem, ChapterVH>() {
            override fun onBind(
                holder: ChapterVH,
                position: Int,
                item: PreviewItem?,
            ) {
                val chapterItem = item as? PreviewItem.ChapterItem ?: return
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): ChapterVH {
                return ChapterVH(parent)
            }
        }
    }

    fun createVocabularyDelegate(): BaseMultiItemAdapter.OnMultiItem<PreviewItem, VocabularyVH> {
        return object : BaseMultiItemAdapter.OnMultiItem<PreviewItem, VocabularyVH>() {
            override fun onBind(
                holder: VocabularyVH,
                position: Int,
                item: PreviewItem?,
            ) {
                // Items of any other subtype are skipped instead of throwing on the cast.
                val vocItem = item as? PreviewItem.VocabularyItem ?: return
                val vocabulary = vocItem.vocabulary
                holder.binding.apply {
                    tvCESpelling.text = vocabulary.spelling
                    // The phonetic text is built with the adapter's context, not the holder's view
                    // context.
                    tvCEPhonetic.text = vocabulary.getTypePhonetic(this@PreviewAdapter.context)
                    tvCEInterpretation.text = vocabulary.formatItr
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int,
            ): VocabularyVH {
                return VocabularyVH(parent)
            }
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ChapterHeaderViewHolder(parent)
    }

    override fun onBindHeaderViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // If no chapter has this header id, the header is left unbound. Holders of any other class
        // are also ignored.
        val chapter = findChapterItem(getHeaderId(position))?.chapter ?: return
        (holder as? ChapterHeaderViewHolder)?.bind(chapter)
    }

    // Vocabulary rows are grouped under the header of their parent chapter.
    override fun getHeaderId(position: Int): Long {
        // Example: a chapter with id 5 and two words with parentId 5 all return 5, so they share
        // one header. An out-of-range position throws from the list lookup.
        return when (val item = items[position]) {
            is PreviewItem.ChapterItem -> item.id
            is PreviewItem.VocabularyItem -> item.parentId
        }
    }

    /**
     * The layout is inflated with attachToParent false, so the RecyclerView itself adds the view.
     */
    inner class ChapterVH(
        parent: ViewGroup,
        val binding: ItemPreviewChapterBinding = ItemPreviewChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root)

    inner class ChapterHeaderViewHolder(
        parent: ViewGroup,
        val binding: ItemPreviewChapterStickyBinding = ItemPreviewChapterStickyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Shows the chapter name and its word count. For example, 12 vocIds display as "12".
         */
        fun bind(chapter: QueryBooksResult.Book.Chapter) {
            binding.apply {
                tvChapterName.text = chapter.name
                tvChapterSize.apply {
                    text = "${chapter.vocIds.size}"
                    val drawableRes =
                        if (chapter.isExpand == true) {
                            R.drawable.ic_chapter_collapse
                        } else {
                            R.drawable.ic_chapter_expand
                        }
                    // The drawable is set only at the end position, and passing null clears the
                    // other three sides.
                    setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawableCompat(drawableRes), null)
                }
            }
        }
    }

    inner class VocabularyVH(
        parent: ViewGroup,
        val binding: ItemPreviewVocBinding = ItemPreviewVocBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * Only a ChapterItem yields 0. Every other item at that position yields 1.
         */
        private fun getItemType(
            position: Int,
            list: List<PreviewItem>,
        ): Int {
            return if (list[position] is PreviewItem.ChapterItem) 0 else 1
        }
    }
}
