/*
 * Stores a StudyLog.KnownSpell as a Parcelable under its key in the MMKV store and returns MMKV's
 * write result.
 */
package com.prinebex.momolist.android.core.data.sp

import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog

class KnownSpellSaver(
    val mmkvParcelable: MmkvOwner,
) : (Pair<String, StudyLog.KnownSpell>) -> Boolean {
    override fun invoke(kv: Pair<String, StudyLog.KnownSpell>): Boolean {
        val (key, value) = kv
        // The false result is passed back to the caller unchanged and is not acted on here.
        return mmkvParcelable.mmkv.encode(key, value)
    }

}
