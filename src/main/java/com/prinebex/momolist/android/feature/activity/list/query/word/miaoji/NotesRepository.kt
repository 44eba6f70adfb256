/*
 * Thin suspend wrappers over the API service for a vocabulary's notes: paging, searching,
 * deleting, restoring and disliking notes, plus looking up user messages. Each method gets the
 * service from provideApiService on every call and either returns its response unchanged or
 * discards it.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word.miaoji

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.DislikeNotesBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetUserMessage
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import app.network.ServiceProvider.provideApiService

class NotesRepository : FileUploader() {

    suspend fun deleteNote(noteId: String) {
        provideApiService().deleteNote(noteId)
    }

    suspend fun restoreNote(noteId: String) {
        provideApiService().restoreNote(noteId)
    }

    suspend fun getNotes(
        limit: Int,
        offset: Int,
        vocabulary: String
    ): BaseResponse<GetNotes> {
        return provideApiService().getNotes(limit, offset, vocabulary)
    }

    suspend fun getFirstNotes(
        vocabulary: String
    ): BaseResponse<GetNotes> {
        // Fetches only the first note of the vocabulary by fixing limit to 1 and offset to 0.
        return provideApiService().getFirstNotes(1, 0, vocabulary)
    }

    suspend fun searchNotes(
        limit: Int,
        offset: Int,
        vocabulary: String
    ): BaseResponse<GetNotes> {
        // Takes the same paging arguments as getNotes but sends them to the search endpoint.
        return provideApiService().searchNotes(limit, offset, vocabulary)
    }

    suspend fun getUserMessages(userIds: String): BaseResponse<GetUserMessage> {
        return provideApiService().getUserMessages(userIds)
    }

    suspend fun dislikeNotes(ids: List<String>) {
        // Wraps the whole id list in one request body, so every id goes in a single call; the
        // response is dropped.
        provideApiService().dislikeNotes(DislikeNotesBody(ids))
    }


}
