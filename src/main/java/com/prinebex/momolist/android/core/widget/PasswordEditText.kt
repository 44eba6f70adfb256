/*
 * Extends an EditText for password entry with a trailing eye icon that shows only while the field
 * holds text. A tap at or right of the icon's left edge flips isPwdVisible. It then switches the
 * input type between password and visible-password and swaps the icon drawable. Clearing the text
 * masks the password again and removes the icon, and the visibility flag is kept across state
 * saves through PwdSavedState.
 */
package com.prinebex.momolist.android.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.prinebex.momolist.android.R

class PasswordEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(
    context, attrs, defStyleAttr
) {

    private var isPwdVisible = false
    private var iconDrawable: Drawable? = null
    private var iconPadding = 0

    @DrawableRes
    private var showIconRes = com.prinebex.momolist.android.R.drawable.ic_eye_close_second

    @DrawableRes
    private var hideIconRes = com.prinebex.momolist.android.R.drawable.ic_eye_fill_second

    init {
        // Setup runs only when XML attributes are given; a view built in code with no attrs gets
        // no password input type, icon or text watcher.
        if (attrs != null) {
            val styleAttrs = getContext().theme.obtainStyledAttributes(
                attrs, R.styleable.PasswordEditText, defStyleAttr, 0
            )
            initFromAttributes(attrs, styleAttrs)
        }
    }

    private fun initFromAttributes(attrs: AttributeSet?, styles: TypedArray) {
        attrs?.also {
            showIconRes = styles.getResourceId(
                com.prinebex.momolist.android.R.styleable.PasswordEditText_pet_iconShow, showIconRes
            )
            hideIconRes = styles.getResourceId(
                com.prinebex.momolist.android.R.styleable.PasswordEditText_pet_iconHide, hideIconRes
            )
            // Padding between text and icon, 60 pixels when the attribute is absent.
            iconPadding = styles.getDimensionPixelSize(
                com.prinebex.momolist.android.R.styleable.PasswordEditText_pad, 60
            )
        }

        setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        updateIcon(false)
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any change that leaves text shows the icon for the current visibility; reaching
                // empty resets to masked so the next entry starts hidden.
                if (s.isNotEmpty()) {
                    updateIcon(shouldShowIcon = true)
                } else {
                    isPwdVisible = false
                    updateInputType(isShowPwd = isPwdVisible)
                    updateIcon(shouldShowIcon = false)
                }
            }
        })
    }

    private fun updateIcon(shouldShowIcon: Boolean) {
        if (shouldShowIcon) {
            // showIconRes is used while the password is masked and hideIconRes while it is shown.
            val drawable = ContextCompat.getDrawable(
                context, if (isPwdVisible) hideIconRes else showIconRes
            )

            // The intrinsic-bounds variant sets the drawable's bounds, whose width onTouchEvent
            // uses to place the hit area.
            setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            setCompoundDrawablePadding(iconPadding)
            iconDrawable = drawable
        } else {
            setCompoundDrawables(null, null, null, null)
            iconDrawable = null
        }
    }

    /**
     * Maps the view's corners through its transformation matrix and adds x and y, giving the
     * top-right corner in parent coordinates; width / 1.toFloat() only converts to float.
     */
    private val topRightCorner: PointF
        get() {
            val src = FloatArray(8)
            val dst = floatArrayOf(
                0.0f, 0.0f, width / 1.toFloat(), 0.0f,
                0.0f, height / 1.toFloat(), width / 1.toFloat(), height / 1.toFloat()
            )
            matrix.mapPoints(src, dst)
            return PointF(x + src[2], y + src[3])
        }

    /**
     * 主要方法：更新输入框的输入模式
     */
    fun updateInputType(isShowPwd: Boolean) {
        inputType = if (isShowPwd) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
        else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        // Resets the font after the input-type change so masked and plain text share one typeface.
        typeface = Typeface.DEFAULT
        // Keeps the cursor after the last character when the mode changes.
        setSelection(text!!.length)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Casts without a check, so only states produced by onSaveInstanceState may arrive here.
        state as PwdSavedState
        super.onRestoreInstanceState(state.superState)
        isPwdVisible = state.isShowingIcon
        updateInputType(isPwdVisible)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        return PwdSavedState(superState, isPwdVisible)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val drawable = iconDrawable ?: return super.onTouchEvent(event)

        val bounds: Rect = drawable.bounds
        val touchArea = (x + event.x).toInt()
        // Left edge of the icon hit area: the right edge minus the icon width and the end and
        // right padding, compared with the touch's X in parent coordinates.
        val targetArea =
            topRightCorner.x.toInt() - bounds.width() - paddingEnd - getPaddingRight()

        // E.g. corner x 1000, icon 48 wide and paddings 16 and 16 give 920; a view at x 900
        // touched at event.x 30 gives 930, which toggles.
        if (touchArea >= targetArea) {
            isPwdVisible = !isPwdVisible
            updateInputType(isPwdVisible)
            updateIcon(shouldShowIcon = true)
            // The event is turned into a cancel and not passed to super, so the icon tap toggles
            // visibility instead of reaching EditText's own handling.
            event.action = MotionEvent.ACTION_CANCEL
            return false
        }
        return super.onTouchEvent(event)
    }


    /**
     * Adds one flag to the EditText's saved state; it is named isShowingIcon but is filled from
     * isPwdVisible.
     */
    class PwdSavedState : BaseSavedState {
        private val showingIcon: Boolean
        val isShowingIcon: Boolean
            get() = showingIcon


        constructor(superState: Parcelable?, showingIcon: Boolean) : super(superState) {
            this.showingIcon = showingIcon
        }

        /**
         * Reads the single byte that writeToParcel writes after the superclass fields, so both
         * must keep the same order.
         */
        constructor(parcel: Parcel) : super(parcel) {
            showingIcon = parcel.readByte() != 0.toByte()
        }

        override fun writeToParcel(destination: Parcel, flags: Int) {
            super.writeToParcel(destination, flags)
            destination.writeByte(if (showingIcon) 1.toByte() else 0.toByte())
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so the platform finds it as the static Parcelable creator when rebuilding
         * the state.
         */
        companion object CREATOR : Parcelable.Creator<PwdSavedState> {
            override fun createFromParcel(parcel: Parcel): PwdSavedState {
                return PwdSavedState(parcel)
            }

            override fun newArray(size: Int): Array<PwdSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
