/*
 * Reads a StudyLog.KnownSpell stored as a Parcelable from the MMKV instance held by
 * mmkvParcelable, and works as a String-to-Parcelable function.
 */
package com.prinebex.momolist.android.core.data.sp

import android.os.Parcelable
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class KnownSpellGetter(
    val mmkvParcelable: MmkvOwner,
    val defaultValue: Parcelable
) : (String) -> Parcelable {
    override fun invoke(key: String): Parcelable {
        // When the decode yields null, for example for a missing key, defaultValue is returned
        // instead.
        return mmkvParcelable.mmkv.decodeParcelable(key, StudyLog.KnownSpell::class.java) ?: defaultValue
    }
}
