/*
 * Fetches the daily question and posts an answer by calling the API service from ServiceProvider
 * on each call, returning each BaseResponse as received.
 */
package com.prinebex.momolist.android.feature.activity.setting.dailyquestion

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.remote.entites.params.GetAnswerBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.GetAnswerResult
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.GetQuestionsResult

class DailyQuestionRemoteDataSource : FileUploader() {

    suspend fun getQuestions(): BaseResponse<GetQuestionsResult> {
        return ServiceProvider.provideApiService().getQuestions()
    }

    /**
     * Posts the answer body through the service's getAnswer call and hands back its
     * GetAnswerResult wrapped in BaseResponse.
     */
    suspend fun submitAnswer(body: GetAnswerBody): BaseResponse<GetAnswerResult> {
        return ServiceProvider.provideApiService().getAnswer(body)
    }
}
