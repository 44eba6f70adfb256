/*
 * Uploads the user's local interpretations of custom vocs a single time. It loads the custom vocs,
 * their local vocabularies and the server's vocabularies with the same spellings. From these it
 * builds one request body and sends it. A flag in the app config stops later runs after a
 * successful upload, and each early return leaves that flag unset.
 */
package com.prinebex.momolist.android.feature.common.usecase.updateinterpretations

import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.GetExactVocs
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider.appConfig
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase

class UpdateInterpretationsUseCase {
    private val source = UpdateInterpretationsSource()
    private val queryUseCase = QueryUseCase()

    /**
     * 构建上传请求体
     */
    private fun buildInterpretationBody(
        serviceVocs: List<GetExactVocs.Vocabulary>,
        localVocs: List<Vocabulary>,
        customVocs: List<CustomVoc>
        ): InsertOrUpdateMyInterpretationsBody {
        // Spelling links each server word to a local one; when spellings or voc ids repeat, the
        // last entry wins.
        val mapVocSpelling = localVocs.associateBy { it.spelling }
        val mapVocId = customVocs.associateBy { it.vocId }

        val interpretationList = serviceVocs.mapNotNull { serviceVoc ->
            val localVoc = mapVocSpelling[serviceVoc.vocabulary.spelling] ?: return@mapNotNull null
            val customVoc = mapVocId[localVoc.vocId]
            // Each entry pairs the server id with the local interpretation and is labelled
            // CUSTOMIZED when the custom voc is preset, otherwise IMPORTED.
            InsertOrUpdateMyInterpretationsBody.Interpretation(
                serviceVoc.vocabulary.id,
                localVoc.interpretation,
                if (customVoc != null && customVoc.isPreset) "CUSTOMIZED" else "IMPORTED"
            )
        }
        return InsertOrUpdateMyInterpretationsBody(interpretationList)
    }

    /**
     * 更新本地户口释义到云端
     */
    suspend fun updateInterpretations() {
        //已更新过
        if (appConfig.isInterpretationsUpdated) return
        val customVocs = source.loadCustomVocs()
        if (customVocs.isEmpty()) return//更新的前提 : 拥有户口

        val localVocs = source.loadVocabulariesByIds(customVocs.map { it.vocId })

        val serviceVocs =
            queryUseCase.getExactVocsBySpellings(localVocs.map { it.spelling }).vocabularies
        if (serviceVocs.isEmpty()) return

        source.uploadInterpretations(
            buildInterpretationBody(serviceVocs, localVocs, customVocs))
        // Marked done only after the upload, so a failed query or upload is tried again next time.
        appConfig.isInterpretationsUpdated = true
    }
}
