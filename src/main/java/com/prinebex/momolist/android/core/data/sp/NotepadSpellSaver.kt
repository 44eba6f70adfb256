/*
 * Writes a StudyLog.NotepadSpell Parcelable into MMKV under the key taken from the Pair.
 */
package com.prinebex.momolist.android.core.data.sp

import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class NotepadSpellSaver(
    val mmkvParcelable: MmkvOwner,
) : (Pair<String, StudyLog.NotepadSpell>) -> Boolean {
    override fun invoke(kv: Pair<String, StudyLog.NotepadSpell>): Boolean {
        val (key, value) = kv
        // Returns MMKV's encode flag, and writing the same key again replaces the earlier value.
        return mmkvParcelable.mmkv.encode(key, value)
    }
}
