/*
 * Wraps the remote service calls for a vocabulary item's corrections: three paged fetches that
 * differ only in which endpoint they hit, and a pair of calls that add or withdraw a thumbs-up on
 * one correction record. Each method gets the service from ServiceProvider on every call and keeps
 * no state, so the calls need no set order.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all

import com.prinebex.momolist.android.core.base.FileUploader as BaseRepository
import com.prinebex.momolist.android.core.data.remote.entites.params.ThumbsUpCorrectBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetCorrectionsResult
import app.network.ServiceProvider

class CorrectionApi : BaseRepository() {
    /**
     * limit and offset page the list, and sortType is passed on as given, null included.
     */
    suspend fun fetchCorrections(
        vocId: String,
        limit: Int,
        offset: Int,
        sortType: String?
    ): BaseResponse<GetCorrectionsResult> {
        return ServiceProvider.provideApiService()
            .getCorrections(vocId, limit, offset, sortType = sortType)
    }

    /**
     * The response is discarded, and nothing is caught here, so any exception from the call
     * reaches the caller.
     */
    suspend fun likeCorrection(vocId: String, recordId: String) {
        ServiceProvider.provideApiService().thumbsUpCorrect(
            body = ThumbsUpCorrectBody(vocId = vocId, recordId = recordId)
        )
    }

    /**
     * Sends the same body as likeCorrection, so the same vocId and recordId pair undoes a like.
     */
    suspend fun unlikeCorrection(vocId: String, recordId: String) {
        ServiceProvider.provideApiService().cancelThumbsUpCorrect(
            body = ThumbsUpCorrectBody(vocId = vocId, recordId = recordId)
        )
    }

    /**
     * Takes the same paging arguments as fetchCorrections and differs only in the endpoint called.
     */
    suspend fun fetchCorrectionsWithFlags(
        vocId: String,
        limit: Int,
        offset: Int,
        sortType: String?
    ): BaseResponse<GetCorrectionsResult> {
        return ServiceProvider.provideApiService()
            .getCorrectionsWithFlags(vocId, limit, offset, sortType = sortType)
    }

    /**
     * Takes the same paging arguments as fetchCorrections and differs only in the endpoint called.
     */
    suspend fun fetchCorrectionsByType(
        vocId: String,
        limit: Int,
        offset: Int,
        sortType: String?
    ): BaseResponse<GetCorrectionsResult> {
        return ServiceProvider.provideApiService()
            .getCorrectionsByType(vocId, limit, offset, sortType = sortType)
    }
}
