/*
 * Draws five vertical rounded bars whose coloured fill rises and falls like a level meter. A
 * background thread started by start() recomputes each Pointer's height from a sine wave and
 * sleeps for speed milliseconds. While running is true, it also posts an empty message to
 * refreshHandler, whose main-thread invalidate() triggers onDraw. onLayout builds the Pointer list
 * from the view height, so nothing is drawn or animated before the first layout. pause() only
 * halts redraw requests and phase advance, while stop() ends the thread's loop.
 */
package com.prinebex.momolist.android.core.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.prinebex.momolist.android.R
import java.util.ArrayList
import java.util.Random
import kotlin.math.abs
import kotlin.math.sin

class MusicPlayingAnimation : View {
    /**
     * Current fill height of one bar in pixels, written by the animation thread and read by
     * onDraw.
     */
    inner class Pointer(var height: Float)

    inner class Bar(val paddingTop: Float, val paddingBottom: Float)

    lateinit var backgroundPaint: Paint
    lateinit var pointerPaint: Paint
    var bars: List<Bar>? = null
    lateinit var pointers: MutableList<Pointer>

    var cornerRadius = 0f

    var currentX = 0f
    var barWidth = 0f
    var barSpacing = 0f

    var running = false
    var animationThread: Thread? = null
    var stopped = false

    val pointerCount = 5
    var pointerColor = Color.GREEN
    var pointerBackgroundColor = Color.GRAY

    /**
     * Runs on the main looper so invalidate() is called on the UI thread even though the messages
     * come from the animation thread.
     */
    val refreshHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            invalidate()
        }
    }
    /**
     * Sleep per animation step in milliseconds; stays 0 with the single-argument constructor and
     * defaults to 40 when read from XML attributes.
     */
    var speed = 0

    constructor(context: Context) : super(context) {
        initialize()

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingAnimationAttr)

        pointerColor =
            array.getColor(R.styleable.musicPlayingAnimationAttr_pointer_color, Color.GREEN)

        pointerBackgroundColor = array.getColor(
            R.styleable.musicPlayingAnimationAttr_pointer_background_color, Color.GRAY
        )

        speed = array.getInt(R.styleable.musicPlayingAnimationAttr_pointer_speed, 40)
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.musicPlayingAnimationAttr)
        pointerColor =
            array.getColor(R.styleable.musicPlayingAnimationAttr_pointer_color, Color.GREEN)

        pointerBackgroundColor = array.getColor(
            R.styleable.musicPlayingAnimationAttr_pointer_background_color, Color.GRAY
        )

        speed = array.getInt(R.styleable.musicPlayingAnimationAttr_pointer_speed, 40)
        initialize()
    }

    fun stop() {
        running = false
        stopped = true
        refreshHandler.removeCallbacksAndMessages(null) // 移除所有未处理的消息和回调
    }

    //初始化
    fun initialize() {
        backgroundPaint = Paint().apply {
            isAntiAlias = true
        }
        backgroundPaint.color = pointerBackgroundColor

        pointerPaint = Paint().apply {
            isAntiAlias = true
        }
        pointerPaint.color = pointerColor
        pointers = ArrayList()

        cornerRadius = SizeUtils.dp2px(8f).toFloat()
        barWidth = SizeUtils.dp2px(24f).toFloat()
        barSpacing = SizeUtils.dp2px(16f).toFloat()

        val topPadding = SizeUtils.dp2px(28f).toFloat()
        val bottomPadding = SizeUtils.dp2px(28f).toFloat()
        val barList = arrayListOf<Bar>()

        // Bars 0, 2 and 4 are inset 28dp at top and bottom, while bars 1 and 3 use the full
        // height, giving alternating short and tall tracks.
        barList.add(Bar(topPadding, bottomPadding))
        barList.add(Bar(0f, 0f))
        barList.add(Bar(topPadding, bottomPadding))
        barList.add(Bar(0f, 0f))
        barList.add(Bar(topPadding, bottomPadding))
        bars = barList
    }

    /**
     * The thread is created only while animationThread is null; a call after pause() just sets
     * running again so the same thread resumes posting redraws.
     */
    fun start() {
        if (!running) {
            if (null == animationThread) {
                val thread = Thread(AnimationRunnable())
                thread.start()
                animationThread = thread
            }
            running = true
        }
    }

    /**
     * The thread keeps looping and recomputing heights, but stops advancing the phase and posting
     * redraw messages until start() is called.
     */
    fun pause() {
        running = false
        invalidate()
    }

    inner class AnimationRunnable : Runnable {
        override fun run() {
            var i = 0f
            while (!stopped) {

                if (i >= 0x7fffffff) {
                    break
                }
                try {
                    val pointers = pointers
                    val pointerNum = pointers.size
                    for (j in 0 until pointerNum) {
                        // Each bar is offset by its index so the bars move out of step; e.g. j =
                        // 2, i = 0.3 gives |sin(2.3)| ≈ 0.746.
                        val sine = abs(sin((j + i).toDouble())).toFloat()
                        var barHeight = cornerRadius * 2
                        val b = pointers[j]

                        // With height 200px, bar 1 (insets 0) and sine 0.746, this gives about
                        // 149px.
                        val bar =
                            (height - (bars!![j].paddingBottom) - (bars!![j].paddingBottom)) * sine
                        // Heights below twice the corner radius are raised to that minimum so the
                        // rounded rect never collapses.
                        if (bar > barHeight) {
                            barHeight = bar
                        }
                        b.height = barHeight
                    }
                    Thread.sleep(speed.toLong())

                    if (running) {
                        refreshHandler.sendEmptyMessage(0)
                        i += 0.1f
                    }

                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        currentX = 0f

        val cnt = pointers.size
        for (i in 0 until cnt) {
            canvas.drawRoundRect(
                currentX,
                bars!![i].paddingTop,
                currentX + barSpacing,
                height.toFloat() - (bars!![i].paddingBottom),
                cornerRadius,
                cornerRadius,
                backgroundPaint
            )

            // Fill is anchored at the track bottom; e.g. height 200, insets 28 and pointer height
            // 100 draw it from y = 72 to y = 172.
            canvas.drawRoundRect(
                currentX,
                height.toFloat() - pointers[i].height - bars!![i].paddingTop,
                currentX + barSpacing,
                height.toFloat() - bars!![i].paddingBottom,
                cornerRadius,
                cornerRadius,
                pointerPaint
            )

            // Each rect is barSpacing wide and the next starts barWidth + barSpacing further
            // right, 40dp with the sizes set in initialize().
            currentX += barWidth + barSpacing
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val random = Random()

        val newPointers = ArrayList<Pointer>()
        for (i in 0 until pointerCount) {
            val minHeight = cornerRadius * 2
            // nextInt(10) + 1 gives 1..10, so the start height is 10% to 100% of the space between
            // the insets; e.g. 4 gives half of it.
            val initHeight =
                (random.nextInt(10) + 1) * 0.1 * (height - (bars!![i].paddingTop) - (bars!![i].paddingBottom))
            val bar = (if (initHeight > minHeight) initHeight else minHeight).toFloat()
            newPointers.add(Pointer(bar))
        }
        // The whole list is replaced; the animation thread reads the field again on its next pass
        // and picks up the new entries.
        pointers = newPointers
    }

}
