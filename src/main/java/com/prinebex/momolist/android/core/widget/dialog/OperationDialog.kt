/*
 * Shows a centred dialog whose layout is inflated and filled in by the nested builder before the
 * dialog exists. Each builder setter reveals and fills one section of the inflated view. Click
 * handlers read the optional checkbox, then dismiss through the builder's dialog reference, which
 * create() assigns. The dialog reads the builder's view and cancel settings lazily, on first
 * access in onCreate, so builder changes made after create() but before the first show still take
 * effect.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class OperationDialog(builder: Builder, resStyle: Int) :
    AppCompatDialog(builder.context, resStyle) {
    /**
     * Lazily read from the builder, so it is null unless setOnCancelListener was called on the
     * builder.
     */
    val cancelListener by lazy { builder.cancelListener }
    private val canceledOnTouchOutside by lazy { builder.canceledOnTouchOutside }
    private val cancelable by lazy { builder.cancelable }
    private val contentView by lazy { builder.view }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same inflated view from the builder is used, so one builder cannot back two dialogs
        // shown at once, because a view can have only one parent.
        setContentView(contentView)
        setCancelable(cancelable)
        setOnCancelListener(cancelListener)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        // set window params
        window!!.apply {
            val layoutParams: WindowManager.LayoutParams? = attributes
            layoutParams!!.gravity = Gravity.CENTER
            // 290dp is converted for the screen density; for example, at density 3 this is 870 px
            // wide. Assigning the attributes back is what applies the gravity and width.
            layoutParams.width = ConvertUtils.dp2px(290f)
            attributes = layoutParams
        }
    }

    /**
     * The view is inflated as soon as the builder is constructed, so every setter can fill it
     * before create() is called.
     */
    class Builder(val context: Context) {
        val view: View = View.inflate(context, R.layout.dialog_operation, null)
        var cancelable = true
        var canceledOnTouchOutside = false
        /**
         * Only setDisplay sets this. It decides whether the button callbacks receive the checkbox
         * state or null.
         */
        var hasDisplay = false
        var cancelListener: DialogInterface.OnCancelListener? = null
        /**
         * Stays null until create(). Before that, the left, right and mid buttons only run their
         * callback, because they dismiss through a safe call.
         */
        var dialog: OperationDialog? = null

        /**
         * Looks up the view by id within the inflated layout, for example with the ids from the
         * companion object.
         */
        fun findTextView(@IdRes viewId: Int): TextView {
            return view.findViewById(viewId)
        }

        fun findButton(@IdRes viewId: Int): Button {
            return view.findViewById(viewId)
        }

        fun setTitle(@StringRes title: Int): Builder {
            return setTitle(context.getString(title))
        }

        /**
         * The title view is made visible even when the title is null, which leaves an empty
         * visible line.
         */
        fun setTitle(title: String?): Builder {
            view.findViewById<TextView>(R.id.tv_title).apply {
                visibility = View.VISIBLE
                text = title
            }
            return this
        }

        fun setMessage(@StringRes msg: Int): Builder {
            return setMessage(context.getString(msg))
        }

        /**
         * Behaves like the String overload, but keeps any spans, such as colours, in the message.
         */
        fun setMessage(spannableStringBuilder: SpannableStringBuilder?): Builder {
            view.findViewById<TextView>(R.id.tv_mes).apply {
                visibility = View.VISIBLE
                text = spannableStringBuilder
            }
            return this
        }

        fun setMessage(msg: String?): Builder {
            view.findViewById<TextView>(R.id.tv_mes).apply {
                visibility = View.VISIBLE
                text = msg
            }
            return this
        }

        /**
         * A null textColor keeps the colour set in the layout. The callback runs before the dialog
         * is dismissed and receives checkedState().
         */
        fun setRightButton(content: String?, @ColorInt textColor: Int? = null, onClick: ((Boolean?) -> Unit)? = null): Builder {
            view.findViewById<Button>(R.id.bt_right).apply {
                text = content
                if (textColor != null) this.setTextColor(textColor)
                setOnClickListener {
                    onClick?.invoke(checkedState())
                    dialog?.dismiss()
                }
                visibility = View.VISIBLE
            }
            return this
        }

        /**
         * Returns null when no checkbox row was shown, so callbacks can tell "no checkbox" apart
         * from "unchecked".
         */
        private fun checkedState(): Boolean? {
            return if (hasDisplay) {
                view.findViewById<CheckBox>(R.id.cb_display).isChecked
            } else null
        }

        fun setRightButton(@StringRes content: Int, @ColorInt textColor: Int? = null,
                           onClick: ((Boolean?) -> Unit)? = null): Builder {
            return setRightButton(context.getString(content), textColor, onClick)
        }

        fun setLeftButton(content: String?, @ColorInt textColor: Int? = null, onClick: ((Boolean?) -> Unit)? = null): Builder {
            view.findViewById<Button>(R.id.bt_left).apply {
                text = content
                if (textColor != null) this.setTextColor(textColor)
                setOnClickListener {
                    onClick?.invoke(checkedState())
                    dialog?.dismiss()
                }
                visibility = View.VISIBLE
            }
            return this
        }

        fun setLeftButton(@StringRes content: Int, @ColorInt textColor: Int? = null,
                          onClick: ((Boolean?) -> Unit)? = null): Builder {
            return setLeftButton(context.getString(content), textColor, onClick)
        }

        /**
         * Unlike the other button setters, the click callback here is required, not optional.
         */
        fun setMidButton(content: String?, @ColorInt textColor: Int? = null, onClick: (Boolean?) -> Unit): Builder {
            view.findViewById<Button>(R.id.bt_mid).apply {
                text = content
                if (textColor != null) this.setTextColor(textColor)
                setOnClickListener {
                    onClick(checkedState())
                    dialog?.dismiss()
                }
                visibility = View.VISIBLE
            }
            return this
        }

        fun setCenterButton(@StringRes content: Int, @ColorInt textColor: Int? = null,
                            onClick: ((Boolean?) -> Unit)? = null): Builder {
            return setCenterButton(context.getString(content), textColor, onClick)
        }

        /**
         * This dismisses through a non-null assertion, so a click before create() throws instead
         * of just running the callback.
         */
        fun setCenterButton(content: String?, @ColorInt textColor: Int? = null,
                            onClick: ((Boolean?) -> Unit)? = null): Builder {
            view.findViewById<Button>(R.id.bt_center).apply {
                text = content
                if (textColor != null) this.setTextColor(textColor)
                setOnClickListener {
                    onClick?.invoke(checkedState())
                    dialog!!.dismiss()
                }
                visibility = View.VISIBLE
            }
            return this
        }

        fun setOnCancelListener(cancelListener: DialogInterface.OnCancelListener): Builder {
            this.cancelListener = cancelListener
            return this
        }

        /**
         * Reveals the checkbox row and sets hasDisplay, which switches checkedState() from
         * returning null to returning the box's state.
         */
        fun setDisplay(content: String?): Builder {
            view.findViewById<ConstraintLayout>(R.id.cl_display).apply {
                val tvDisplay = view.findViewById<TextView>(R.id.tv_display)
                visibility = View.VISIBLE
                tvDisplay.text = content
                hasDisplay = true
            }
            return this
        }

        /**
         * The container is made visible first and is then handed to the caller right away, so the
         * caller can add its own views to it.
         */
        fun initContainer(initContainer: (ViewGroup) -> Unit): Builder {
            val container = view.findViewById<ViewGroup>(R.id.container).apply {
                visibility = View.VISIBLE
            }
            initContainer(container)
            return this
        }

        /**
         * Appends one 44dp-high button per entry to ll_button, so calling this twice adds both
         * sets. These buttons do not dismiss the dialog and do not report the checkbox. The
         * listener gets the entry's index and its ButtonState.
         */
        fun setButtons(buttonStates: MutableList<ButtonState>, onClickListener: (Int, ButtonState) -> Unit): Builder {
            val llRoot = view.findViewById<LinearLayout>(R.id.ll_button)
            buttonStates.forEachIndexed { index, buttonState ->
                val button = AppCompatButton(ContextThemeWrapper(context, R.style.DialogNormalButtonStyle)).apply {
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(44f)).apply {
                        // The first button gets a top margin of ConvertUtils.dp2px(20f) and each later one
                        // ConvertUtils.dp2px(8f).
                        topMargin = ConvertUtils.dp2px(if (index == 0) 20f else 8f)
                    }
                    text = buttonState.text
                    setTextColor(buttonState.textColor)
                    setOnClickListener {
                        onClickListener(index, buttonState)
                    }
                }
                llRoot.addView(button)
            }
            return this
        }

        @SuppressLint("InflateParams")
        fun create(): OperationDialog {
            dialog = OperationDialog(this, R.style.TransparentBackgroundDialogStyle)
            return dialog!!
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        companion object {
            /**
             * Exposes the layout ids so callers can reach these views through findTextView or
             * findButton.
             */
            val centerButtonId: Int
                get() = R.id.bt_center
            val rightButtonId: Int
                get() = R.id.bt_right
            val messageViewId: Int
                get() = R.id.tv_mes
        }
    }

    /**
     * setButtons uses text and textColor to style each generated button, and passes the whole
     * object back to the click listener.
     */
    data class ButtonState(
        val id: Int,
        val text: String,
        @ColorInt val textColor: Int
    )
}
