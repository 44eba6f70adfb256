/*
 * Room entity for the "book" table, one row per book keyed by a string id. Each row can point to a
 * parent row through parentId and carries a float sort order, a child count, a notepad flag and
 * optional creation and update timestamps.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The Kotlin property updateTime is stored in the column "updated_time", so queries must use the
 * column name, not the property name.
 */
@Entity(tableName = "book")
data class Book(
    @PrimaryKey
    @ColumnInfo(name = "book_id") var bookId: String,
    @ColumnInfo(name = "book_origin_id") var bookOriginId: Int?,
    var name: String,
    @ColumnInfo(name = "parent_id") var parentId: String?,
    @ColumnInfo(name = "sort_order") var sortOrder: Float,
    @ColumnInfo(name = "child_num") var childNum: Int,
    @ColumnInfo(name = "is_notepad") var isNotepad: Boolean = false,
    @ColumnInfo(name = "created_time") var createdTime: Long? = null,
    @ColumnInfo(name = "updated_time") var updateTime: Long? = null,
) {
    /**
     * Fixed book id strings exposed as compile-time constants.
     */
    companion object {
        const val pupilBookId = "45c48cce2e2d7fbdea1afc51"
        const val highSchoolBookId = "6512bd43d9caa6e02c990b0a"
        const val unfamiliarWordBookId = "notepad"
        const val familiarWordsBookId = "known"
        const val collageBookId = "6391addec85551f3b4b7c2f0"
        const val hideOldBookCatalogId = "63d75dbd1e673e033728983a"
    }
}
