/*
 * Fetches the user's notes and interpretations from the remote API, one page at a time. Each
 * method gets the API service when it is called and passes its limit and offset to one endpoint
 * unchanged. It returns that endpoint's whole BaseResponse, which carries the total count the view
 * model reads.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.mycontent

import app.network.ServiceProvider.provideApiService
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes

class MyContentRepository : FileUploader() {
    private val database = AppDatabase.getInstance()

    /**
     * Notes come from searchNotes, and fetchNotesTotal below uses getFirstNotes; the view model
     * adds the two totals.
     */
    suspend fun fetchNotes(limit: Int, offset: Int): BaseResponse<GetNotes> {
        return provideApiService().searchNotes(limit, offset)
    }

    suspend fun fetchNotesTotal(limit: Int, offset: Int): BaseResponse<GetNotes> {
        return provideApiService().getFirstNotes(limit, offset)
    }

    suspend fun fetchInterpretations(limit: Int, offset: Int): BaseResponse<GetMyInterpretations> {
        return provideApiService().getMyInterpretations(limit, offset)
    }
}
