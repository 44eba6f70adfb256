/*
 * Keeps new vocabulary rows and custom interpretations in the local database and sends
 * interpretations to the server. Each method passes its arguments straight to one DAO or API call.
 * The repository holds no state of its own besides the shared database handle.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody

class NewWordsRepository : FileUploader() {

    /**
     * Obtained once per repository instance; every local method below goes through its DAOs.
     */
    private val database = AppDatabase.getInstance()

    suspend fun insertVocs(lsVoc: List<Vocabulary>) = database.vocabularyDao().insertOrUpdateVocs(lsVoc)

    suspend fun updateVocs(lsVoc: List<Vocabulary>) = database.vocabularyDao().updateVocabularies(lsVoc)

    /**
     * Can return null, which the caller reads as an empty table before adding one to get the next
     * id.
     */
    suspend fun loadMaxVocOriginId() = database.vocabularyDao().loadMaxVocOriginId()

    suspend fun insertCustomVocs(lsCustomVoc: List<CustomVoc>) = database.customVocDao().insertOrUpdateCustomVoc(lsCustomVoc)

    suspend fun loadVocBySpelling(spelling:String) = database.vocabularyDao().loadVocBy(spelling)

    /**
     * The API call's result is not used, and any error it throws reaches the caller.
     */
    suspend fun uploadInterpretations(insertOrUpdateMyInterpretationsBody:InsertOrUpdateMyInterpretationsBody) {
        ServiceProvider.provideApiService().insertOrUpdateMyInterpretations(insertOrUpdateMyInterpretationsBody)
    }
}
