/*
 * Builds the spannable agreement texts shown to the user, each with two tappable links that open
 * UrlActivity on the privacy policy or terms page. Each text is built on first access and then
 * cached in a private field for this instance. The activity captured by the link lambdas therefore
 * stays referenced for as long as this builder lives.
 */
package com.prinebex.momolist.android.core.utils

import android.app.Activity
import android.text.SpannableStringBuilder

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.extension.clickableText
import com.prinebex.momolist.android.core.extension.toSpannable
import com.prinebex.momolist.android.core.extension.withAbsoluteSize
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

/**
 * 协议文本构建工具
 */
class AgreementTextBuilder(val activity: Activity) {
    /**
     * Null until disagreeText is first read; after that, every read returns this same mutable
     * builder.
     */
    private var disagreeTextCache: SpannableStringBuilder? = null

    // 不同意的文本
    val disagreeText: SpannableStringBuilder get() = disagreeTextCache ?: kotlin.run {
        SpannableStringBuilder(activity.getString(R.string.label_if_you_do_not_agree))
            .append(activity.getString(R.string.label_privacy_policy).clickableText {
                UrlActivity.start(activity, activity.getString(R.string.label_privacy_policy), UrlActivity.getFullUrl("/public/privacy_policy.html"), false)
            })
            .append(" ${activity.getString(R.string.label_and)} ")
            .append(activity.getString(R.string.label_service_agreement).clickableText {
                UrlActivity.start(activity, activity.getString(R.string.label_service_agreement), UrlActivity.getFullUrl("/public/terms.html"), false)
            })
            .append(activity.getString(R.string.jian_bei_is_not_to_able_to_service_you))
            .also { disagreeTextCache = it }
    }

    /**
     * Filled on the first getConsentText call; later calls return it unchanged, so a textSize
     * passed after that has no effect.
     */
    private var consentTextCache: SpannableStringBuilder? = null

    // 同意的文本，textSize 不为空时为两个链接设置字号
    fun getConsentText(textSize: Int? = null): SpannableStringBuilder =
        consentTextCache ?: run {
            // The prefix and link labels here are literals, while the page titles passed to
            // UrlActivity still come from string resources.
            val builder = "我已阅读并同意 ".toSpannable()
            val privacyPolicy = "隐私条款".clickableText {
                UrlActivity.start(activity, activity.getString(R.string.label_privacy_policy), UrlActivity.getFullUrl("/public/privacy_policy.html"), false)
            }
            textSize?.let { privacyPolicy.withAbsoluteSize(it, true) }
            builder.append(privacyPolicy)
                .append(" 及 ")
            val serviceAgreement = "服务协议".clickableText {
                UrlActivity.start(activity, activity.getString(R.string.label_service_agreement), UrlActivity.getFullUrl("/public/terms.html"), false)
            }
            textSize?.let { serviceAgreement.withAbsoluteSize(it, true) }
            builder.append(serviceAgreement).also {
                consentTextCache = it
            }
        }
}
