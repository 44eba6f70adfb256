/*
 * Shows the settings menu as one list that mixes section headers and entries, using
 * BaseMultiItemAdapter. The init block registers view type 0 for TitleItem rows with a CatalogVH
 * delegate and type 1 for MessageItem rows with an ItemVH delegate. onItemViewType maps each
 * position to one of those keys through getItemType. Each delegate builds its own holder in
 * onCreate and fills in text in onBind.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.prinebex.momolist.android.databinding.ItemSettingBinding
import com.prinebex.momolist.android.databinding.ItemSettingCatalogBinding

class MenuAdapter :
    BaseMultiItemAdapter<MenuItem2>() {
    /**
     * The keys given to addItemType must be the same numbers getItemType returns, or rows get no
     * matching delegate.
     */
    init {
        addItemType(0, createCatalogDelegate())
        addItemType(1, createItemDelegate())
        onItemViewType { position, items ->
            getItemType(position, items)
        }
    }


    /**
     * The when is exhaustive over the sealed MenuItem2, so a new subclass will not compile until
     * it is given a type here.
     */
    private fun getItemType(position: Int, items: List<MenuItem2>): Int {
        return when (items[position]) {
            is MenuItem2.TitleItem -> 0

            is MenuItem2.MessageItem -> 1
        }
    }

    fun createCatalogDelegate(): BaseMultiItemAdapter.OnMultiItemAdapterListener<MenuItem2, CatalogVH> {
        return object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MenuItem2, CatalogVH> {
            override fun onBind(
                holder: CatalogVH,
                position: Int,
                item: MenuItem2?
            ) {
                // A null or mismatched item returns before binding, so a recycled view keeps its
                // old text.
                val currentItem = item as? MenuItem2.TitleItem ?: return
                holder.binding.run {
                    // Only the header at adapter position 0 hides its divider. A header at
                    // position 3, for example, shows it.
                    divider.visibility = if (holder.absoluteAdapterPosition == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    tvCatalog.text = context.getString(currentItem.title)
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): CatalogVH {
                return CatalogVH(parent)
            }
        }
    }

    fun createItemDelegate(): BaseMultiItemAdapter.OnMultiItemAdapterListener<MenuItem2, ItemVH> {
        return object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MenuItem2, ItemVH> {
            override fun onBind(
                holder: ItemVH,
                position: Int,
                item: MenuItem2?
            ) {
                val currentItem = item as? MenuItem2.MessageItem ?: return
                holder.binding.run {
                    tvTitle.text = context.getString(currentItem.title)
                    // The message is shown verbatim; it is an empty string unless the caller set
                    // it.
                    tvMes.text = currentItem.msg
                }

            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): ItemVH {
                return ItemVH(parent)
            }

        }
    }

    companion object

    /**
     * The default argument inflates the row into parent without attaching it, and the holder wraps
     * that binding's root.
     */
    class ItemVH(parent: ViewGroup, val binding: ItemSettingBinding =
        ItemSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)

    class CatalogVH(parent: ViewGroup, val binding: ItemSettingCatalogBinding =
        ItemSettingCatalogBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        : RecyclerView.ViewHolder(binding.root)
}
