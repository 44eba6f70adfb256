/*
 * Shows a menu of round-rect rows from a RoundRectMenuRvData, marking at most one row as selected
 * while select mode is on and passing taps to an optional listener. Each holder gets one click
 * handler when it is created, and that handler looks up the holder's current position and the
 * matching item at tap time, so a recycled holder reports the row it shows now. Binding reads the
 * main text, hint, enabled flag and hint drawable of each item and resets every view, since
 * holders are reused across rows.
 */
package com.prinebex.momolist.android.feature.common.adapter.menu.roundrect

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.hide
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import ui.menu.RoundRectMenuRvData
import ui.menu.RoundRectMenuRvItem

class RoundRectMenuRvAdapter<Data>(var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The row count, select mode and selected index all come from this single object.
     */
    val items: RoundRectMenuRvData<Data> = RoundRectMenuRvData()
    var itemClickListener: OnItemClickListener<Data>? = null

    private fun handleItemClick(holder: ItemHolder, adapter: RoundRectMenuRvAdapter<Data>, v: View) {
        // if there is no absolute adapter position, ignore it
        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // The position is read again rather than captured, and the same value indexes the item
        // list, so the listener gets the row that is bound now; it is always a non-null Int
        // despite the nullable parameter.
        adapter.itemClickListener?.onItemClick(
            holder.absoluteAdapterPosition,
            items.roundRectMenuRvItems[holder.absoluteAdapterPosition]
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(parent)
        val adapter = this
        // Attached once per holder, not per bind, so rebinding never stacks listeners.
        holder.clParent.setOnClickListener { v: View -> handleItemClick(holder, adapter, v) }
        return holder
    }

    /**
     * A row counts as selected only when select mode is on and its position equals selectedItem;
     * with select mode off, no row shows the check even if selectedItem matches.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemHolder).bind(
            context,
            items.isSelectMode && items.selectedItem == position,
            items.roundRectMenuRvItems[position].main,
            items.roundRectMenuRvItems[position].hint,
            items.roundRectMenuRvItems[position].isEnable,
            items.roundRectMenuRvItems[position].hintDrawable
        )
    }

    override fun getItemCount(): Int {
        return items.roundRectMenuRvItems.size
    }

    class ItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        constructor(
            parent: ViewGroup
        ) : this(
            LayoutInflater.from(parent.context).inflate(R.layout.item_menu_round_rect, parent, false)
        )

        var title: TextView = itemView.findViewById(R.id.tv_main)
        var hint: TextView = itemView.findViewById(R.id.tv_hint)
        var checkIcon: ImageView = itemView.findViewById(R.id.iv_check)
        var hintIcon: ImageView = itemView.findViewById(R.id.iv_hint)
        var clParent: ConstraintLayout = itemView.findViewById(R.id.cl_parent)

        fun bind(
            context: Context,
            selected: Boolean,
            main: String,
            hint: String?,
            enabled: Boolean,
            iconDrawable: Drawable?
        ) {
            // The background and the check icon are both set on every bind, so a recycled holder
            // never keeps a previous row's selected look.
            clParent.background = ContextCompat.getDrawable(
                context,
                if (selected) R.drawable.bg_menu_item_selected else R.drawable.bg_menu_item
            )
            // A disabled parent still takes touches but does not fire its click listener, so
            // disabled rows never reach handleItemClick.
            clParent.isEnabled = enabled
            checkIcon.visibility = if (selected) View.VISIBLE else View.GONE
            with(title) {
                show()
                text = main
                // Disabled rows use the secondary theme text color instead of the main one.
                setTextColor(
                    if (enabled)
                        context.resolveThemeColor(R.attr.mainTextColor)
                    else
                        context.resolveThemeColor(R.attr.secondTextColor)
                )
            }
            with(this.hint) {
                // A null, empty or whitespace-only hint hides the hint view; any other hint shows
                // it with the text.
                if (hint.isNullOrBlank()) {
                    this.hide()
                } else {
                    this.show()
                    this.text = hint
                }
            }
            // Passing null clears any drawable left from an earlier row.
            hintIcon.setImageDrawable(iconDrawable)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener<Data>) {
        itemClickListener = onItemClickListener
    }

    fun interface OnItemClickListener<T> {
        /**
         * Declared as a fun interface so callers can pass a lambda.
         */
        fun onItemClick(position: Int?, roundRectMenuRvItem: RoundRectMenuRvItem<out T>)
    }
}
