/*
 * Maps one row of the pronunciation table, tying an audio URL and optional stored audio bytes to a
 * vocabulary id that is indexed as voc_id. Equality and hashing are written by hand because a data
 * class would compare the ByteArray by reference, so two copies holding the same bytes would count
 * as different.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "pronunciation", indices = [(Index(value = ["voc_id"], name = "uni_pronunciation_vocid"))])
data class Pronunciation(
    @ColumnInfo(name = "pr_id")
    @PrimaryKey
    val prId: String,
    @ColumnInfo(name = "voc_id")
    val vocId: String,
    val type: String,
    var url: String,
    @ColumnInfo(typeAffinity = ColumnInfo.BLOB)
    var data: ByteArray? = null,
    @ColumnInfo(name = "created_time")
    var createdTime: Long? = null,
    @ColumnInfo(name = "updated_time")
    var updateTime: Long? = null
) {
    // Compares the audio bytes by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Pronunciation

        if (prId != other.prId) return false
        if (vocId != other.vocId) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (createdTime != other.createdTime) return false
        if (updateTime != other.updateTime) return false
        // The property is copied to a local val so the null check smart-casts, since data is a
        // mutable var and cannot be smart-cast directly.
        val data = this.data
        if (data != null) {
            val otherData = other.data ?: return false
            if (!data.contentEquals(otherData)) return false
        } else if (other.data != null) return false

        return true
    }

    // The timestamps are left out of the hash
    override fun hashCode(): Int {
        // The hash uses only fields that equals also compares, so equal objects still get equal
        // hashes.
        var result = prId.hashCode()
        result = 31 * result + vocId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
