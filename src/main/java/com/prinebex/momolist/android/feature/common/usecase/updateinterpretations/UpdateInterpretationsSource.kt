/*
 * Supplies the inputs and the output for the interpretation upload. It reads custom vocs and
 * vocabularies from the local database and sends a request body to the remote API service.
 */
package com.prinebex.momolist.android.feature.common.usecase.updateinterpretations

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody

/**
 * 更新本地 户口 释义到云端
 */
class UpdateInterpretationsSource : FileUploader() {
    private  val database = AppDatabase.getInstance()

    /**
     * The response is not returned, so anything this call throws goes straight to the caller.
     */
    suspend fun uploadInterpretations(body: InsertOrUpdateMyInterpretationsBody) {
        ServiceProvider.provideApiService().insertOrUpdateMyInterpretations(body)
    }

    suspend fun loadCustomVocs(): List<CustomVoc> {
        return database.customVocDao().loadCustomVocs()
    }

    /**
     * Looks up local vocabularies by their voc id strings; the use case passes the custom vocs'
     * ids here.
     */
    suspend fun loadVocabulariesByIds(lsVocId: List<String>): List<Vocabulary> {
        return database.vocabularyDao().loadVocsByVocIds(lsVocId)
    }

}
