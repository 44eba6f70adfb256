/*
 * Builds a focusable popup window that lists menu rows from an inflated layout. createPopupWindow
 * fills a MenuAdapter with the rows and wires its click listener to onItemClick. Only after that
 * does it assign the finished window to a local variable, which the listener reads through a
 * lambda. A click on an action row calls the caller's callback first and then dismisses the popup.
 * Clicks on any other row, such as a divider, do nothing.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.addDividerDecoration
import com.prinebex.momolist.android.databinding.DialogMoreMenuBinding

object MenuPopupFactory {
    private fun onItemClick(
        menuAdapter: MenuAdapter, onMenuItemClick: ((MenuItem2.ActionItem) -> Unit), popupWindow: (() -> PopupWindow?),
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (val item = menuAdapter.items[position]) {
            is MenuItem2.ActionItem -> {
                onMenuItemClick(item)
                popupWindow()?.dismiss()
            }
            else -> {}
        }
    }

    fun createPopupWindow(
        context: Context,
        popupMenuItems: List<MenuItem2>,
        onMenuItemClick: ((MenuItem2.ActionItem) -> Unit)
    ): PopupWindow {
        // Starts null because the adapter is set up before the window exists; the listener reads
        // it lazily through a lambda, so it sees the window assigned below.
        var popupWindow: PopupWindow? = null
        val binding = DialogMoreMenuBinding.inflate(LayoutInflater.from(context), null, false)
        val recyclerView = binding.menuList
        val menuAdapter = MenuAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                onItemClick(this, onMenuItemClick, { popupWindow }, adapter, view, position)
            }
            submitList(popupMenuItems)
        }
        recyclerView.adapter = menuAdapter
        recyclerView.addDividerDecoration()

        val window = PopupWindow(binding.root).apply {
            width = context.resources.getDimensionPixelSize(R.dimen.spacing_168)
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = true
        }
        popupWindow = window
        return window
    }
}
