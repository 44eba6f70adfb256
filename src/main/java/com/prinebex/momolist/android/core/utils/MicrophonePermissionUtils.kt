package com.prinebex.momolist.android.core.utils

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.s_2
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog

object MicrophonePermissionUtils {
    /**
     * Results go through PermissionRequestCallback, which forwards them and then toasts on denial.
     */
    private fun requestMicrophonePermission(callback: s_2.a_2?) {
        s_2.u(Manifest.permission.RECORD_AUDIO)
            .k(PermissionRequestCallback(callback))
            .w()
    }

    /**
     * The wrapped callback may be null. The denial toast always shows, after the caller is
     * notified.
     */
    class PermissionRequestCallback(private val callback: s_2.a_2?) : s_2.a_2 {
        override fun a(granted: MutableList<String>) {
            callback?.a(granted)
        }

        override fun b(
            deniedForever: MutableList<String>,
            denied: MutableList<String>
        ) {
            callback?.b(deniedForever, denied)
            // Permanently denied gets its own tip, since the system no longer shows its prompt.
            if (deniedForever.isNotEmpty()) {
                ToastUtils.v(b0_2.b(R.string.label_unable_to_get_permissions_forever_tips))
            } else {
                ToastUtils.v(b0_2.b(R.string.label_unable_to_get_permissions_tips))
            }
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it shows the dialog and
     * returns false at once. The outcome comes later through requestCallback or cancelCallback.
     */
    fun checkMicrophonePermission(
        context: Context,
        cancelCallback: (() -> Unit)? = null,
        requestCallback: s_2.a_2? = null
    ): Boolean {
        return if (!s_2.q(Manifest.permission.RECORD_AUDIO)) {
            OperationDialog.Builder(context)
                .setTitle(context.getString(R.string.label_request_microphone_permissions))
                .setMessage(context.getString(R.string.label_microphone_permissions_tips))
                .setCenterButton(context.getString(R.string.label_cancel)) {
                    cancelCallback?.invoke()
                }
                .setLeftButton(context.getString(R.string.label_sure)) {
                    requestMicrophonePermission(requestCallback)
                }.setCanceledOnTouchOutside2(true).create().show()
            false
        } else {
            true
        }
    }
}
