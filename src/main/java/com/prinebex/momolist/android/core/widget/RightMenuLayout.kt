/*
 * Slides a content child sideways to reveal a menu child laid out at its right edge.
 * dispatchTouchEvent tracks the finger, scrolling contentView between 0 and the menu content's
 * measured width, and on UP or CANCEL picks Closed or RightOpen via computeTargetState;
 * transitionTo then animates the scroll. onInterceptTouchEvent, which runs after
 * dispatchTouchEvent has set its flags, takes the rest of a gesture away from children after a
 * drag, a tap on the content of an open menu, or a DOWN that closed another menu. The companion
 * fields are shared by every instance, so only one layout handles a touch and only one menu stays
 * open. Children are found by id in onLayout, so touch handling needs a layout pass first.
 */
package com.prinebex.momolist.android.core.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import app.ui.ext.hide
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

/**
 * 支持滑动的右侧菜单布局，该布局只允许有2个直系子节点，一个为内容，一个为菜单
 */
class RightMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * 菜单的状态
     */
    private sealed class MenuState {
        /**
         * Open state: the content is scrolled left by the measured width of rightMenuContent (see
         * getTargetScrollX).
         */
        data object RightOpen : MenuState() {
            override fun toString(): String {
                return "MenuRightOpen"
            }
        }

        /**
         * Closed state: the content scroll is 0.
         */
        data object Closed : MenuState() {
            override fun toString(): String {
                return "MenuClose"
            }
        }
    }

    companion object {

        /**
         * Shared by all instances: set on DOWN and cleared on UP or CANCEL, so a second DOWN
         * arriving at any instance during a gesture is refused.
         */
        var isTouching = false

        /**
         * The instance whose menu is open, or null; only updateOpenMenu writes it, through the
         * private setter.
         */
        @SuppressLint("StaticFieldLeak")
        var openMenu: RightMenuLayout? = null
            private set

        /**
         * Kept in the companion, so one value serves every instance and holds the state of
         * whichever instance transitioned last.
         */
        private var menuState: MenuState = MenuState.Closed
    }

    /**
     * Assigned in onLayout from contentResId; any touch before the first layout would hit an
     * uninitialised property.
     */
    private lateinit var contentView: View
    /**
     * rightMenu is the container placed at the right edge; rightMenuContent's measured width sets
     * how far the content may slide.
     */
    private var rightMenu: ViewGroup? = null
    private var rightMenuContent: ViewGroup? = null

    /**
     * Obtained lazily by trackVelocity and released by recycleVelocityTracker.
     */
    private var velocityTracker: VelocityTracker? = null

    /**
     * Dropped to 0 once a horizontal drag starts, so later moves scroll with no threshold;
     * restored from ViewConfiguration on UP or CANCEL.
     */
    private var touchSlop = 0
    private var maxFlingVelocity = 0
    private var activePointerId = 0
    /**
     * Set on UP when the total horizontal travel exceeds the slop; onInterceptTouchEvent reads and
     * clears it.
     */
    private var isDragging = false
    /**
     * Set when a DOWN here closed another instance's menu, so the intercept on that DOWN keeps the
     * tap from the children.
     */
    private var wasOtherClosed = false
    private var isStartInContent = false
    /**
     * lastTouch advances only when the content actually scrolls, so small moves add up until they
     * pass the slop; downTouch stays fixed at the DOWN point.
     */
    private val lastTouch = PointF()
    private val downTouch = PointF()
    /**
     * Signed horizontal travel since DOWN; negative means leftward, which the snap and fling rules
     * require before opening.
     */
    private var deltaX = 0f
    private var snapThreshold = 0f

    private var contentResId = 0
    private var rightMenuResId = 0
    private var rightMenuContentResId = 0

    /**
     * -1 marks it as not yet read; the first DOWN after rightMenuContent is found stores its
     * measured width.
     */
    private var rightMenuWidth = -1f

    private var animator: ValueAnimator? = null
    /**
     * animateScroll sets this to 200 before every start, so the 300 default is never used for an
     * animation.
     */
    private var animationDuration = 300L

    /**
     * Reads the three child ids, each 0 when the attribute is absent; recycle sits in finally, so
     * the TypedArray is released even if a lookup throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RightMenuLayout)
        try {
            rightMenuResId = ta.getResourceId(R.styleable.RightMenuLayout_rightMenuId, 0)
            rightMenuContentResId =
                ta.getResourceId(R.styleable.RightMenuLayout_rightMenuContentId, 0)
            contentResId = ta.getResourceId(R.styleable.RightMenuLayout_contentId, 0)
        } finally {
            ta.recycle()
        }
    }

    init {
        readAttributes(context, attrs)
        // 66 dp converted to pixels; travel beyond this can open the menu without passing the
        // halfway mark.
        snapThreshold = 66f.dpToPx()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    }

    /**
     * Pixels per second (units of 1000 ms), limited to the system's maximum fling speed; negative
     * means leftward, and 0 is returned when no tracker exists.
     */
    private fun getXVelocity(): Float = velocityTracker?.let {
        it.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
        it.getXVelocity(activePointerId)
    } ?: 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        // Every event, the DOWN included, is added before any early return.
        trackVelocity(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isTouching) {
                    // Returning false on DOWN keeps the rest of this gesture away from the layout.
                    return false
                }
                isTouching = true
                isDragging = false

                // 其他菜单打开了，并且当前菜单不是打开菜单，那么关闭其他菜单
                if (openMenu != null && openMenu !== this) {
                    // Closing another menu sets openMenu to null; wasOtherClosed then lets
                    // onInterceptTouchEvent swallow this tap.
                    openMenu?.transitionTo(MenuState.Closed)
                    wasOtherClosed = true
                }

                if (rightMenuContent != null && rightMenuWidth == -1f) {
                    rightMenuWidth = rightMenuContent!!.measuredWidth.toFloat()
                }

                downTouch.set(ev.x, ev.y)
                lastTouch.set(ev.x, ev.y)
                activePointerId = ev.getPointerId(0)

                // While the menu is open, the content is made non-clickable, so tapping it does
                // not fire its own click; a close animation turns it back on when it ends.
                if (menuState != MenuState.Closed) {
                    contentView.isClickable = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                val curY = ev.y

                // dx is measured from lastTouch, not downTouch: with a slop of 8 and three 3 px
                // leftward moves, dx is 3, 6 and then 9, and only the third move scrolls by 9.
                val dx = (curX - lastTouch.x).toInt()
                val dy = (curY - lastTouch.y).toInt()
                // && binds tighter than ||, so this scrolls either on a mostly horizontal move
                // past the slop or on any move once the slop is already 0.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) || touchSlop == 0) {
                    if (touchSlop > 0) {
                        touchSlop = 0
                        // On the first qualifying move, the parent is asked not to intercept, so
                        // it cannot take over the drag.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // A leftward finger (negative dx) raises scrollX, pulling the content left to
                    // uncover the menu.
                    contentView.scrollBy(-dx, 0)
                    lastTouch.set(curX, curY)
                }

                when {
                    // Once the content is scrolled left, the menu is shown and its height is
                    // matched to the content's.
                    contentView.scrollX > 0 -> {
                       if (rightMenuContent != null) {
                           rightMenu?.apply {
                               visibility = View.VISIBLE
                               val lp: ViewGroup.LayoutParams = layoutParams
                               lp.height = contentView.measuredHeight
                               requestLayout()
                           }
                       } else {
                           // With no menu content there is nothing to reveal, so the scroll is
                           // undone.
                           contentView.scrollTo(0, 0)
                           return super.dispatchTouchEvent(ev)
                       }

                        // Limits the travel to the menu content width: with a width of 300, a
                        // scrollX of 340 is set back to 300.
                        if (contentView.scrollX > rightMenuContent!!.measuredWidth) {
                            contentView.scrollTo(rightMenuContent!!.measuredWidth, 0)
                        }
                    }
                    contentView.scrollX < 0 -> {
                        // The content never slides right past the closed position.
                        contentView.scrollTo(0, 0)
                    }
                }

                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // 在还没有走到onInterceptTouchEvent，Clickable View处理事件的时候需要重置touchSlop
                touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                isTouching = false
                // Total travel since DOWN decides whether the gesture was a drag.
                deltaX = ev.x - downTouch.x
                if (Math.abs(deltaX) > touchSlop) {
                    isDragging = true
                }
                isStartInContent = isStartInContent(ev)

                // The position is settled after a drag, on a closed menu, or on a tap on the
                // uncovered content; a plain tap on the menu of an open layout leaves it open, so
                // the menu's child can handle the click.
                if (isStartInContent || menuState == MenuState.Closed || isDragging) {
                    transitionTo(
                        computeTargetState(
                            contentView.scrollX,
                            getXVelocity()
                        )
                    )
                    recycleVelocityTracker()
                }
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    fun trackVelocity(event: MotionEvent) {
        velocityTracker ?: let {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
    }

    /**
     * A cancelled ValueAnimator still calls onAnimationEnd, so the previous animation's clickable
     * and hide logic runs for its own target before a new animation begins.
     */
    private fun cancelAnimation() {
        animator?.run {
            if (isRunning)
                cancel()
        }
    }

    /**
     * Public way to animate this layout shut.
     */
    fun close() {
        transitionTo(MenuState.Closed)
    }

    /**
     * dp to pixel
     */
    private fun Float.dpToPx(): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, metrics)
    }

    /**
     * The rules are checked in order. Example at density 3 (snapThreshold 198 px) on a 1080 px
     * content: scrollX 250 does not pass 360, but 250 > 198 with deltaX -60 opens the menu; the
     * same scroll with deltaX +20 closes it. A fling faster than 1000 px/s leftward also opens it.
     */
    private fun computeTargetState(scrollX: Int, xVelocity: Float) = when {
        scrollX <= 0 -> MenuState.Closed
        rightMenu == null -> MenuState.Closed
        isPastHalfway(scrollX) -> MenuState.RightOpen
        (scrollX > snapThreshold || xVelocity < -1000) && deltaX < 0 -> MenuState.RightOpen
        else -> MenuState.Closed
    }

    /**
     * The order matters: stop the old animation, update openMenu, build a new animator from the
     * current scroll, record the target state, then start. menuState holds the target before the
     * animation ends.
     */
    private fun transitionTo(state: MenuState) {
        cancelAnimation()
        updateOpenMenu(state)
        animateScroll(state)
        setMenuState(state)
        startAnimation()
    }

    private fun MenuState.getTargetScrollX(): Int = when (this) {
        MenuState.RightOpen -> rightMenuContent!!.measuredWidth
        MenuState.Closed -> 0
    }

    /**
     * Builds the animator but does not start it; it begins at the current scrollX, so a settle
     * after a drag continues from the finger's position.
     */
    private fun animateScroll(state: MenuState) {
        val from = contentView.scrollX
        val to = state.getTargetScrollX()

        animator = ValueAnimator.ofInt(from, to).apply {
            addUpdateListener {
                contentView.scrollTo(animatedValue as Int, 0)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The content is clickable only after a close; after an open, taps on it do
                    // not fire its click.
                    contentView.isClickable = when (state) {
                        MenuState.Closed -> true
                        MenuState.RightOpen -> false
                    }
                    if (state == MenuState.Closed) {
                        // The menu is hidden only if the scroll really ended at 0, so a close cut
                        // short by a new drag leaves the menu in place.
                        if (contentView.scrollX == 0) {
                            rightMenu?.hide()
                        }
                    }
                }
            })
            interpolator = DecelerateInterpolator()
        }
        animationDuration = 200
    }

    private fun updateOpenMenu(state: MenuState) {
        // Closed clears the shared reference whichever instance it pointed to; RightOpen points it
        // at this instance.
        openMenu = when (state) {
            MenuState.Closed -> null
            MenuState.RightOpen -> this
        }
    }

    private fun isPastHalfway(scrollX: Int): Boolean {
        // The threshold is a third of the content width when that width in dp exceeds 300,
        // otherwise half.
        val denominator = if (ConvertUtils.px2dp(contentView.width.toFloat()) > 300f) 3f else 2f
        // Example: a 1080 px content at density 3 is 360 dp, so the threshold is 1080 / 3 = 360
        // px, and scrollX 400 counts as past it.
        return scrollX > contentView.width / denominator
    }

    private fun setMenuState(state: MenuState) {
        menuState = state
    }

    /**
     * 触摸是否发生在内容区域
     *
     * @param ev
     * @return 触摸真发生在内容区域，返回true，否则返回false
     */
    private fun isStartInContent(ev: MotionEvent): Boolean {
        // Only an open menu can report true. Example: content width 1080, menu content width 300
        // and a parent marginEnd of 20 give a limit of 760, so a touch at x = 500 counts as on the
        // content.
        var retV = false
        val margin: Int
        var contentParent: ViewParent? = null
        rightMenuContent?.run {
            contentParent = parent
        }
        when (menuState) {
            MenuState.Closed -> {
                retV = false
            }
            MenuState.RightOpen -> {
                margin = if (contentParent is ViewGroup && contentParent.layoutParams is MarginLayoutParams) {
                    (contentParent.layoutParams as MarginLayoutParams).marginEnd
                } else {
                    0
                }
                if (ev.x < contentView.width - (rightMenuContent?.width ?: 0) - margin) {
                    retV = true
                }
            }
        }

        return retV
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (this === openMenu) {
            // A re-attached open instance animates back to the shared state, so its scroll matches
            // it again.
            openMenu!!.transitionTo(menuState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (this === openMenu) {
            // A detached open instance is closed, which also clears openMenu.
            openMenu!!.transitionTo(MenuState.Closed)
        }
    }

    /**
     * dispatchTouchEvent runs first and sets the flags read here. Returning true sends CANCEL to
     * the child that had the gesture, so its click does not fire after a drag, after a tap on the
     * content of an open menu, or after a DOWN that only closed another menu.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (wasOtherClosed) {
                    // 如果菜单已被其他菜单主动关闭，手动拦截当前触摸事件
                    wasOtherClosed = false
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                when {
                    isDragging -> {
                        isDragging = false
                        deltaX = 0f
                        return true
                    }
                    isStartInContent -> {
                        isStartInContent = false
                        return true
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // 手指移动了才拦截事件
                deltaX = ev.x - downTouch.x.toInt()
                return if (Math.abs(deltaX) > touchSlop) {
                    true
                } else super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Children are looked up by id on every layout. The menu is aligned to the right edge of the
     * content width: with content 1080 and menu 300, it spans 780 to 1080, and both children fill
     * the full height.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        contentView = findViewById(contentResId)
        rightMenu = findViewById(rightMenuResId)
        rightMenuContent = findViewById(rightMenuContentResId)

        rightMenu?.run {
            val l: Int = (contentView.measuredWidth - measuredWidth)
            layout(l, 0, contentView.measuredWidth, bottom - top)
        }

        contentView.layout(0, 0, contentView.measuredWidth, bottom - top)
    }

    /**
     * The measured width is the sum of the visible children's widths (1080 + 300 = 1380), and the
     * height is the tallest child; this layout and every child, GONE ones included, are made
     * clickable.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        isClickable = true

        var width = 0
        var height = 0
        val childCount = childCount
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            childView.isClickable = true
            if (childView.visibility == View.GONE) {
                continue
            }
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            height = Math.max(height, childView.measuredHeight)
            width += childView.measuredWidth
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Nulling the field lets the next trackVelocity obtain a fresh tracker.
     */
    private fun recycleVelocityTracker() {
        velocityTracker?.apply {
            clear()
            recycle()
            velocityTracker = null
        }
    }

    /**
     * Applies the current duration and starts the animator built by animateScroll; it does nothing
     * if none exists.
     */
    private fun startAnimation() {
        animator?.setDuration(animationDuration)
            ?.start()
    }
}
