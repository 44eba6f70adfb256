/*
 * Room DAO for the custom_voc table that upserts custom vocabulary rows, reads them by voc_id, all
 * at once or only those flagged as backup, and clears the table.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc

@Dao
interface CustomVocDao {
    /**
     * REPLACE swaps out rows with a matching primary key; the result holds one row id per item.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateCustomVoc(lsCustomVoc: List<CustomVoc>): List<Long>

    @Query("SELECT * FROM custom_voc WHERE voc_id in (:lsVocId)")
    suspend fun loadCustomVocsBy(lsVocId: List<String?>): List<CustomVoc>

    /**
     * Only rows whose is_backup column equals 1 are returned.
     */
    @Query("SELECT * FROM custom_voc WHERE is_backup=1")
    suspend fun loadPresetCustomVocs(): List<CustomVoc>

    @Query("SELECT * FROM custom_voc")
    suspend fun loadCustomVocs(): List<CustomVoc>


    /**
     * Removes every custom vocabulary row.
     */
    @Query("DELETE FROM custom_voc")
    suspend fun deleteTable()
}
