/*
 * Shows short toasts from a fragment. requireActivity throws IllegalStateException when the
 * fragment is not attached.
 */
package com.prinebex.momolist.android.core.extension

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

fun Fragment.showToastRes(@StringRes message: Int) {
    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToastText(message: CharSequence) {
    Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
}
