/*
 * Clears the data field of every pronunciation row the DAO loads and writes the rows back, using
 * the one database instance the class holds.
 */
package com.prinebex.momolist.android.feature.activity.setting.wordpronciaction

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase

class PronunciationResetter : FileUploader() {
  private val database = AppDatabase.getInstance()

  suspend fun loadExistPronunciations() =
    database.pronunciationDao().loadExistPronunciation()

  /**
   * 清空所有已存在发音的 data 并写回数据库
   */
  suspend fun resetPronunciations() {
    val pronunciations = loadExistPronunciations()
    pronunciations.forEach {
      it.data = null
    }
    // Rows are changed only in memory until this single update writes the whole list back.
    database.pronunciationDao().updatePronunciation(pronunciations)
  }
}
