/*
 * Checks for the RECORD_AUDIO permission and, if it is missing, shows a dialog explaining why it
 * is needed. Only after the user confirms is the system request made. PermissionRequestCallback
 * forwards the result to the caller's callback and then shows a toast when the permission is
 * refused.
 */
package com.prinebex.momolist.android.core.utils

import android.Manifest
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.PermissionUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog

object MicrophonePermissionUtils {
    private fun requestMicrophonePermission(callback: PermissionUtils.FullCallback?) {
        PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
            .callback(PermissionRequestCallback(callback))
            .request()
    }

    /**
     * Wraps the caller's optional callback so that denial toasts are shown even when no callback
     * is passed.
     */
    class PermissionRequestCallback(private val callback: PermissionUtils.FullCallback?) : PermissionUtils.FullCallback {
        override fun onGranted(granted: MutableList<String>) {
            callback?.onGranted(granted)
        }

        override fun onDenied(
            deniedForever: MutableList<String>,
            denied: MutableList<String>
        ) {
            callback?.onDenied(deniedForever, denied)
            // A non-empty deniedForever list means the system will not prompt again, so a
            // different tip is shown than for a plain denial.
            if (deniedForever.isNotEmpty()) {
                ToastUtils.showShort(StringUtils.getString(R.string.label_unable_to_get_permissions_forever_tips))
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.label_unable_to_get_permissions_tips))
            }
        }
    }

    /**
     * Returns true only when the permission is already granted. False means the dialog was shown,
     * and the outcome arrives later through cancelCallback or requestCallback.
     */
    fun checkMicrophonePermission(
        context: Context,
        cancelCallback: (() -> Unit)? = null,
        requestCallback: PermissionUtils.FullCallback? = null
    ): Boolean {
        return if (!PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO)) {
            OperationDialog.Builder(context)
                .setTitle(context.getString(R.string.label_request_microphone_permissions))
                .setMessage(context.getString(R.string.label_microphone_permissions_tips))
                .setCenterButton(context.getString(R.string.label_cancel)) {
                    cancelCallback?.invoke()
                }
                .setLeftButton(context.getString(R.string.label_sure)) {
                    // The system permission request starts only from the confirm button, never
                    // straight from checkMicrophonePermission.
                    requestMicrophonePermission(requestCallback)
                }.setCanceledOnTouchOutside(true).create().show()
            false
        } else {
            true
        }
    }
}
