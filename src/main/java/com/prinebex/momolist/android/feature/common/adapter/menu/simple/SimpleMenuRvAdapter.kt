/*
 * Lists SimpleMenuList entries as plain text rows, each drawn in its own color. The adapter holds
 * a single list instance, and both the row count and the bound content are read from its items, so
 * contents are changed through that object. A click handler is set on each row's text view once,
 * when the holder is created.
 */
package com.prinebex.momolist.android.feature.common.adapter.menu.simple

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import ui.simplemenu.SimpleMenuList
import com.prinebex.momolist.android.R

class SimpleMenuRvAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: SimpleMenuList = SimpleMenuList()

    private fun handleItemClick(holder: ItemHolder, adapter: SimpleMenuRvAdapter, v: View) {
        // if there is no absolute adapter position, ignore it
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(parent)
        val adapter = this
        // The listener sits on the title view, not on the row's root view.
        holder.title.setOnClickListener { v: View -> handleItemClick(holder, adapter, v) }
        return holder
    }

    // The text and the color both come from the same entry at this position.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(items.items.get(position).text, items.items.get(position).color)
    }

    override fun getItemCount(): Int {
        return items.items.size
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        constructor(
            parent: ViewGroup
        ) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_menu_simple, parent, false)
        )

        var title: TextView = itemView.findViewById(R.id.tv_item)

        fun bind(item: String, @ColorInt color: Int) {
            title.text = item
            title.setTextColor(color)
        }
    }

}
