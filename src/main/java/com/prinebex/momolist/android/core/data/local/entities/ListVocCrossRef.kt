/*
 * Room join row linking a list to a vocabulary origin id, with a composite key on both ids and an
 * index on voc_origin_id for lookups by vocabulary.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

@Entity(
    tableName = "list_voc",
    primaryKeys = ["list_id", "voc_origin_id"],
    indices = [Index(name = "idx_listvoc_vocoriginid", value = ["voc_origin_id"])]
)
data class ListVocCrossRef(
    @ColumnInfo(name = "list_id")
    val listId: Int,
    @ColumnInfo(name = "voc_origin_id")
    var vocOriginId: Int,
    @ColumnInfo(name = "is_deleted")
    var isDeleted: Boolean = false,
    var clicks: Int = 0,
    @ColumnInfo(name = "sort_order")
    var sortOrder: Int = 0,
    @Ignore
    val vocId: String = "",
) {

    /**
     * Builds a new link with isDeleted false, zero clicks, sort order 0 and an empty vocId.
     */
    constructor(listId: Int, vocOriginId: Int) : this(listId, vocOriginId, false, 0, 0, "")

    companion object {
        const val MAX_CLICKS = 99
        const val MIN_CLICKS = 0
        const val COLOR_LEVEL = 10
    }
}
