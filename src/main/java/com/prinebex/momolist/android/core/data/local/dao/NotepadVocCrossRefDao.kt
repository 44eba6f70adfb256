/*
 * Room DAO for notepad_voc rows that tie a notepad book to words: it upserts them, deletes them by
 * entity or by book id, and reads them by book, by book and word origin id, or by book and
 * creation-time window.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef

@Dao
interface NotepadVocCrossRefDao {

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateNotepadVocCrossRefs(notepadVocCrossRefs: List<NotepadVocCrossRef>)

    /**
     * Rows are matched by primary key; items not stored are ignored.
     */
    @Delete
    suspend fun deleteNotepadVocCrossRefs(notepadVocCrossRefs: List<NotepadVocCrossRef>)

    @Query("SELECT * FROM notepad_voc where book_id = :bookId")
    suspend fun loadNotepadVocCrossRefsBy(bookId: String): List<NotepadVocCrossRef>

    @Query("SELECT * FROM notepad_voc where book_id in (:bookIds)")
    suspend fun loadNotepadVocCrossRefsBy(bookIds: List<String>): List<NotepadVocCrossRef>

    /**
     * Filters one book's links to the given voc_origin_id values.
     */
    @Query("SELECT * FROM notepad_voc where book_id = :bookId AND voc_origin_id in (:lsVocOriginId)")
    suspend fun loadNotepadVocCrossRefsBy(
        bookId: String,
        lsVocOriginId: List<Int?>
    ): List<NotepadVocCrossRef>

    /**
     * BETWEEN includes both ends, so a window from 100 to 200 matches created_time values from 100
     * through 200. A startTime greater than endTime matches nothing.
     */
    @Query("SELECT * FROM notepad_voc where book_id = :bookId and created_time between :startTime and :endTime")
    suspend fun loadNotepadVocCrossRefsBy(
        bookId: String,
        startTime: Long,
        endTime: Long,
    ): List<NotepadVocCrossRef>

    /**
     * Clears the links of every listed book id in one statement.
     */
    @Query("DELETE FROM notepad_voc WHERE book_id IN (:ids)")
    suspend fun deleteNotepadVocCrossRefsByBookIds(ids: List<String?>)

    @Query("DELETE FROM notepad_voc")
    suspend fun deleteTable()
}
