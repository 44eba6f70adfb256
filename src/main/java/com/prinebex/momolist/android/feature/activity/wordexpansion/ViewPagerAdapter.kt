/*
 * Feeds a ViewPager2 with one TypeMiaoJiFragment per type name and keeps titles in step, so
 * titles[i] labels page i. addTypes only appends, so calling it twice repeats pages.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    private val fragments = mutableListOf<Fragment>()
    val titles = mutableListOf<String>()
    override fun getItemCount(): Int {
        return fragments.count()
    }

    fun addTypes(types: List<String>) {
        types.forEach {
            fragments.add(TypeMiaoJiFragment.newInstance(it))
            titles.add(it)
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the instance built in addTypes instead of creating a new one on each call.
        return fragments[position]
    }

}
