/*
 * Hosts a stack of fragments in a bottom-sheet dialog, moving between them with a ViewPager2 that
 * ignores user swipes, so only code-driven fake drags change the page. create stores a builder
 * lambda, and setupPager runs it once the view exists to add the first page. showFragment appends
 * a page and animates to it. Back presses and outside touches both go through
 * goToPreviousPageOrDismiss, which animates back and drops the last page, or dismisses when only
 * one page is left. While a scroll runs, a page callback blends the pager height between the two
 * pages' heights.
 */
package com.prinebex.momolist.android.core.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.fragment.BaseBottomDialogFragment
import com.prinebex.momolist.android.databinding.FragmentViewPagerBinding
import com.prinebex.momolist.android.feature.common.adapter.PagerAdapter

/**
 * 实现在两个fragment之间的滑动
 */
class ViewPagerFragment : BaseBottomDialogFragment() {
    private val binding by lazy { FragmentViewPagerBinding.inflate(layoutInflater) }
    private val adapter by lazy { PagerAdapter(this) }
    private var animator: ValueAnimator? = null
    private var isFullScreen = false
    /**
     * Set only by create; when it was never set, onViewCreated builds no pages.
     */
    private lateinit var initFragment: (ViewPagerFragment.() -> Fragment)
    /**
     * Receives the top page fragment, and handleBackPressed returns its result; the default steps
     * back a page and returns true.
     */
    var backInterceptor: (Fragment.() -> Boolean) = {
        goToPreviousPageOrDismiss()
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder lambda lives only in a field, so a restored instance cannot rebuild its
        // pages and is closed instead.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    /**
     * Together with isCanceledOnTouchOutside being false, a tap outside steps back one page
     * instead of cancelling at once.
     */
    override fun onOutsideTouch() {
        goToPreviousPageOrDismiss()
    }

    override val isCanceledOnTouchOutside: Boolean
        get() = false

    override fun getTheme() = R.style.TransparentBottomSheetDialogStyle

    override fun isHideable(): Boolean =
        false

    /**
     * Needs at least one page; setupPager adds the first one.
     */
    override fun handleBackPressed() = backInterceptor(adapter.getFragments().last())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (::initFragment.isInitialized) setupPager()
    }

    /**
     * Height of the window area left visible by system bars and keyboard; stays 0 when there is no
     * activity.
     */
    private fun getVisibleDisplayHeight(): Int {
        val visibleDisplayFrame = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(visibleDisplayFrame)
        return visibleDisplayFrame.height()
    }

    /**
     * Measures at the current width with unbounded height to get the content's natural height.
     */
    private fun View.measureViewHeight(): Int {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

    private fun setupPager() {
        binding.viewPager2.let { pager ->
            adapter.addFragment(initFragment(this))
            pager.adapter = adapter
            pager.isUserInputEnabled = false
            // Keeps the neighbouring page's view created, so onPageScrolled can find both views.
            pager.offscreenPageLimit = 1
            pager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        val oldView = adapter.getFragments().getOrNull(position)?.view ?: return
                        val newView =
                            adapter.getFragments().getOrNull(position + 1)?.view ?: return
                        val oldHeight = oldView.measureViewHeight()
                        val newHeight =
                            if (isFullScreen) getVisibleDisplayHeight() else newView.measureViewHeight()
                        // Linear blend by scroll progress, for example old 400, new 800 and offset
                        // 0.25 give 400 + 100 = 500.
                        val pagerHeight = oldHeight + ((newHeight - oldHeight) * positionOffset).toInt()
                        pager.updateLayoutParams { height = pagerHeight }
                        // After the resize, a page shorter than the pager is shifted down by the
                        // difference. With a pager of 500 and an old page of 400, the old view
                        // moves 100px, and the taller new view is left unshifted.
                        pager.invalidate()
                        (pagerHeight - oldHeight).toFloat().takeIf { it >= 0.0f }?.let { oldView.translationY = it }
                        (pagerHeight - newHeight).toFloat().takeIf { it >= 0.0F }?.let { newView.translationY = it }
                    }
                })
        }
    }

    fun animateToPage(
        pager: ViewPager2,
        position: Int,
        duration: Long = 250,
        pagePxWidth: Int = pager.width,
        onScrollEnd: (() -> Unit)? = null
    ) {
        if (position == pager.currentItem) return
        // Animates the pixel distance, for example from page 2 to 1 at width 1080 it runs 0 to
        // -1080, and each tick drags by the step since the last value.
        ValueAnimator.ofInt(0, pagePxWidth * (position - pager.currentItem)).apply {
            var previousValue = 0
            var totalPxDrag = 0f
            addUpdateListener {
                val currentValue = this.animatedValue as Int
                val pxToDrag = (currentValue - previousValue).toFloat()
                pager.fakeDragBy(-pxToDrag)
                totalPxDrag += pxToDrag
                previousValue = currentValue
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Ending the drag lets the pager settle on the page before the callback runs.
                    pager.endFakeDrag()
                    onScrollEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    // The fake drag must begin before the first update calls fakeDragBy.
                    pager.beginFakeDrag()
                }
            })
            this.duration = duration
            start()
            this@ViewPagerFragment.animator = this@apply
        }
    }

    fun goToPreviousPageOrDismiss() {
        // With 3 pages this gives 1; with a single page it gives -1, which dismisses.
        val previousPageIndex = adapter.getFragments().lastIndex - 1
        if (previousPageIndex < 0) {
            dismiss()
        } else {
            val pager = binding.viewPager2
            // The last page is removed only after the scroll ends, so it stays visible while
            // sliding out.
            animateToPage(pager, previousPageIndex, onScrollEnd = { adapter.removeLastFragment() })
        }
    }

    fun showFragment(fragment: Fragment, isFullScreen: Boolean, onScrollEnd: (() -> Unit)?) {
        // Stays in effect for later scrolls, including the scroll back, until the next call.
        this.isFullScreen = isFullScreen
        // Read before adding the page, so the pager keeps its old size.
        val pagerHeight = binding.viewPager2.height
        adapter.addFragment(fragment)
        // keep the current height until the page scroll resizes the pager
        binding.viewPager2.updateLayoutParams { height = pagerHeight }
        animateToPage(binding.viewPager2, adapter.getFragments().lastIndex, onScrollEnd = onScrollEnd)
    }

    companion object {
        fun create(initFragment: ViewPagerFragment.() -> Fragment) = ViewPagerFragment().apply {
            this.initFragment = initFragment
        }
    }
}
