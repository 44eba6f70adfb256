/*
 * Wraps the app database's plan, vocabulary and word-list DAOs and one network liveness call in
 * suspend functions, so this feature reaches local data and the service through one object.
 */
package com.prinebex.momolist.android.feature.activity.choicequestion

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import app.network.ServiceProvider

internal class StudyRepository : FileUploader() {
    private val database = AppDatabase.getInstance()

    suspend fun fetchSystemAlive() = ServiceProvider.provideApiService().getSystemAlive()

    suspend fun updatePlan(plan: StudyPlan) = database.planDao().updatePlans(plan)

    suspend fun updateVocabularies(lsVoc: List<Vocabulary>) =
        database.vocabularyDao().updateVocabularies(lsVoc)

    /**
     * The DAO query does not get lsPlanId directly: it runs inside chunkLoad's lambda on whatever
     * list chunkLoad passes as it.
     */
    suspend fun loadVocListsByPlanIds(lsPlanId: List<Int>) =
        lsPlanId.chunkLoad { database.vocListDao().loadVocListsBy(it) }

    suspend fun loadPlan(planId: Int) = database.planDao().loadPlanBy(planId)

    suspend fun loadVocabulariesByOriginIds(lsVocOriginId: List<Int>) =
        lsVocOriginId.chunkLoad { database.vocabularyDao().loadVocsByVocOriginIds(it) }
}
