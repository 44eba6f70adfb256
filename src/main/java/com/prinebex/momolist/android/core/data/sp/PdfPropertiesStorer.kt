/*
 * Persists a PdfProperties Parcelable in MMKV under the paired key and returns MMKV's success
 * flag.
 */
package com.prinebex.momolist.android.core.data.sp

import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.feature.activity.pdf.bean.PdfProperties

class PdfPropertiesStorer(private val mmkvParcelable: MmkvOwner) :
    (Pair<String, PdfProperties>) -> Boolean {
    override fun invoke(kv: Pair<String, PdfProperties>): Boolean {
        val (key, value) = kv
        // A false result from encode is returned as it is and is not retried.
        return mmkvParcelable.mmkv.encode(key, value)
    }
}
