/*
 * Gives note screens suspend calls for note listing, search, deletion, likes and user messages,
 * each forwarding its arguments to the service returned by ServiceProvider.provideApiService(),
 * plus a vocabulary lookup in the local database. Methods without a return value discard the
 * service's result.
 */
package com.prinebex.momolist.android.feature.common.fragment.miaoji

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.DislikeNotesBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetUserMessage
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes

class MiaoJiRepository : FileUploader() {
    suspend fun collectNote(noteId: String) {
        // Sends the id to the service's restoreNote endpoint.
        ServiceProvider.provideApiService().restoreNote(noteId)
    }

    suspend fun dislikeNotes(ids: List<String>) {
        ServiceProvider.provideApiService().dislikeNotes(DislikeNotesBody(ids))
    }

    suspend fun getNotes(limit: Int, offset: Int, vocabulary: String): BaseResponse<GetNotes> =
        ServiceProvider.provideApiService().getNotes(limit, offset, vocabulary)

    /**
     * Takes the same parameters as getNotes, but the service's searchNotes handles them.
     */
    suspend fun getRecentNotes(limit: Int, offset: Int, vocabulary: String): BaseResponse<GetNotes> =
        ServiceProvider.provideApiService().searchNotes(limit, offset, vocabulary)

    /**
     * A fixed limit of 1 and offset of 0 ask for a single note from the start of the list.
     */
    suspend fun getLatestNote(vocabulary: String): BaseResponse<GetNotes> =
        ServiceProvider.provideApiService().getFirstNotes(1, 0, vocabulary)

    suspend fun getUserMessages(userIds: String): BaseResponse<GetUserMessage> =
        ServiceProvider.provideApiService().getUserMessages(userIds)

    suspend fun deleteNote(noteId: String) {
        ServiceProvider.provideApiService().deleteNote(noteId)
    }

    /**
     * Obtained once when the repository is created and reused by each lookup.
     */
    val database = AppDatabase.getInstance()
    suspend fun getVocabularyBySpelling(spelling: String): Vocabulary = database.vocabularyDao()
        .loadVocBy(spelling)
}
