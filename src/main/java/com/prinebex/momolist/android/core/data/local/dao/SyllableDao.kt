/*
 * Fetches syllable rows whose spelling matches any of the given spellings, using a single Room IN
 * query.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query

import com.prinebex.momolist.android.core.data.local.entities.Syllable

@Dao
interface SyllableDao {

  @Query("SELECT syllable.* FROM syllable WHERE spelling in (:spellings)")
  suspend fun loadSyllablesBy(spellings: List<String>): List<Syllable>
}
