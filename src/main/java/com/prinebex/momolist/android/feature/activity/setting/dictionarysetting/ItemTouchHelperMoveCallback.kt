/*
 * Handles vertical drag-to-reorder for a RecyclerView with swiping turned off. A drag never starts
 * by itself; it begins only when ItemTouchHelper.startDrag is called. Each move step goes to the
 * listener set with setItemMoveListener, which decides whether the move happened.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ItemTouchHelperMoveCallback(private val context: Context) :
  ItemTouchHelper.Callback() {

  private var itemMoveListener: OnItemMoveListener? = null

  fun setItemMoveListener(itemMoveListener: OnItemMoveListener) {
    this.itemMoveListener = itemMoveListener
  }

  /**
   * False, so a long press does nothing.
   */
  override fun isLongPressDragEnabled() = false

  override fun getMovementFlags(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
  ): Int {
    val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
    // Zero turns swiping off, so onSwiped is never reached.
    val swipeFlags = 0
    return makeMovementFlags(dragFlags, swipeFlags)
  }

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder,
  ): Boolean {
    // With no listener set this returns false, and ItemTouchHelper treats the move as not done.
    return itemMoveListener
      ?.onItemMove(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)
      ?: false
  }

  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

  fun interface OnItemMoveListener {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
  }
}
