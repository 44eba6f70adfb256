/*
 * Shows the about page: the app version, a record-number line with one clickable span, and two
 * entries that open the service terms and privacy policy pages in UrlActivity. The base class gets
 * the lazily inflated binding through createBinding. initView fills in the text and wires the two
 * entries, and onWindowReady sets up the toolbar's back icon and title.
 */
package com.prinebex.momolist.android.feature.activity.setting.aboutus

import com.blankj.utilcode.util.AppUtils
import android.annotation.SuppressLint
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.ColorSource
import com.prinebex.momolist.android.core.extension.Decorate
import com.prinebex.momolist.android.core.extension.decorateText
import com.prinebex.momolist.android.core.extension.openLink
import com.prinebex.momolist.android.databinding.ActivityAboutUsBinding
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import app.ui.ext.setImageRes
import app.ui.ext.show

class AboutUsActivity : BaseVBActivity<ActivityAboutUsBinding>() {

    /**
     * Returns the lazy binding declared below; the first access here inflates it, and every later
     * read of binding reuses that same instance.
     */
    override fun createBinding(): ActivityAboutUsBinding {
        return binding
    }

    private val binding by lazy { ActivityAboutUsBinding.inflate(layoutInflater) }

    override fun initView() {
        showVersionAndRecords()
        setClickListeners()
    }

    override fun onWindowReady() {
        binding.toolbar.apply {
            startIcon.setImageRes(startIcon.context, R.drawable.ic_back)
            startIcon.show()
            startIcon.setOnClickListener(::closePage)
            titleContent.text = getString(R.string.label_about_us)
        }
    }

    private fun showVersionAndRecords() {
        binding.apply {
            // A version name of 1.2.0, for example, is displayed as "v 1.2.0".
            version.text = "v ${AppUtils.getAppVersionName()}"
            // The link movement method lets the clickable span built by decorateText receive taps;
            // without it the span would render but not respond.
            icp.movementMethod = LinkMovementMethod.getInstance()
            // decorateText gets one Decorate built from a second string resource, drawn in the
            // secondary text color, with IcpRecordLinkAction as its click handler.
            icp.text = getString(R.string.label_app_record_number).decorateText(
                listOf(
                    Decorate(
                        text = getString(R.string.label_icp_record_number),
                        false,
                        true,
                        textColor = ColorSource.Resource(R.color.color_text_second),
                        clickListener = IcpRecordLinkAction
                    )
                )
            )
        }
    }

    private fun closePage(view: View) {
        finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setClickListeners() {
        binding.apply {
            serviceAgreement.setOnClickListener(::openServiceAgreement)
            privacyPolicy.setOnClickListener(::openPrivacyPolicy)
        }
    }

    /**
     * The title comes from a string resource, and UrlActivity.getFullUrl builds the page address
     * from a relative path.
     */
    private fun openServiceAgreement(view: View) {
        UrlActivity.start(
            this,
            getString(R.string.label_service_agreement),
            UrlActivity.getFullUrl("/public/terms.html")
        )
    }

    private fun openPrivacyPolicy(view: View) {
        UrlActivity.start(
            this,
            getString(R.string.label_privacy_policy),
            UrlActivity.getFullUrl("/public/privacy_policy.html")
        )
    }

    /**
     * A singleton function object, so it can be passed as a click listener without holding the
     * activity; invoking it opens the external record page through openLink.
     */
    object IcpRecordLinkAction : () -> Unit {
        override operator fun invoke() {
            Uri.parse("https://beian.miit.gov.cn").openLink()
        }
    }

}
