/*
 * Swipe-to-reveal menu container that slides a content view horizontally by its scrollX: positive
 * values reveal the right menu and negative values reveal the left one. dispatchTouchEvent drags
 * the content while the finger moves and clamps it to the menu widths. On release it picks a
 * target with resolveState and animates there through moveToState. onInterceptTouchEvent keeps
 * child views from seeing drags or taps that close a menu. The companion state is shared by every
 * instance, so at most one layout is tracked as open, and one gesture holds the touch lock at a
 * time.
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
import android.view.animation.DecelerateInterpolator
import app.ui.ext.hide
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.widget.StudyMenuLayout.MenuState.MenuClose
import com.prinebex.momolist.android.core.widget.StudyMenuLayout.MenuState.MenuLeftOpen
import com.prinebex.momolist.android.core.widget.StudyMenuLayout.MenuState.MenuRightContentOpen
import com.prinebex.momolist.android.core.widget.StudyMenuLayout.MenuState.MenuRightOpen
import kotlin.math.max

/**
 *
 * 自定义view实现菜单的展开,已处理与RecyclerView的滑动冲突,可在xml中嵌套或代码动态调用 主要布局必须指定宽高 contentView 的左边让开leftMenu 和leftMenuContent布局,
 * 否则内容显示有误
 * 支持左右两侧菜单,RecycleView滚动冲突
 * [leftMenuContent] [contentView] [rightMenuContent]
 * [leftMenu] [rightMenu]
 *
 */
class StudyMenuLayout : ViewGroup {
    /**
     * Pointer whose velocity is read; reset to the first pointer on every ACTION_DOWN.
     */
    private var activePointerId = 0
    /**
     * Created lazily by addVelocityMovement and released by recycleVelocityTracker after a release
     * has been resolved.
     */
    private var velocityTracker: VelocityTracker? = null
    /**
     * Horizontal velocity in pixels per second (units of 1000 ms), capped at maxFlingVelocity; it
     * is 0 when no tracker exists, so resolveState then relies on distance alone.
     */
    private val xVelocity: Float
        get() {
            var velocity = 0f
            if (velocityTracker != null) {
                velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                velocity = velocityTracker!!.getXVelocity(activePointerId)
            }
            return velocity
        }
    private val maxFlingVelocity: Int

    /**
     * 左侧菜单id
     */
    private var leftMenuId = 0

    /**
     * 右侧菜单id
     */
    private var rightMenuId = 0

    /**
     * 左侧菜单最外层布局id
     */
    private var leftMenuContentId = 0

    /**
     * 右侧菜单最外层布局id
     */
    private var rightMenuContentId = 0

    /**
     * contentView 的id
     */
    private var contentId = 0

    /**
     * contentView 当左侧菜单展开时的背景布局(填充剩余屏幕的view)
     */
    private var leftMenu: ViewGroup? = null

    /**
     * contentView 当右侧菜单展开时的背景布局(填充剩余屏幕的view)
     */
    private var rightMenu: ViewGroup? = null

    /**
     * 左侧的菜单最外层(宽度小于屏幕,左侧空出leftMent宽度,可透过内容看到可操作leftMenu)
     */
    private var leftMenuContent: ViewGroup? = null

    /**
     * 右侧菜单最外层的layout,(宽度等于屏幕,可操作rightMenu)
     */
    private var rightMenuContent: ViewGroup? = null

    /**
     * 最顶端的contentView
     */
    private lateinit var contentView: View
    /**
     * Set on release once the finger has travelled more than touchSlop from downPoint;
     * onInterceptTouchEvent consumes and clears it so children get no click.
     */
    private var hasMoved = false
    /**
     * Set when a touch-down closes another open layout, so this down is intercepted rather than
     * delivered to children.
     */
    private var skipDownIntercept = false
    /**
     * Whether the release landed outside the open menu; read and cleared by onInterceptTouchEvent.
     */
    private var touchInOpenArea = false

    /**
     * 右侧菜单展开监听,在动画结束时调用
     */
    private var rightMenuOpenedListener: OnRightMenuOpenedListener? = null

    /**
     * 菜单的x轴移动距离,决定速率方向
     */
    private var deltaX = 0f

    /**
     * The body runs after all property initializers, so the values set here replace the zero
     * defaults declared further down.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        //获取资源参数
        readAttributes(context, attrs)
        //准备一些全局参数
        snapThreshold = dpToPx(66f)
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    }

    /**
     * snapThreshold 展开菜单需要的移动距离
     * animDuration 动画时间
     */
    private var animator: ValueAnimator? = null
    /**
     * Replaced by 200 in every animateTo call before startAnimation reads it.
     */
    private var animDuration: Long = 300L
    /**
     * Minimum scroll distance, 66dp, needed to open a menu without a fast fling.
     */
    private var snapThreshold = 0f
    /**
     * -1 means not yet captured; the first touch-down stores rightMenuContent's measured width
     * before updateRightMenuWidth starts widening it.
     */
    private var rightMenuContentWidth = -1.0f

    /**
     * Temporarily set to 0 once a horizontal drag starts, so every later move scrolls; restored on
     * release.
     */
    private var touchSlop = 0
    /**
     * Updated only when a move is applied, so the slop is measured from the last applied point.
     */
    private var lastTouch = PointF()
    private var downPoint = PointF()
    /**
     * Called for every dispatched event, including the down, so the tracker sees the whole
     * gesture.
     */
    fun addVelocityMovement(e: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(e)
    }

    /**
     * 取消动画
     */
    fun cancelAnimation() {
        if (animator != null && animator!!.isRunning) {
            animator!!.cancel()
        }
    }

    /**
     * 关闭菜单
     */
    fun close() {
        moveToState(MenuClose)
    }

    /**
     * dp转px
     */
    fun dpToPx(dp: Float): Float {
        val metrics = resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
    }

    /**
     * 根据滑动距离、速度和方向返回应该的结果状态
     */
    fun resolveState(scrollX: Int, velocity: Float): MenuState {
        // Example for a right drag: with rightMenu present, scrollX 400 on a 1080px-wide content
        // whose width exceeds 300dp exceeds 1080/3 = 360, giving MenuRightOpen. scrollX 250 with
        // deltaX < 0 passes the 66dp threshold and gives MenuRightContentOpen.
        return if (scrollX > 0) {
            // A positive scroll with no right menu resolves to closed.
            rightMenu ?: return MenuClose
            if ((isBeyondHalf(scrollX))) {
                return MenuRightOpen
            }
            // The deltaX sign requires the finger to have ended left of where it went down, so a
            // drag back toward closed snaps shut.
            if ((scrollX > snapThreshold || velocity < -1000) && deltaX < 0) {
                MenuRightContentOpen
            } else MenuClose
        } else if (scrollX < 0) {
            leftMenu ?: return MenuClose
            // The left side has no half-width stage; passing the threshold or flinging right
            // faster than 1000 px/s opens it fully.
            if ((Math.abs(scrollX) > snapThreshold || velocity > 1000) && deltaX > 0) {
                MenuLeftOpen
            } else MenuClose
        } else {
            MenuClose
        }
    }

    /**
     * The order matters: cancel stops the previous animator; the open layout and shared state are
     * recorded before the new animation starts, so touch handling during the animation already
     * sees the target state.
     */
    fun moveToState(state: MenuState) {
        cancelAnimation()
        updateOpenLayout(state)
        animateTo(state)
        setState(state)
        startAnimation()
    }

    /**
     * 准备将布局拉到指定状态对应位置的动画
     */
    fun animateTo(state: MenuState) {
        // Starts from the current scroll so an interrupted drag or animation continues smoothly.
        val 现在所在位置 = contentView.scrollX
        val 规定结束位置: Int
        规定结束位置 = when (state) {
            // rightMenuContentWidth is the width captured at the first touch-down.
            MenuRightContentOpen -> rightMenuContentWidth.toInt()
            MenuRightOpen -> rightMenu!!.measuredWidth
            // Negative because the content scrolls right to expose the left side.
            MenuLeftOpen -> -leftMenuContent!!.measuredWidth
            MenuClose -> 0
        }
        animator = ValueAnimator.ofInt(现在所在位置, 规定结束位置)
        val finalState = state
        val animatorUpdateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            contentView.scrollTo((animation.animatedValue as Int), 0)
            when (finalState) {
                // Widens the right menu content as the scroll passes its initial width.
                MenuRightContentOpen -> updateRightMenuWidth()
                MenuRightOpen -> updateRightMenuWidth()
                MenuLeftOpen -> {
                }
                MenuClose -> {
                }
            }
        }
        val finalState1 = state
        val animationEndListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The content is clickable only when fully closed, so taps on an open row do not
                // trigger its click handling.
                contentView.isClickable = when (finalState1) {
                    MenuRightContentOpen, MenuRightOpen, MenuLeftOpen -> false
                    MenuClose -> true
                }
                when (finalState1) {
                    // Fires only if the scroll really reached the menu width, since a cancelled
                    // animator also reports its end.
                    MenuRightOpen -> if (contentView.scrollX == rightMenu?.measuredWidth) rightMenuOpenedListener?.onRightMenuOpened()
                    MenuRightContentOpen, MenuLeftOpen, MenuClose -> if (finalState1 === MenuClose) {
                        // Both menus are hidden only after the content is fully back at 0.
                        if (contentView.scrollX == 0) {
                            rightMenu?.hide()
                            leftMenu?.hide()
                        }
                    }
                }
            }
        }
        animator?.addUpdateListener(animatorUpdateListener)
        animator?.addListener(animationEndListener)
        animator?.interpolator = DecelerateInterpolator()
        // All transitions use this fixed duration; startAnimation applies it.
        animDuration = 200L
    }

    /**
     * 更新展开的布局
     */
    fun updateOpenLayout(state: MenuState) {
        // A layout going to any open state becomes the one shared openLayout; any other layout is
        // closed when the next touch-down arrives.
        openLayout = when (state) {
            MenuRightContentOpen, MenuRightOpen, MenuLeftOpen -> this
            MenuClose -> null
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view reattached, for example on scroll-back in a list, reapplies the shared state if
        // it is the open one.
        if (this === openLayout) {
            openLayout?.moveToState(currentState)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching the open layout closes it, which also clears openLayout.
        if (this === openLayout) {
            openLayout?.moveToState(MenuClose)
        }
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Children are looked up by their attribute ids on every layout pass, so views swapped in
        // at runtime are picked up.
        contentView = findViewById(contentId)
        leftMenu = findViewById(leftMenuId)
        rightMenu = findViewById(rightMenuId)
        leftMenuContent = findViewById(leftMenuContentId)
        rightMenuContent = findViewById(rightMenuContentId)
        // The left menu sits at the left edge beneath the content.
        if (leftMenu != null) leftMenu?.layout(0, 0, leftMenu!!.measuredWidth, b - t)
        if (rightMenu != null) {
            // The right menu is aligned to the content's right edge, so scrolling the content left
            // exposes it.
            val offset = contentView.measuredWidth - rightMenu!!.measuredWidth
            rightMenu?.layout(offset, 0, contentView.measuredWidth, b - t)
        }
        // The content covers the full height and is laid out last.
        contentView.layout(0, 0, contentView.measuredWidth, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The children are then measured again; the final size is the sum of visible child widths
        // and the tallest child height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        isClickable = true
        val childCount = childCount
        var maxHeight = 0
        var totalWidth = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // Every child is made clickable.
            childView.isClickable = true
            if (childView.visibility != GONE) {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec)
                maxHeight = max(maxHeight, childView.measuredHeight)
                totalWidth += childView.measuredWidth
            }
        }
        setMeasuredDimension(totalWidth, maxHeight)
    }

    /**
     * 是否超过contentView宽度的一半(宽度大于300dp时为三分之一)
     */
    fun isBeyondHalf(scroll2: Int): Boolean {
        // The divisor is 3 when the width in dp exceeds 300, otherwise 2.
        val fNum = if (ConvertUtils.px2dp(contentView.width.toFloat()) > 300) 3f else 2f
        // Example: 1080px wide at 3x density is 360dp, so the divisor is 3 and the limit is 360px;
        // at 300dp or less the limit is half the width.
        return scroll2 > contentView.width / fNum
    }

    /**
     * 菜单展开时,触摸点是否在菜单以外的区域
     */
    fun isInSwipeZone(ev: MotionEvent): Boolean {
        // The margins of the menu contents' parents are included so the menu's visible edge is
        // matched.
        val parentLeft = leftMenuContent?.parent
        val parentRight = rightMenuContent?.parent
        return when (currentState) {
            // Left open: the touch counts as outside when it is right of the left menu content
            // plus its parent's start margin.
            MenuLeftOpen -> ev.x > (leftMenuContent?.width ?: 0) + (((parentLeft as? ViewGroup)?.layoutParams as? MarginLayoutParams)?.marginStart ?: 0)
            // Right open: the touch counts as outside when it is left of the right menu's left
            // edge.
            MenuRightOpen -> ev.x < contentView.width - (rightMenu?.width ?: 0)
            MenuRightContentOpen -> ev.x < contentView.width - (rightMenuContent?.width ?: 0) - (((parentRight as? ViewGroup)?.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0)
            MenuClose -> false
        }
    }

    /**
     * 从xml文件解析属性
     */
    fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Missing attributes leave an id of 0; the array is always recycled, even if reading
        // throws.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.StudyMenuLayout)
        try {
            leftMenuId = typedArray.getResourceId(R.styleable.StudyMenuLayout_leftMenuId, 0)
            rightMenuId = typedArray.getResourceId(R.styleable.StudyMenuLayout_rightMenuId, 0)
            leftMenuContentId = typedArray.getResourceId(R.styleable.StudyMenuLayout_leftMenuContentId, 0)
            rightMenuContentId = typedArray.getResourceId(R.styleable.StudyMenuLayout_rightMenuContentId, 0)
            contentId = typedArray.getResourceId(R.styleable.StudyMenuLayout_contentId, 0)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Clears and returns the tracker so the next gesture starts with a new one.
     */
    fun recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /**
     * 设置右侧菜单展开的监听
     */
    fun setOnRightMenuOpenedListener(onRightMenuOpenedListener: OnRightMenuOpenedListener) {
        this.rightMenuOpenedListener = onRightMenuOpenedListener
    }

    /**
     * 开始动画,方便定制动画时间和属性
     */
    fun startAnimation() {
        // Does nothing until animateTo has built an animator.
        animator?.setDuration(animDuration)?.start()
    }

    public override fun dispatchTouchEvent(e: MotionEvent): Boolean {
        addVelocityMovement(e)
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only one gesture at a time across all instances; a second down while locked is
                // refused, so this view gets none of that gesture.
                if (touchLocked) return false else touchLocked = true
                hasMoved = false
                openLayout?.let {
                    if (it !== this) {
                        // Touching another row closes the open one; this down is then consumed
                        // instead of clicking a child.
                        it.moveToState(MenuClose)
                        skipDownIntercept = true
                    }
                }
                rightMenuContent?.measuredWidth?.let {
                    if (rightMenuContentWidth == -1.0f) {
                        rightMenuContentWidth = it.toFloat()
                    }
                }
                downPoint[e.x] = e.y
                lastTouch[e.x] = e.y
                activePointerId = e.getPointerId(0)
                // While a menu is open, taps must not reach the content's own click handling.
                if (currentState !== MenuClose) {
                    contentView.isClickable = false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = (e.x - lastTouch.x).toInt()
                val dy = (e.y - lastTouch.y).toInt()
                // Operator precedence makes this (clearly horizontal beyond the slop) OR (drag
                // already started, slop 0).
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) || touchSlop == 0) {
                    if (touchSlop > 0) {
                        touchSlop = 0
                        // Once the drag has started, ancestors such as a RecyclerView must not
                        // take over the gesture.
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    // scrollBy is negative of dx: a finger moving left increases scrollX and
                    // reveals the right menu.
                    contentView.scrollBy(-dx, 0)
                    lastTouch[e.x] = e.y
                }
                if (contentView.scrollX > 0) {
                    rightMenu?.let { rm ->
                        rm.visibility = VISIBLE
                        // The menu is stretched to the content height before it is shown.
                        rm.layoutParams.height = contentView.measuredHeight
                        rm.requestLayout()
                        leftMenu?.visibility = GONE
                        updateRightMenuWidth()
                        // The scroll is clamped so the drag cannot pass the full right menu width.
                        if (contentView.scrollX > rm.measuredWidth) {
                            contentView.scrollTo(rm.measuredWidth, 0)
                        }
                        return super.dispatchTouchEvent(e)
                    }
                    // With no right menu, a positive scroll is undone at once.
                    contentView.scrollTo(0, 0)
                } else if (contentView.scrollX < 0) leftMenuContent?.let { lc ->
                    leftMenu?.let {
                        it.visibility = VISIBLE
                        it.layoutParams.height = contentView.measuredHeight
                        it.requestLayout()
                    }
                    rightMenu?.visibility = GONE
                    // The scroll is clamped to the left menu content width.
                    if (contentView.scrollX < -lc.measuredWidth) {
                        contentView.scrollTo(-lc.measuredWidth, 0)
                    }
                    return super.dispatchTouchEvent(e)
                } ?: contentView.scrollTo(0, 0)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Restores the slop that the drag set to 0.
                touchSlop = ViewConfiguration.get(context).scaledTouchSlop
                touchLocked = false
                deltaX = e.x - downPoint.x
                if (Math.abs(deltaX) > touchSlop) {
                    hasMoved = true
                }
                touchInOpenArea = isInSwipeZone(e)
                // A tap inside the open menu is passed through so its buttons work, and no state
                // change is resolved.
                if (!touchInOpenArea && currentState != MenuClose && !hasMoved) {
                    return super.dispatchTouchEvent(e)
                }
                val state = resolveState(contentView.scrollX, xVelocity)
                moveToState(state)
                // Only reached after resolution; the early return above keeps the tracker.
                recycleVelocityTracker()
            }
        }
        return super.dispatchTouchEvent(e)
    }

    /**
     * 更新右侧菜单的宽度
     */
    fun updateRightMenuWidth() {
        rightMenuContent?.let {
            // Below the captured width nothing changes; the content only grows.
            if (contentView.scrollX < rightMenuContentWidth) {
                return
            }
            val layoutParams = it.layoutParams
            val rmParent = it.parent as View
            // Example: parent margins 20 and 20, right menu 1000px, scrollX 990 gives min(990,
            // 960) = 960.
            layoutParams.width = Math.min(contentView.scrollX,
                    (rightMenu?.measuredWidth
                            ?: 0) - ((rmParent.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0)
                            - (it.parent as View).layoutParams.let { layout ->
                        (layout as? MarginLayoutParams)?.rightMargin ?: 0
                    })
            it.layoutParams = layoutParams
            it.requestLayout()
        }
    }

    public override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Consumes the down that closed another layout, once.
                if (skipDownIntercept) {
                    skipDownIntercept = false
                    return true
                }
            }
            // Taking these releases means children get a cancel instead of a click after a drag or
            // an outside tap.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> if (hasMoved) {
                hasMoved = false
                deltaX = 0f
                return true
            } else if (touchInOpenArea) {
                touchInOpenArea = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // deltaX is measured from the down point, which is different from the incremental
                // dx used while scrolling.
                deltaX = ev.x - downPoint.x.toInt()
                if (Math.abs(deltaX) > touchSlop) {
                    return true
                }
            }
            else -> {
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * 设置菜单的状态
     */
    fun setState(side: MenuState) {
        // Writes the state shared by all instances; isInSwipeZone and dispatchTouchEvent read it
        // for whichever layout is touched.
        currentState = side
    }

    sealed class MenuState {
        /**
         * 关闭状态
         */
        data object MenuClose : MenuState()

        /**
         * 左侧菜单展开状态
         */
        data object MenuLeftOpen : MenuState()

        /**
         * 右侧菜单项展开状态
         */
        data object MenuRightOpen : MenuState()

        /**
         * 右侧菜单内容展开
         */
        data object MenuRightContentOpen : MenuState()
    }

    /**
     * 右侧菜单展开监听
     */
    fun interface OnRightMenuOpenedListener {
        /**
         * 右侧菜单展开的监听
         */
        fun onRightMenuOpened()
    }

    /**
     * Shared by every instance so that one menu is tracked as open and one gesture is handled at a
     * time.
     */
    companion object {
        /**
         * 当前菜单处于展开状态的布局
         */
        @SuppressLint("StaticFieldLeak")
        var openLayout: StudyMenuLayout? = null
            /**
             * Changed only through updateOpenLayout.
             */
            private set
        private var touchLocked = false

        /**
         * 当前菜单的状态
         */
        private var currentState: MenuState = MenuClose
    }
}
