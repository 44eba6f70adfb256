/*
 * Shows a small, centered loading indicator that neither a back press nor an outside tap can
 * cancel. The layout is inflated lazily when onCreate first reads it.
 */
package com.prinebex.momolist.android.core.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.blankj.utilcode.util.ConvertUtils
import com.prinebex.momolist.android.R

class LoadingDialog protected constructor(context: Context) : AppCompatDialog(context) {
    private val contentView: View by lazy {
        View.inflate(context, R.layout.dialog_loading, null)
    }

    val cancelable: Boolean by lazy {
        false
    }

    val canceledOnTouchOutside: Boolean by lazy {
        false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)

        val window = window!!
        val params = window.attributes
        params.gravity = Gravity.CENTER
        // The window is a 98 dp square, for example 294 by 294 px at a density of 3.
        params.width = ConvertUtils.dp2px(98f)
        params.height = ConvertUtils.dp2px(98f)
        window.attributes = params
    }
}
