/*
 * Reads a StudyLog.StudySpell Parcelable from MMKV by key and acts as a String-to-Parcelable
 * function.
 */
package com.prinebex.momolist.android.core.data.sp

import android.os.Parcelable
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class StudySpellGetter(
    val mmkvParcelable: MmkvOwner,
    val defaultValue: Parcelable
) : (String) -> Parcelable {
    override fun invoke(key: String): Parcelable {
        // A null decode, for example for a missing key, returns defaultValue, which is typed only
        // as Parcelable.
        return mmkvParcelable.mmkv.decodeParcelable(key, StudyLog.StudySpell::class.java) ?: defaultValue
    }
}
