/*
 * Gives Room access to the pronunciation table: lookups by one or many vocabulary ids, a query for
 * rows whose data is filled in, and insert or update writes.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.prinebex.momolist.android.core.data.local.entities.Pronunciation

@Dao
interface PronunciationDao {

  @Query("SELECT * FROM pronunciation WHERE voc_id = :vocId")
  suspend fun loadPronunciationByVocId(vocId: String): List<Pronunciation>

  @Query("SELECT * FROM pronunciation WHERE voc_id in (:lsVocId)")
  suspend fun loadPronunciationByVocIds(lsVocId: List<String>): List<Pronunciation>

  /**
   * Rows whose data column is null are left out.
   */
  @Query("SELECT * FROM pronunciation WHERE data IS NOT NULL")
  suspend fun loadExistPronunciation(): List<Pronunciation>

  /**
   * Existing keys are replaced, and one row id is returned per input item.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdatePronunciations(lsPr: List<Pronunciation>): List<Long>

  @Update
  suspend fun updatePronunciation(pr: Pronunciation)

  @Update
  suspend fun updatePronunciation(prs: List<Pronunciation>): Int
}
