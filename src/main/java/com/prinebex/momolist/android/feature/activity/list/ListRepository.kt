/*
 * Serves as the one data entry point for the list screen. Server calls go through
 * ServiceProvider.provideApiService(). Local reads and writes go through the DAOs of an
 * AppDatabase fetched once when the repository is built. Every method hands the call straight on
 * and returns its result unchanged, with no caching or mapping. Most are suspend functions and
 * must be called from a coroutine.
 */
package com.prinebex.momolist.android.feature.activity.list

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.SystemCheckBody
import com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

class ListRepository : FileUploader() {

    //全局只拿一个
    private val appDatabase: AppDatabase = AppDatabase.getInstance()


    /**
     * 获取 系统 是否维护
     * */
    suspend fun getSystemAlive() = ServiceProvider.provideApiService().getSystemAlive()

    /**
     * 获取 系统设置 信息
     * */
    suspend fun getAppSetting() = ServiceProvider.provideApiService().getAppSetting()

    /**
     * 获取 每日一题 动态信息
     * */
    suspend fun getQuestions() = ServiceProvider.provideApiService().getQuestions()

    /**
     * 获取当前用户的id
     * */
    fun getCurrentUserId(): String = AppConfigProvider.appConfig.user?.userId.toString()


    /**
     * 获取用户个人信息
     * */
    suspend fun getUserInfo() = ServiceProvider.provideApiService().getUserCore()

    /**
     * Sends the same getSystemAlive request as getSystemAlive above, so both return the same
     * response type.
     */
    suspend fun getSystemAliveStatus() = ServiceProvider.provideApiService().getSystemAlive()

    suspend fun getBookById(bookId: String) = appDatabase.bookDao().loadBookBy(bookId)

    /**
     * Matches cross-reference rows by integer list ids; an empty list asks the DAO for no ids.
     */
    suspend fun getListVocCrossRefs(listIds: List<Int>) = appDatabase.listVocCrossRefDao().loadListVocCrossRefsBy(listIds)

    suspend fun getStudyPlansByBook(bookId: String) = appDatabase.planDao().loadPlansBy(bookId)

    /**
     * Takes vocabulary ids as strings, unlike the integer list ids used for cross references.
     */
    suspend fun getPronunciations(lsVocId: List<String>) = appDatabase.pronunciationDao().loadPronunciationByVocIds(lsVocId)

    /**
     * The learning rate comes from the plan DAO for one book, not from the vocabulary tables.
     */
    suspend fun getLearningRateByBook(bookId: String) = appDatabase.planDao().loadRateOfLearningByBook(bookId)

    suspend fun getVocabularyBySpelling(spelling: String) = appDatabase.vocabularyDao().loadVocBy(spelling)

    /**
     * 查询挑战赛记录
     * */
    suspend fun getChallengesRecords() = ServiceProvider.provideApiService().queryChallengesRecords()

    /**
     * 查询打卡记录
     * */
    suspend fun getCheckins( startTime: String) = ServiceProvider.provideApiService().queryCheckins(startTime)


    /**
     * 删除打卡记录
     * */
    suspend fun deleteChallengeRecord(recordId: String) {
        // The response is discarded, so this function returns Unit whatever the server answers.
        ServiceProvider.provideApiService().deleteChallengeRecord(recordId)
    }

    /**
     * 系统检查
     * */
    suspend fun checkSystem(systemCheckBody: SystemCheckBody) = ServiceProvider.provideApiService().checkSystem(systemCheckBody)

    /**
     * 同步 系统设置 数据
     * */
    suspend fun updateAppSetting(getAppSetting: GetAppSetting) = ServiceProvider.provideApiService().updateAppSetting(getAppSetting)

    /**
     * Writes only to the local database; nothing here sends the change to the server.
     */
    suspend fun updateStudyPlan(studyPlan: StudyPlan) = appDatabase.planDao().updatePlans(studyPlan)


    /**
     * Updates the given vocabulary rows in one DAO call; nothing is synced remotely.
     */
    suspend fun updateVocabularies(lsVoc: List<Vocabulary>) = appDatabase.vocabularyDao().updateVocabularies(lsVoc)


}
