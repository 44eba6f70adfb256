/*
 * Looks up a PdfProperties Parcelable in the MMKV store under a key and acts as a
 * String-to-Parcelable function.
 */
package com.prinebex.momolist.android.core.data.sp

import android.os.Parcelable
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.feature.activity.pdf.bean.PdfProperties

class PdfPropertiesGetter(
    private val mmkvParcelable: MmkvOwner,
    private val defaultValue: Parcelable
) : (String) -> Parcelable {
    override fun invoke(key: String): Parcelable {
        // If the decode gives null, the injected defaultValue is returned, and it may be any
        // Parcelable and not only PdfProperties.
        return mmkvParcelable.mmkv.decodeParcelable(key, PdfProperties::class.java) ?: defaultValue
    }
}
