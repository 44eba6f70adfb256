/*
 * Keeps an ordered list of fragment-and-name pairs that backs a ViewPager2, handing out fragments
 * by position and exposing their names. Each mutating method edits the list first and then sends
 * the matching RecyclerView notification, so the pager only stays in step when the list is changed
 * through these methods.
 */
package com.prinebex.momolist.android.feature.common.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter(
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val fragmentItems = mutableListOf<FragmentItem>()

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than creating one; an out-of-range position throws
        // from the list lookup.
        return fragmentItems[position].fragment
    }

    override fun getItemCount() = fragmentItems.size

    fun getFragments(): List<Fragment> {
        return fragmentItems.map { it.fragment }.toList()
    }

    fun getNameAt(position: Int): String {
        val fragmentItem = fragmentItems.getOrNull(position)
        if (fragmentItem != null) {
            return fragmentItem.name
        } else {
            // A bad position raises an exception here instead of yielding null.
            throw IndexOutOfBoundsException("Invalid position $position")
        }
    }

    fun getNames(): List<String> {
        return fragmentItems.map { it.name }.toList()
    }

    fun addFragment(fragment: Fragment, name: String = "") {
        fragmentItems.add(FragmentItem(fragment, name))
        notifyItemInserted(fragmentItems.size - 1)
    }

    fun replaceItems(newItems: List<Pair<Fragment, String>>) {
        val oldCount = itemCount
        fragmentItems.clear()
        fragmentItems.addAll(newItems.map { FragmentItem(it.first, it.second) })
        // Picks the narrowest notification: old 3 and new 0 removes range 0..3, old 0 and new 2
        // inserts 2 at 0, and any other mix, such as 3 to 2, refreshes everything.
        if (newItems.isEmpty()) {
            notifyItemRangeRemoved(0, oldCount)
        } else if (oldCount == 0) {
            notifyItemRangeInserted(0, newItems.size)
        } else {
            notifyDataSetChanged()
        }
    }

    fun removeLastFragment() {
        if (fragmentItems.isEmpty()) return
        val lastIndex = fragmentItems.lastIndex
        fragmentItems.removeAt(lastIndex)
        // After removal the size equals the removed index, so with 4 items index 3 goes and
        // notifyItemRemoved(3) is sent.
        notifyItemRemoved(fragmentItems.size)
    }

    data class FragmentItem(
        val fragment: Fragment,
        val name: String
    )

}
