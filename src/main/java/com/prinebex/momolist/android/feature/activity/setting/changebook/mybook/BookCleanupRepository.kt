/*
 * Reads and deletes vocabulary-book data in the local Room database, and asks the remote API to
 * delete a book. The load methods return books with their plans, or a book's plans, straight from
 * the DAOs. The only filtering is on preset books. deleteBookCascade chains the private delete
 * helpers inside one transaction so a book's local rows are removed together. deleteRemoteBook
 * runs outside that transaction, so callers must order and reconcile the local and remote
 * deletions themselves.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook.mybook

import androidx.room.withTransaction
import app.network.ServiceProvider
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.EmptyData

class BookCleanupRepository : FileUploader() {
    private val db: AppDatabase = AppDatabase.getInstance()

    /**
     * 获取自定义词书
     */
    suspend fun loadCustomBooks(): List<BookAndPlans> {
        return db.bookDao().loadCustomBooksWithPlans()
    }

    /**
     * 获取预置词书
     */
    suspend fun loadPresetBooksWithoutMomo(): List<BookAndPlans> {
        val results: List<BookAndPlans> = db.bookDao().loadPresetBooksWithPlans()
        // Preset books whose name contains the fixed text are dropped. For example, three preset
        // books with one matching name return two.
        return results.filterNot { item -> item.book.name.contains("墨墨") }
    }

    /**
     * 获取计划
     */
    suspend fun loadPlans(bookId: String): List<StudyPlan> {
        return db.planDao().loadPlansBy(
            bookId = bookId
        )
    }

    /**
     * 获取 lsListId
     */
    private suspend fun loadListIds(bookId: String): List<Int> {
        return db.planDao().loadListIds(bookId)
    }

    private suspend fun deleteNotepadVocCrossRefs(ids: List<String>) {
        db.notepadVocCrossRefDao().deleteNotepadVocCrossRefsByBookIds(ids)
    }

    /**
     * 删除
     */
    private suspend fun deletePlans(ids: List<String>) {
        db.planDao().deletePlansByIds(ids)
    }

    /**
     * 删除关系表
     */
    private suspend fun deleteListVocCrossRefs(lsVocListId: List<Int>): Int {
        // Returns the DAO's Int result. deleteBookCascade ignores it.
        return db.listVocCrossRefDao().deleteListVocCrossRefByListId(lsVocListId)
    }

    /**
     * 删除表
     */
    private suspend fun deleteVocLists(lsListId: List<Int>): Int {
        return db.vocListDao().deleteVocListsById(lsListId)
    }

    /**
     * 删除根据 lsBookId
     */
    suspend fun deleteBooks(lsBookId: List<String>): Int {
        return db.bookDao().deleteBooksByBookId(lsBookId)
    }

    /**
     * 在一个事务中删除本地词书及其对应的计划、词表和关联数据
     *
     * @param bookId 需要删除的词书ID
     */
    suspend fun deleteBookCascade(bookId: String) {
        // If any step throws, the transaction rolls back every deletion in this block, so the book
        // is never left half-removed.
        db.withTransaction {
            // 本地删除绑定
            val lsListId = loadListIds(bookId)
            deleteNotepadVocCrossRefs(listOf(bookId))
            deleteBooks(listOf(bookId))
            // The same ids drive both list deletions. A book with no plans yields an empty list
            // here.
            deleteVocLists(lsListId)
            deleteListVocCrossRefs(lsListId)
            deletePlans(listOf(bookId))
        }
    }

    /**
     * 删除远端词书
     */
    suspend fun deleteRemoteBook(bookId: String): BaseResponse<EmptyData> {
        //远端删除绑定
        return ServiceProvider.provideApiService().deleteBook(bookId)
    }
}
