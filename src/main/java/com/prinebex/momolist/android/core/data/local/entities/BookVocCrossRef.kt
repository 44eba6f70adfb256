/*
 * Room entity joining a book origin id to a word origin id, with an integer sort order and its own
 * integer primary key.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index speeds up lookups by book_origin_id, but it is not declared unique.
 */
@Entity(
    tableName = "book_voc",
    indices = [
        Index(name = "uni_bookvoc_bookoriginid", value = ["book_origin_id"]),
    ],
)
data class BookVocCrossRef(
    @PrimaryKey
    @ColumnInfo(name = "book_voc_id") val bookVocId: Int,
    @ColumnInfo(name = "book_origin_id") val bookOriginId: Int,
    @ColumnInfo(name = "voc_origin_id") val vocOriginId: Int,
    @ColumnInfo(name = "sort_order") val sortOrder: Int,
)
