/*
 * Reads a StudyLog.NotepadSpell stored as a Parcelable from MMKV and acts as a
 * String-to-Parcelable lookup function.
 */
package com.prinebex.momolist.android.core.data.sp

import android.os.Parcelable
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class NotepadSpellGetter(
    val mmkvParcelable: MmkvOwner,
    val defaultValue: Parcelable
) : (String) -> Parcelable {
    override fun invoke(key: String): Parcelable {
        // A null decode result falls back to defaultValue, whose declared type is only Parcelable,
        // so callers cast it.
        return mmkvParcelable.mmkv.decodeParcelable(key, StudyLog.NotepadSpell::class.java) ?: defaultValue
    }
}
