/*
 * A thin data layer over the API service. One call posts a note for a given id, and the other
 * fetches the notes for a vocabulary word.
 */
package com.prinebex.momolist.android.feature.common.fragment.alertmiaoji

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.CreateMiaoJiBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes

class MiaoJiRepository : FileUploader() {
    /**
     * 创建喵记
     */
    suspend fun createMiaoJi(noteId: String, miaoJiBody: CreateMiaoJiBody) {
        // Any response is dropped, so callers know only that the call returned.
        ServiceProvider.provideApiService().createMiaoJi(noteId, miaoJiBody)
    }

    /**
     * The whole wrapped response is returned, and callers read data.notes from it.
     */
    suspend fun fetchNotes(vocabulary: String): BaseResponse<GetNotes> =
        ServiceProvider.provideApiService().getNotes(vocabulary = vocabulary)
}
