/*
 * Room DAO for list_voc rows that link a list to a word: it inserts, updates, reads and deletes
 * them one list at a time, for several lists, or for the whole table. Rows flagged is_deleted stay
 * in the table until @Delete or one of the DELETE queries removes them.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef

@Dao
interface ListVocCrossRefDao {
    /**
     * REPLACE overwrites a row with the same primary key, and the result holds one row id per
     * item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateListVocCrossRefs(lists: List<ListVocCrossRef>): List<Long?>

    @Update
    suspend fun updateListVocCrossRefs(lists: List<ListVocCrossRef>)

    /**
     * Returns how many rows matched by primary key and were updated; unmatched items are skipped.
     */
    @Update
    suspend fun updateListVocCrossRef(lists: Array<ListVocCrossRef>): Int

    @Delete
    suspend fun deleteListVocCrossRef(lists: Array<ListVocCrossRef>)

    /**
     * Returns the number of link rows removed across all the given list ids.
     */
    @Query("delete from list_voc where list_id in (:lsVocListId)")
    suspend fun deleteListVocCrossRefByListId(lsVocListId: List<Int?>): Int

    @Query("SELECT * FROM list_voc where list_id in (:listIds)")
    suspend fun loadListVocCrossRefsBy(listIds: List<Int?>): List<ListVocCrossRef>

    @Query("SELECT * FROM list_voc where list_id = :listId")
    suspend fun loadListVocCrossRefsBy(listId: Int): List<ListVocCrossRef>

    @Query("SELECT * FROM list_voc")
    suspend fun loadListVocCrossRefs(): List<ListVocCrossRef>

    /**
     * Reads links that are flagged deleted but still stored, where is_deleted equals 1.
     */
    @Query("SELECT * FROM list_voc where is_deleted = 1")
    suspend fun loadDeletedVocLists(): List<ListVocCrossRef>

    @Query("DELETE FROM list_voc")
    suspend fun deleteTable()
}
