package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * Inserting with a null notePadVocId lets Room generate the id. vocId is never stored, so rows
 * read back always carry an empty vocId.
 */
@Entity(tableName = "notepad_voc")
data class NotepadVocCrossRef(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "notepad_voc_id")
    var notePadVocId: Int? = null,
    @ColumnInfo(name = "book_id")
    var bookId: String,
    @ColumnInfo(name = "voc_origin_id")
    var vocOriginId: Int,
    @ColumnInfo(name = "created_time")
    var createdTime: Long? = null,
    @Ignore
    val vocId: String = ""
) {
    // Without the ignored vocId, which is not stored
    constructor(
        notePadVocId: Int? = null,
        bookId: String,
        vocOriginId: Int,
        createdTime: Long?
    ) : this(notePadVocId, bookId, vocOriginId, createdTime, "")
}
