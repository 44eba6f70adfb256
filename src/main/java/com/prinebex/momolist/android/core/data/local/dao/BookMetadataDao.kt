/*
 * Room DAO for book_metadata rows keyed by book_id that upserts, reads, updates and deletes them,
 * for one book or for many.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData

@Dao
interface BookMetadataDao {

    /**
     * REPLACE overwrites a row with the same primary key; the result holds one row id per item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookMetaData(bookMetaData: List<BookMetaData>): List<Long>

    @Query("SELECT * FROM book_metadata WHERE book_id = :bookId")
    suspend fun loadBookMetaDataBy(bookId: String): BookMetaData?

    @Query("SELECT * FROM book_metadata WHERE book_id in (:bookIds)")
    suspend fun loadBookMetaDataBy(bookIds: List<String>): List<BookMetaData>


    @Update
    suspend fun updateBookMetaData(bookMetaData: List<BookMetaData>)

    /**
     * Returns how many rows were removed, 0 when the book has no metadata.
     */
    @Query("delete from book_metadata WHERE book_id = :bookId")
    suspend fun deleteBookMetaDataBy(bookId: String): Int

    @Query("DELETE FROM book_metadata")
    suspend fun deleteTable()
}
