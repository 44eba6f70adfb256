/*
 * Reads and writes the list table through Room, either directly by list id or by joining
 * study_plan on list_id to get the lists behind given plan ids. The join queries let callers go
 * from plans to their vocabulary lists. One join orders results by plan day and index, and the
 * other returns each list with its vocabulary inside a transaction.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.relation.VocListWithVocs

@Dao
interface VocListDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdateVocLists(lsVocList: List<VocList>): List<Long>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdateVocList(vocList: VocList): Long

  @Update
  suspend fun updateVocLists(vararg vocLists: VocList): Int

  @Delete
  suspend fun deleteVocLists(vararg vocLists: VocList)

  @Query("DELETE FROM list")
  suspend fun deleteTable()

  @Query("SELECT * FROM list where list_id in (:listId)")
  suspend fun loadVocLists(listId: List<Int>): List<VocList>

  @Query("SELECT * FROM list where list_id")
  suspend fun loadVocLists(): List<VocList>

  /**
   * A list appears once for each matching plan, ordered by plan day and then by index.
   */
  @Query("SELECT list.* FROM list INNER JOIN study_plan where study_plan.list_id = list.list_id and study_plan.study_plan_id in(:planIds) ORDER BY study_plan.day asc,study_plan.`index` asc")
  suspend fun loadVocListsBy(planIds: List<Int>): List<VocList>

  /**
   * The transaction keeps the list rows and their related vocabulary consistent with each other
   * while they are read.
   */
  @Query("SELECT * FROM list INNER JOIN study_plan WHERE study_plan.list_id = list.list_id and study_plan.study_plan_id in (:planIds)")
  @Transaction
  suspend fun loadVocListsWithVocsBy(planIds: List<Int>): List<VocListWithVocs>

  /**
   * Picks the row with the highest list id, or null when the table is empty.
   */
  @Query("SELECT * FROM list ORDER BY list_id DESC LIMIT 1")
  suspend fun loadLastRowOfVocList(): VocList?

  @Query("SELECT * FROM list where list_id = :listId")
  suspend fun loadVocList(listId: Int): VocList?

  @Query("delete from list where list_id in (:lsListId)")
  suspend fun deleteVocListsById(lsListId: List<Int>): Int
}
