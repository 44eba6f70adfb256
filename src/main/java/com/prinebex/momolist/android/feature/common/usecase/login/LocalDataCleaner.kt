/*
 * Wipes the signed-in user's local data and also sends push-id requests and saves users for the
 * login flow. clearLocalData runs every table deletion, the vocabulary click reset and the
 * user-settings clear in one Room transaction on the IO dispatcher. The other public methods
 * either write a User row or call the remote API through ServiceProvider. All database work goes
 * through the single AppDatabase instance held in a field.
 */
package com.prinebex.momolist.android.feature.common.usecase.login

import androidx.room.withTransaction
import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.RegisterPushIdBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.EmptyData
import com.prinebex.momolist.android.core.data.remote.entites.response.RegisterPushId
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class LocalDataCleaner : FileUploader() {
    /**
     * Shared database handle used by every private helper and by saveUser.
     */
    private val database = AppDatabase.getInstance()

    private suspend fun clearListVocCrossRefs() {
        database.listVocCrossRefDao().deleteTable()
    }

    private suspend fun clearNotepadVocCrossRefs() {
        database.notepadVocCrossRefDao().deleteTable()
    }

    private suspend fun clearVocLists() {
        database.vocListDao().deleteTable()
    }

    private suspend fun clearCustomVocs() {
        database.customVocDao().deleteTable()
    }

    private suspend fun clearPlans() {
        database.planDao().deleteTable()
    }

    private suspend fun clearUsers() {
        database.userDao().deleteTable()
    }


    /**
     * Unlike the clear helpers, this and deleteCustomBookCatalogs call DAO deletions scoped to
     * custom books rather than a whole-table delete, so other book rows stay.
     */
    private suspend fun deleteCustomBooks() {
        database.bookDao().deleteCustomBooks()
    }

    private suspend fun deleteCustomBookCatalogs() {
        database.bookDao().deleteCustomBookCatalogs()
    }

    private suspend fun clearBookMetaData() {
        database.bookMetaDataDao().deleteTable()
    }

    /**
     * Vocabulary rows are kept; only their click counts are reset.
     */
    private suspend fun resetVocsClicks() {
        database.vocabularyDao().resetVocsClicks()
    }

    suspend fun clearLocalData() {
        // NonCancellable lets the wipe finish even if the calling coroutine is cancelled partway
        // through. The IO dispatcher keeps the disk work off the main thread.
        withContext(NonCancellable + Dispatchers.IO) {
            // Within withTransaction the Room deletions commit together, so a failure partway
            // rolls them back instead of leaving half-cleared tables.
            database.withTransaction {
                resetVocsClicks()           //重置单词点击数量
                deleteCustomBooks()         //删除自定义词书
                clearCustomVocs()           //删除自定义词条
                deleteCustomBookCatalogs()  //删除自定义词书目录
                clearBookMetaData()         //删除所有词书元数据
                clearListVocCrossRefs()     //清除词表-单词关联
                clearNotepadVocCrossRefs()  //清除生词本-单词关联
                clearPlans()                //清除计划
                clearUsers()                //清除用户
                clearVocLists()             //清除词表
                //清除用户设置
                AppConfigProvider.appConfig.clearUserSettings()
            }
        }
    }


    /**
     * 更新pushId
     *
     * @param pushId 推送Id
     */
    suspend fun uploadPushId(pushId: String) {
        // Sends the same request as registerPushId but discards the response.
        ServiceProvider.provideApiService().registerPushId(RegisterPushIdBody(pushId = pushId))
    }

    /**
     * 保存用户信息
     *
     * @param user User
     */
    suspend fun saveUser(user: User) {
        // Writes the user through insertOrUpdateUsers; LoginUseCase calls this as the last step of
        // saveLoginState.
        database.userDao().insertOrUpdateUsers(user)
    }

    /**
     * 注销推送Id
     *
     */
    suspend fun unregisterPushId(): BaseResponse<EmptyData> = ServiceProvider.provideApiService().unRegisterJPushId()

    /**
     * 注册推送Id
     *
     * @param pushId 推送Id
     */
    suspend fun registerPushId(pushId: String): BaseResponse<RegisterPushId> =
        ServiceProvider.provideApiService().registerPushId(RegisterPushIdBody(pushId = pushId))
}
