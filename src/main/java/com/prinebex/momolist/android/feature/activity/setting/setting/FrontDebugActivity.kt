/*
 * Provides a debug screen where a URL typed into a text field is opened in UrlActivity under a
 * fixed title. initView raises the keyboard on the field and wires the open button. The toolbar's
 * back icon and title are set up separately in onWindowReady, and back simply finishes the
 * activity.
 */
package com.prinebex.momolist.android.feature.activity.setting.setting

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.databinding.ActivityFrontDebugBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import app.ui.ext.setImageRes
import app.ui.ext.show

class FrontDebugActivity : BaseVBActivity<ActivityFrontDebugBinding>() {

    val binding by lazy {
        ActivityFrontDebugBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    override fun initView() {
        // Focuses the URL field and shows the soft keyboard, so typing can start immediately.
        KeyboardUtils.showSoftInput(binding.etUrl)

        binding.btnOpen.setOnClickListener { onPageDebugClicked(it) }
    }

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.apply {
                setImageRes(this@FrontDebugActivity, R.drawable.ic_back)
                show()
                setOnClickListener { onBackClicked(it) }
            }

            titleContent.text = getString(R.string.label_front_page_debug)
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onPageDebugClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The text goes to UrlActivity.start exactly as typed. Nothing here trims or validates it.
        val url = binding.etUrl.text.toString()
        UrlActivity.start(this, "前端调试页面", url)
    }
}
