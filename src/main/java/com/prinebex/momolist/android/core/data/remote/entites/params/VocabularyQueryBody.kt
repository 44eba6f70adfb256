/*
 * Gson request body that sends vocabulary ids as the JSON array ids, with equality based on the
 * array's contents.
 */
package com.prinebex.momolist.android.core.data.remote.entites.params

import com.google.gson.annotations.SerializedName

/**
 * 查询单词 body
 */
data class VocabularyQueryBody(
    @SerializedName("ids")
    val vocIds: Array<String>
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or an object of another class returns false here, so the cast below cannot throw.
        if (javaClass != other?.javaClass) return false

        other as VocabularyQueryBody

        if (!vocIds.contentEquals(other.vocIds)) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches contentEquals, so bodies whose id arrays have equal contents also get equal
        // hashes.
        return vocIds.contentHashCode()
    }
}
