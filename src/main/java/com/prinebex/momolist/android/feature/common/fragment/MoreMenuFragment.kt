/*
 * Presents a bottom sheet of text menu items plus a cancel button, and reports the tapped item to
 * a listener supplied by the caller. newInstance stores the item list and the listener as plain
 * fields on the fragment. onViewCreated later submits that list to a BaseQuickAdapter and routes
 * clicks on each row's text view to onMenuItemClick. A menu tap calls the listener and then closes
 * the sheet, while cancel just closes it.
 */
package com.prinebex.momolist.android.feature.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.view.addDivider
import com.prinebex.momolist.android.databinding.FragmentMoreMenuBinding
import com.prinebex.momolist.android.databinding.ItemMoreMenuBinding

class MoreMenuFragment : BaseBottomDialogFragment() {
    companion object {
        /**
         *创建fragment实例
         * @param onItemClickListener 菜单项点击事件监听者
         * @param lsMoreMenuItems 菜单数据
         * **/
        fun newInstance(
            lsMoreMenuItems: List<MoreMenuItem>,
            onItemClickListener: OnMenuItemClickListener
        ): MoreMenuFragment {
            val fragment = MoreMenuFragment()
            fragment.setOnMenuItemClickListener(onItemClickListener)
            fragment.setMenuData(lsMoreMenuItems)
            return fragment
        }
    }

    /**
     * text is a string resource id that is resolved at bind time. isHighLight switches the row
     * from the theme's main text color to its error color.
     */
    data class MoreMenuItem(@StringRes val text: Int, val isHighLight: Boolean = false)

    fun interface OnMenuItemClickListener {
        /**
         * 菜单项点击事件回调
         * @param menuItem 点击的菜单项
         * **/
        fun onItemClick(menuItem: MoreMenuItem)
    }

    private lateinit var binding: FragmentMoreMenuBinding
    /**
     * Both fields stay null until their setters run, and onMenuItemClick checks each for null
     * before use.
     */
    private var menuData: List<MoreMenuItem>? = null
    private var listener: OnMenuItemClickListener? = null

    /**
     * 设置菜单数据
     * @param lsMenuData 菜单数据
     * **/
    fun setMenuData(lsMenuData: List<MoreMenuItem>) {
        menuData = lsMenuData
    }

    /**
     *设置菜单项点击事件回调
     *@param l 菜单项点击事件监听者
     * **/
    fun setOnMenuItemClickListener(l: OnMenuItemClickListener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvCancel.setOnClickListener { onCancelClick(it) }
        binding.recyclerView.apply {
            addDivider(requireActivity())
            adapter = MoreMenuAdapter().apply {
                // The list is submitted only when the view is built, so setMenuData must be called
                // before onViewCreated for its items to appear.
                submitList(menuData)
                // Only taps on the tv_menu_item child reach the handler, and the adapter supplies
                // the row position at click time.
                addOnItemChildClickListener(R.id.tv_menu_item) { adapter, _, position ->
                    onMenuItemClick(adapter, position)
                }
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * The position indexes menuData directly, which lines up with the rows because the same list
     * was submitted to the adapter. The listener runs before dismiss. If menuData is null, the
     * sheet closes without any callback.
     */
    private fun onMenuItemClick(adapter: BaseQuickAdapter<*, *>, position: Int) {
        if (position == RecyclerView.NO_POSITION)  {
            return
        }
        menuData?.let { listener?.onItemClick(it[position]) }
        dismiss()
    }

    inner class MoreMenuAdapter : BaseQuickAdapter<MoreMenuItem, MoreMenuAdapter.VH>() {
        inner class VH(
            parent: ViewGroup,
            val binding: ItemMoreMenuBinding = ItemMoreMenuBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
            return VH(parent)
        }

        override fun onBindViewHolder(holder: VH, position: Int, item: MoreMenuItem?) {
            // The adapter may pass a null item, and such a row is left unbound.
            val menuItem = item ?: return
            holder.binding.rootCopy.apply {
                text = context.getString(menuItem.text)
                setTextColor(
                    if (item.isHighLight) context.resolveThemeColor(R.attr.errorColor)
                    else context.resolveThemeColor(R.attr.mainTextColor)
                )
            }
        }
    }
}
