/*
 * Adds a clear icon at the end of an edit text, shown only while the field holds text; touching
 * the icon empties the field. The text watcher set up in initView toggles the icon on each change.
 * onTouchEvent checks whether a touch lands at or past the icon's left edge. That edge is found
 * from the view's matrix-mapped top-right corner minus the icon width and the end padding. While
 * no icon is shown, touches go straight to the base edit text.
 */
package com.prinebex.momolist.android.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    private var iconDrawable: Drawable? = null

    /**
     * Default clear icon, replaced by the cet_iconClear attribute when present.
     */
    @DrawableRes
    private var iconRes: Int = R.drawable.ic_close_circle_fill
    /**
     * Gap between the text and the icon, 8dp unless the pad attribute gives another size.
     */
    private var iconPadding: Int = ConvertUtils.dp2px(8f)

    init {
        if (attrs != null) {
            val array = this.context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.ClearableEditText,
                defStyleAttr,
                0
            )
            initView(attrs, array)
        }
    }

    private fun initView(attrs: AttributeSet?, styles: TypedArray) {
        readAttributes(attrs, styles)
        // Starts hidden so an empty field shows no icon.
        setIconVisible(false)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // A null text leaves the icon as it is.
                text?.let {
                    setIconVisible(text.isNotEmpty())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun readAttributes(attrs: AttributeSet?, styles: TypedArray) {
        attrs?.let {
            iconRes = styles.getResourceId(R.styleable.ClearableEditText_cet_iconClear, iconRes)
            iconPadding =
                styles.getDimensionPixelSize(R.styleable.ClearableEditText_pad, ConvertUtils.dp2px(8f))
        }
    }

    private fun setIconVisible(isShowIcon: Boolean) {
        if (isShowIcon) {
            val drawable1 = ContextCompat.getDrawable(this.context, iconRes)
            // Intrinsic bounds give the drawable a real size, which iconStartPosition reads
            // through bounds.width().
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable1, null)
            compoundDrawablePadding = iconPadding
            iconDrawable = drawable1
        } else {
            // Clearing iconDrawable makes onTouchEvent skip the icon hit test.
            setCompoundDrawables(null, null, null, null)
            iconDrawable = null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (iconDrawable == null) {
            return super.onTouchEvent(event)
        }
        // 点击清除图标：清空文本并取消本次触摸事件
        val parentView = parent as? View
        val parentLocation = IntArray(2)
        parentView?.getLocationOnScreen(parentLocation)
        // Turns the raw screen X into the parent's coordinates plus its scroll, the same space as
        // the view's x used by topRightCorner. Example: parent at screen x 20, unscrolled, touch
        // at raw x 300 gives 280.
        val touchXInParent = event.rawX.toInt() - parentLocation[0] + (parentView?.scrollX ?: 0)
        if (touchXInParent >= iconStartPosition) {
            this.text?.clear()
            this.setIconVisible(false)
            // The event becomes a cancel and false is returned, so the base edit text does not
            // handle this touch.
            event.action = MotionEvent.ACTION_CANCEL
            return false
        }

        return super.onTouchEvent(event)
    }

    // 经矩阵变换后的右上角坐标
    private val topRightCorner: PointF
        get() {
            val mapReturn = FloatArray(8)
            val src = floatArrayOf(
                0f, 0f, width.toFloat(), 0f,
                0f, height.toFloat(), width.toFloat(), height.toFloat()
            )
            // mapPoints fills x,y pairs for the four corners; indices 2 and 3 hold the mapped
            // top-right corner, which is then shifted by the view's x and y.
            matrix.mapPoints(mapReturn, src)
            return PointF(x + mapReturn[2], y + mapReturn[3])
        }


    private val iconStartPosition: Int
        get() = topRightCorner.x.toInt() - iconDrawable!!.bounds.width() - paddingEnd - paddingRight
}
