/*
 * Room DAO that upserts book-to-vocabulary link rows and reads the highest book_voc_id in use.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef

@Dao
interface BookVocCrossRefDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateBookVocCrossRefs(bookVocCrossRefs: List<BookVocCrossRef>)


    /**
     * MAX gives NULL on an empty table, so this returns null until the first link is stored.
     */
    @Query("SELECT MAX(book_voc_id) FROM book_voc")
    suspend fun loadMaxBookVocId(): Int?
}
