/*
 * Shows a titled web page whose title, URL and JavaScript flag come from intent extras.
 * createIntent packs these extras, start launches the intent, and the lazy properties read them
 * back for the base class's setupTitle, isJsEnabled and getUrlOrEmpty hooks. The other companion
 * helpers build absolute page URLs by prefixing ApiConfig's base URL.
 */
package com.prinebex.momolist.android.feature.activity.url

import android.content.Context
import android.content.Intent
import app.network.ApiConfig
import com.prinebex.momolist.android.core.base.BaseWebViewActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

open class UrlActivity : BaseWebViewActivity() {

    companion object {

        fun start(context: Context, title: String = "", url: String, isEnableJs: Boolean = true) {
            context.startActivity(createIntent(context, title, url, isEnableJs))
        }

        fun getCorrectSoundReportUrl(id: String): String {
            // For example, id "42" gives the base URL followed by
            // "/pages/correct-sound-report/42".
            return getFullUrl("/pages/correct-sound-report/${id}")
        }

        fun createIntent(
            context: Context,
            title: String = "",
            url: String,
            isEnableJs: Boolean = true
        ): Intent {
            // The intent always targets UrlActivity itself, even when this is called through a
            // subclass.
            val intent = Intent(context, UrlActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", url)
                putExtra("is_enable_js", isEnableJs)
            }
            return intent
        }

        fun getHelpUrl(): String {
            // When no user is saved, the token query parameter is sent empty.
            val token = AppConfigProvider.appConfig.user?.token ?: ""
            return "${ApiConfig.getBaseUrl()}/pages/help?token=$token"
        }

        fun getFullUrl(endPoint: String): String {
            return "${ApiConfig.getBaseUrl()}$endPoint"
        }
    }

    private val titleValue by lazy { intent.getStringExtra("title") }
    private val urlValue by lazy { intent.getStringExtra("url") }
    private val isEnableJsValue by lazy { intent.getBooleanExtra("is_enable_js", true) }

    private fun readIsEnableJs() = isEnableJsValue

    private fun getUrl(): String? = urlValue

    override fun isJsEnabled() = readIsEnableJs()

    override fun setupTitle() {
        super.setupTitle()
        // Runs after the base setup so the intent's title replaces whatever the base set; a call
        // to start without a title passes an empty string.
        binding.tvTitle.text = getPageTitle()
    }

    fun getPageTitle(): String? = titleValue

    override fun getUrlOrEmpty(): String {
        // A missing "url" extra yields an empty string instead of null.
        return getUrl() ?: ""
    }
}
