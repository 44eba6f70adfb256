/*
 * Forwards note calls to the remote API service, fetching it from ServiceProvider on each call and
 * passing the arguments through unchanged. The three reads return the service's BaseResponse as
 * is. Restore, delete and dislike return nothing, so their response is dropped, and any exception
 * the service throws reaches the caller.
 */
package com.prinebex.momolist.android.feature.activity.featuredmiaoji

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.remote.entites.params.DislikeNotesBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetUserMessage
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes

class FeaturedNoteRepository : FileUploader() {

    private val database: AppDatabase = AppDatabase.getInstance()

    suspend fun getUserMessages(userIds: String): BaseResponse<GetUserMessage> {
        return ServiceProvider.provideApiService().getUserMessages(userIds)
    }

    suspend fun getNotes(limit: Int, offset: Int, vocabulary: String): BaseResponse<GetNotes> {
        return ServiceProvider.provideApiService().getNotes(limit, offset, vocabulary)
    }

    /**
     * Same limit/offset/vocabulary paging as getNotes, but this one calls the searchNotes
     * endpoint, not getNotes.
     */
    suspend fun getAllNotes(limit: Int, offset: Int, vocabulary: String): BaseResponse<GetNotes> {
        return ServiceProvider.provideApiService().searchNotes(limit, offset, vocabulary)
    }

    suspend fun restoreNote(noteId: String) {
        ServiceProvider.provideApiService().restoreNote(noteId)
    }

    suspend fun deleteNote(noteId: String) {
        ServiceProvider.provideApiService().deleteNote(noteId)
    }

    /**
     * The whole list is wrapped in one DislikeNotesBody and sent as a single request, not one
     * request per note id.
     */
    suspend fun dislikeNotes(notes: List<String>) {
        ServiceProvider.provideApiService().dislikeNotes(DislikeNotesBody(notes))
    }
}
