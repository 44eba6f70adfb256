/*
 * Gives suspend access to study plans, vocabularies, syllables and vocab lists in one database
 * instance, plus a liveness check on the API service. Vocabulary-id and spelling lookups pass
 * their lists to loadInChunks, and loadVocabulariesInOrder re-sorts that result into the caller's
 * id order.
 */
package com.prinebex.momolist.android.feature.activity.spelling

import app.network.ServiceProvider

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.toIndexMap

class SpellingDataSource : FileUploader() {
  private val database = AppDatabase.getInstance()

  suspend fun checkSystemAlive() = ServiceProvider.provideApiService().getSystemAlive()

  suspend fun loadStudyPlan(studyPlanId: Int) = database.planDao().loadPlanBy(studyPlanId)

  suspend fun updateStudyPlan(studyPlan: StudyPlan) {
    database.planDao().updatePlans(studyPlan)
  }

  // Keeps the order of vocOriginIds
  suspend fun loadVocabulariesInOrder(vocOriginIds: List<Int>): List<Vocabulary> {
    return loadVocabulariesByOriginIds(vocOriginIds)
      .sortedWith(VocabularyOrderComparator(vocOriginIds.toIndexMap()))
      .toMutableList()
  }

  suspend fun loadVocabulariesByOriginIds(lsVocOriginId: List<Int>) =
    loadInChunks(lsVocOriginId) {
      database.vocabularyDao().loadVocsByVocOriginIds(it)
    }

  suspend fun updateVocabularies(lsVocabulary: List<Vocabulary>) =
    database.vocabularyDao().updateVocabularies(lsVocabulary)

  suspend fun loadSyllables(spellings: List<String>) =
    loadInChunks(spellings) { database.syllableDao().loadSyllablesBy(it) }

  /**
   * Unlike the id and spelling lookups, planIds goes to the DAO in one call without chunking.
   */
  suspend fun loadVocLists(planIds: List<Int>) = database.vocListDao().loadVocListsBy(planIds)
}
