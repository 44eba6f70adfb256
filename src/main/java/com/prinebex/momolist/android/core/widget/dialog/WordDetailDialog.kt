/*
 * Builds a centered word-detail dialog from one inflated layout. The Builder inflates
 * dialog_word_detail once, and its setters fill texts and attach click handlers on that same view.
 * create() builds the dialog and stores it on the builder, so the detail button can later dismiss
 * it. The dialog takes the builder's view only in onCreate, so setter calls made before the dialog
 * is shown still apply.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class WordDetailDialog(builder: Builder, resStyle: Int) : AppCompatDialog(builder.context, resStyle) {

    /**
     * The view is read from the builder only on first access in onCreate, and it is the same
     * instance the builder's setters change.
     */
    private val contentLazy = lazy { builder.view }
    private val contentView: View by contentLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)

        setCancelable(true)
        setCanceledOnTouchOutside(true)

        window?.attributes?.also { lp ->
            lp.gravity = Gravity.CENTER
            // A width of 326 dp becomes pixels by screen density; for example, density 2.0 gives
            // 652 px. Reassigning the attributes applies the new width.
            lp.width = ConvertUtils.dp2px(326f)
            window?.attributes = lp
        }
    }

    class Builder(val context: Context) {
        private val contentView = View.inflate(context, R.layout.dialog_word_detail, null)

        val view: View get() = contentView

        /**
         * Null until create() runs; a detail-button click before then runs onClick but closes
         * nothing.
         */
        var dialog: WordDetailDialog? = null

        fun create(): WordDetailDialog {
            val dialog = WordDetailDialog(this, R.style.DimBackgroundDialogStyle)
            this.dialog = dialog
            return dialog
        }

        fun getSpeakerIcon(): ImageView = contentView.findViewById(R.id.iv_speaker)

        fun setDetailButton(text: String, isEnable: Boolean, onClick: () -> Unit): Builder {
            contentView.findViewById<Button>(R.id.bt_see_detail)
                .also {
                    it.text = text
                    it.isEnabled = isEnable
                    it.setOnClickListener {
                        onClick()
                        // The caller's handler runs first, then the dialog closes.
                        dialog?.dismiss()
                    }
                }
            return this
        }

        fun setSpeakerClickListener(onClick: (ImageView) -> Unit): Builder {
            contentView.findViewById<ImageView>(R.id.iv_speaker)
                .setOnClickListener { onClick(it as ImageView) }
            return this
        }

        fun bind(vocabulary: Vocabulary, onClick: (ImageView) -> Unit): Builder {
            contentView.apply {
                findViewById<TextView>(R.id.tv_spelling)
                    .text = vocabulary.spelling
                findViewById<TextView>(R.id.tv_phonetic_type)
                    .text = Vocabulary.getPhoneticType(this@Builder.context)
                findViewById<TextView>(R.id.tv_phonetic)
                    .text = vocabulary.getPhoneticBracket(this@Builder.context)
                findViewById<TextView>(R.id.tv_interpretation)
                    .text = vocabulary.interpretation
                findViewById<ImageView>(R.id.iv_unfamiliar).also { ivUnfamiliar ->
                    ivUnfamiliar.isSelected = vocabulary.isUnfamiliar
                    ivUnfamiliar.setOnClickListener { onClick(ivUnfamiliar) }
                }
            }
            return this
        }
    }
}
