/*
 * Popup menu adapter with two row types: MenuItem2.ActionItem rows use type 0 and bind title, icon
 * and optional colors into ItemPopUpMenuBinding. Every other item uses type 1 and is inflated from
 * ItemDividerBinding without any binding. addItemType registers a create and bind pair for each
 * type id, and onItemViewType maps each list item to one of those ids, so the two must agree.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.prinebex.momolist.android.databinding.ItemDividerBinding
import com.prinebex.momolist.android.databinding.ItemPopUpMenuBinding

class MenuAdapter : BaseMultiItemAdapter<MenuItem2>() {
    init {
        addItemType(0, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MenuItem2, MenuVH> {
            override fun onBind(holder: MenuVH, position: Int, item: MenuItem2?) {
                when (item) {
                    is MenuItem2.ActionItem -> {
                        holder.binding.apply {
                            // title and icon are resource ids, resolved with getString and
                            // setImageResource.
                            tvTitle.text = context.getString(item.title)
                            ivIcon.setImageResource(item.icon)
                            // A null color leaves whatever color the view already has.
                            item.textColor?.let { tvTitle.setTextColor(it) }
                            item.iconColor?.let { ivIcon.setColorFilter(it) }
                        }
                    }
                    else -> {}
                }
            }

            // The passed context is ignored; the binding inflates from the parent's context.
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = MenuVH(parent)
        })

        addItemType(1, object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MenuItem2, DividerVH> {
            override fun onBind(holder: DividerVH, position: Int, item: MenuItem2?) {
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int) = DividerVH(parent)
        })

        // Returns the type ids registered above, so every non-action item becomes a divider.
        onItemViewType { i, list ->
            return@onItemViewType when (list[i]) {
                is MenuItem2.ActionItem -> 0
                else -> 1
            }
        }
    }

    companion object

    /**
     * Inflated with attachToParent false, because RecyclerView attaches the row itself.
     */
    inner class MenuVH(parent: ViewGroup, val binding: ItemPopUpMenuBinding = ItemPopUpMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root)

    inner class DividerVH(parent: ViewGroup, val binding: ItemDividerBinding = ItemDividerBinding.inflate(LayoutInflater.from(parent.context), parent, false)): RecyclerView.ViewHolder(binding.root)
}
