/*
 * Opens external apps through intents, either an email composer with prefilled fields or a URL
 * viewer. Each shows a toast when no app can handle the intent.
 */
package com.prinebex.momolist.android.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ActivityUtils
import com.prinebex.momolist.android.R

object IntentUtils {
    fun sendEmail(context: Context, email: String, subject: String, textMessage: String) {
        val intent = Intent(Intent.ACTION_SENDTO)
        // Address, subject and body are each URI-encoded, so spaces and & in the text cannot break
        // the query parameters.
        intent.data = Uri.parse("mailto:" + Uri.encode(email) + ",?subject=" +
                Uri.encode(subject) + "&body=" + Uri.encode(textMessage))
        // resolveActivity is checked first, so a device with no mail app gets a toast instead of
        // an ActivityNotFoundException.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            ToastUtils.showShort(R.string.label_can_not_find_mailbox)
        }
    }

    fun openUrl(url: String) {
        // ActivityUtils.startActivity returns false when no activity handles the URL, which
        // triggers the toast.
        if (!ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
            ToastUtils.showShort(R.string.app_not_found)
        }
    }
}
