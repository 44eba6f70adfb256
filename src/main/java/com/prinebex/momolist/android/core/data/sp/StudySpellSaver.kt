/*
 * Writes a StudyLog.StudySpell Parcelable to MMKV under the key from the Pair and returns MMKV's
 * result.
 */
package com.prinebex.momolist.android.core.data.sp

import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class StudySpellSaver(
    val mmkvParcelable: MmkvOwner,
) : (Pair<String, StudyLog.StudySpell>) -> Boolean {
    override fun invoke(kv: Pair<String, StudyLog.StudySpell>): Boolean {
        val (key, value) = kv
        // Encoding the same key again overwrites the earlier StudySpell.
        return mmkvParcelable.mmkv.encode(key, value)
    }
}
