/*
 * Debug screen that shows the device's JPush registration ID under a toolbar with a back arrow,
 * and copies that ID to the clipboard when its row is tapped. initView and createBinding share one
 * view binding, inflated lazily on first use.
 */
package com.prinebex.momolist.android.feature.activity.setting.debug.jiguangpush

import android.view.View
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.ClipboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.databinding.ActivityJiguangPushBinding
import app.ui.ext.setImageRes
import app.ui.ext.show

class JiGuangPushActivity : BaseVBActivity<ActivityJiguangPushBinding>() {
    override fun initView() {
        with(getBindingInstance().toolbar) {
            startIcon.setImageRes(this@JiGuangPushActivity, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener { onBackClick(it) }
            titleContent.text = getString(R.string.label_jiguang_push)
        }

        with(getBindingInstance().itemRegistration) {
            tvTitle.text = "registration_id"
            // The ID is read once, when the view is set up. The displayed text is not refreshed
            // while the screen stays open.
            tvMes.text = JPushInterface.getRegistrationID(this@JiGuangPushActivity)
            rootLayout.setOnClickListener {
                onCopyClick(it)
            }
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onCopyClick(view: View) {
        // Asks JPush for the ID again instead of reading the displayed text, so the copied value
        // is whatever JPush reports at tap time.
        ClipboardUtils.copyText(JPushInterface.getRegistrationID(this))
        showToastRes(R.string.label_copied)
    }

    private val bindingLazy = lazy { ActivityJiguangPushBinding.inflate(layoutInflater) }

    private fun getBindingInstance(): ActivityJiguangPushBinding = bindingLazy.value

    override fun createBinding(): ActivityJiguangPushBinding = getBindingInstance()
}
