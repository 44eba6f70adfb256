/*
 * Suspend wrappers over the API service for paging through notes and removing them. Both fetches
 * take the same limit and offset but call different endpoints. dislikeNotes sends all ids in one
 * request body. dislikeNotesAsync issues one deleteNote call per id.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.miaoji

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.DislikeNotesBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes

class MiaoJiRepository : FileUploader() {

    suspend fun fetchNotes(limit: Int, offset: Int): BaseResponse<GetNotes> {
        return ServiceProvider.provideApiService().searchNotes(limit, offset)
    }

    suspend fun fetchNotesAlternate(limit: Int, offset: Int): BaseResponse<GetNotes> {
        return ServiceProvider.provideApiService().getFirstNotes(limit, offset)
    }

    suspend fun dislikeNotes(ids: List<String>) {
        ServiceProvider.provideApiService().dislikeNotes(DislikeNotesBody(ids))
    }

    /** Deletes the user's own notes, one request a note. */
    suspend fun dislikeNotesAsync(ids: List<String>) {
        // Calls run one after another; if one throws, the remaining ids are not sent. An empty
        // list sends nothing.
        ids.forEach { ServiceProvider.provideApiService().deleteNote(it) }
    }
}
