/*
 * Backup turns the database and config into a StudyData, writes it to a fixed cache file with
 * StudyDataWriter, and uploads it with the study day, learning book and backup type. Restore
 * downloads the chosen or latest backup and reads it with readRestoredStudyData. It stops when
 * isBookDataValid fails, and otherwise rebuilds entity lists, passes them to restoreBackupRecords
 * and then switches the current book. Custom books and their words are fetched from the server
 * rather than taken from the file. Interpretations are paged in only when EquipmentUseCase reports
 * ready.
 */
package com.prinebex.momolist.android.feature.common.usecase.backup

import com.blankj.utilcode.util.AppUtils
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import com.prinebex.momolist.android.core.data.remote.entites.response.CustomBook
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import java.io.File

/**
 * 学习数据的备份与恢复：备份文件是 StudyData 的 JSON，上传到服务器；恢复时下载并写回数据库。
 */
class BackUpUseCase(database: AppDatabase? = null) {

    private val database = database ?: AppDatabase.getInstance()

    /**
     * this.database is the resolved property, not the nullable parameter, so the repository always
     * gets a database.
     */
    val backupRepository = BackupRepository(this.database)

    suspend fun fetchBackupInfo() = backupRepository.fetchStudyData()

    suspend fun fetchStudyDataInfos(limit: Int) = backupRepository.fetchStudyDataInfos(limit)

    /**
     * 自建词书还没有上传到服务器时，服务器上的备份无法指向它，所以不备份。
     */
    suspend fun isBookNewToServer(bookId: String = AppConfigProvider.appConfig.currentBookId): Boolean {
        // An id with no local book returns false without any network call.
        val book = backupRepository.loadBook(bookId) ?: return false
        // Only non-notepad books whose origin id equals CUSTOM_BOOK_ORIGIN_ID reach the server
        // check.
        if (book.isNotepad || book.bookOriginId != CUSTOM_BOOK_ORIGIN_ID) return false
        // Book "b1" counts as new when none of the RANGE_INFO entries has bookId "b1"; any match
        // returns false.
        val serverBooks = backupRepository.fetchCustomBooks(CustomBook.RANGE_INFO).data.customBooks
        return serverBooks.none { it.bookId == bookId }
    }

    suspend fun backUpWithType(type: Backup.Type = Backup.Type.CHECK_IN) {
        val appConfig = AppConfigProvider.appConfig
        val studyData = buildStudyData()
        // Fixed name in the cache dir, so each backup overwrites the previous file.
        val file = File(BaseApplication.application.cacheDir, "study_data.json")
        StudyDataWriter(file, studyData).write()
        // type is sent as the enum name, so the default sends "CHECK_IN".
        backupRepository.uploadStudyData(
            file = file,
            day = appConfig.studyDay.toString().toRequestBody(),
            bookId = studyData.learningBook.toRequestBody(),
            type = type.name.toRequestBody()
        )
    }

    /** 恢复服务器上最新的一次备份，没有备份时返回 Empty。 */
    suspend fun restoreLatest(): BackUpStatus {
        val backup = fetchBackupInfo().data.backup ?: return BackUpStatus.Empty
        return restoreFromHistory(backup)
    }

    suspend fun restoreFromHistory(backup: Backup): BackUpStatus {
        // An invalid book payload writes nothing and returns Error; exceptions from the download
        // or the restore propagate instead of becoming a status.
        val studyData = readRestoredStudyData(backupRepository.downloadFile(backup.path))
        if (!studyData.isBookDataValid()) return BackUpStatus.Error
        restoreStudyData(studyData)
        return BackUpStatus.Success
    }

    /** 下载的备份文件保存的位置。 */
    fun resumeGetRestoreFile(): File = File(BaseApplication.application.cacheDir, "restore_study_data.json")

    /* -------------- 备份：数据库 -> StudyData -------------- */

    suspend fun buildStudyData(): StudyData {
        val appConfig = AppConfigProvider.appConfig
        val learningBook = appConfig.currentBookId
        val plans = backupRepository.loadPlans()
        val books = backupRepository.loadBooks().associateBy { it.bookId }
        // Plan books plus the current book, with duplicates removed: plans on A, A, B with current
        // C give [A, B, C], so the learning book gets an entry even without plans.
        val bookIds = (plans.map { it.bookId } + learningBook).distinct()
        val metaData = backupRepository.loadBookMetaData(bookIds).associateBy { it.bookId }
        val vocLists = backupRepository.loadVocLists().associateBy { it.listId }
        val listRefs = backupRepository.loadListVocCrossRefs()
        // Only the known and notepad pseudo-books are read, matching the two sections built at the
        // end.
        val notepadRefs = database.notepadVocCrossRefDao().loadNotepadVocCrossRefsBy(listOf(BOOK_KNOWN, BOOK_NOTEPAD))
        // Origin ids from list refs and notepad refs are merged so all their vocabularies load in
        // one query.
        val originIds = (listRefs.map { it.vocOriginId } + notepadRefs.map { it.vocOriginId }).distinct()
        val vocOf = backupRepository.loadVocsByOriginIds(originIds).associateBy { it.vocOriginId }
        val refsByList = listRefs.groupBy { it.listId }

        val bookData = bookIds.map { bookId ->
            val book = books[bookId]
            val meta = metaData[bookId]
            val bookPlans = plans.filter { it.bookId == bookId }
            // memoryCycle [1, 2, 4] is stored as "1,2,4", the form restoreStudyData splits back.
            // Lists come from this book's plans with each id once. Ids with no list row are
            // dropped, and refs whose vocabulary row is missing are skipped.
            StudyData.BookData(
                bookId = bookId,
                parentId = book?.parentId,
                name = book?.name,
                sortOrder = book?.sortOrder,
                childNum = book?.childNum,
                memoryCycle = meta?.memoryCycle?.joinToString(","),
                updatedTime = meta?.updatedTime?.toString(),
                lsListVocs = bookPlans.map { it.listId }.distinct().mapNotNull { vocLists[it] }.map { vocList ->
                    StudyData.BookData.ListVocs(
                        vocList.toStudyListVoc(),
                        refsByList[vocList.listId].orEmpty().mapNotNull { ref ->
                            vocOf[ref.vocOriginId]?.let {
                                StudyData.BookData.ListVocs.Voc(it.vocId, ref.isDeleted, it.clicks, ref.sortOrder)
                            }
                        }
                    )
                },
                plans = bookPlans.map {
                    // A null studyPlanId is written as 0.
                    StudyData.BookData.Plan(it.studyPlanId ?: 0, it.listId, it.day, it.index, it.isLearned, it.backUpTime)
                }
            )
        }

        val bookCatalog = backupRepository.loadCustomBookCatalog().map {
            StudyData.BookCatalog(it.bookId, it.childNum, it.name, it.sortOrder)
        }

        val customVocs = backupRepository.loadCustomVocs()
        val customVocRows = backupRepository.loadVocsByIds(customVocs.map { it.vocId }).associateBy { it.vocId }
        val userVocs = customVocs.map { customVoc ->
            val voc = customVocRows[customVoc.vocId]
            // Vocabulary fields are null when the row is missing; the custom interpretation fills
            // both interpretation and cusInter, and isPreset is sent as 1 or 0.
            StudyData.UserVoc(
                vocId = customVoc.vocId,
                spelling = voc?.spelling,
                interpretation = customVoc.interpretation,
                cusInter = customVoc.interpretation,
                isPreset = if (customVoc.isPreset) 1 else 0,
                phoneticUs = voc?.phoneticUs,
                phoneticUk = voc?.phoneticUk,
                phoneticUsUrl = voc?.phoneticUsUrl,
                phoneticUkUrl = voc?.phoneticUkUrl,
                clicks = voc?.clicks
            )
        }

        // A null createdTime is written as "0".
        fun notepadVocs(bookId: String) = notepadRefs.filter { it.bookId == bookId }.mapNotNull { ref ->
            vocOf[ref.vocOriginId]?.let { StudyData.Voc(it.vocId, (ref.createdTime ?: 0L).toString()) }
        }

        // No current user gives an empty uid, and a missing known or notepad book row falls back
        // to its key as the name.
        return StudyData(
            uid = backupRepository.loadCurrentUser()?.userId?.toString() ?: "",
            version = AppUtils.getAppVersionName(),
            learningBook = learningBook,
            localNotepadCatalogId = appConfig.localNotepadCatalogId,
            customNotepadCatalogId = appConfig.externalFileCatalogId,
            bookCatalog = bookCatalog,
            bookData = bookData,
            userVocs = userVocs,
            known = StudyData.Known(books[BOOK_KNOWN]?.name ?: BOOK_KNOWN, notepadVocs(BOOK_KNOWN)),
            notepad = StudyData.Notepad(books[BOOK_NOTEPAD]?.name ?: BOOK_NOTEPAD, notepadVocs(BOOK_NOTEPAD))
        )
    }

    /* -------------- 恢复：StudyData -> 数据库 -------------- */

    suspend fun restoreStudyData(studyData: StudyData) {
        val lsBookCatalog = studyData.bookCatalog.orEmpty().map {
            // Catalog entries rebuild only id, name, sort order and child count; the other fields
            // are fixed.
            Book(it.bookId, null, it.name, null, it.sortOrder, it.childNum, true)
        }
        // Custom books and their words come from the server's RANGE_FULL list, not from the file,
        // and are attached to the file's two catalog ids.
        val (lsCustomBook, lsServerVoc) = fetchServerCustomBooks(studyData)
        // An unparsable or missing time becomes the current time; "1, 2,x" yields memoryCycle [1,
        // 2] because entries are trimmed and non-numbers dropped.
        val lsBookMetaData = studyData.bookData.map { bookData ->
            BookMetaData(
                bookId = bookData.bookId,
                updatedTime = bookData.updatedTime?.toLongOrNull() ?: System.currentTimeMillis(),
                memoryCycle = bookData.memoryCycle?.split(",")?.mapNotNull { it.trim().toIntOrNull() }?.let { ArrayList(it) }
            )
        }
        val lsStudyPlan = studyData.bookData.flatMap { bookData -> bookData.plans.orEmpty().map { it.toPlan(bookData.bookId) } }
        val lsListVocs = studyData.bookData.flatMap { it.lsListVocs.orEmpty() }
        val lsVocList = lsListVocs.map { it.listVoc.toVocList() }
        val lsListVocCrossRef = lsListVocs.flatMap { listVocs ->
            listVocs.vocs.map {
                ListVocCrossRef(
                    listId = listVocs.listVoc.listId,
                    vocOriginId = 0,
                    isDeleted = it.isDeleted,
                    clicks = it.clicks,
                    sortOrder = it.sortOrder,
                    vocId = it.vocId
                )
            }
        }
        // associate keeps the last pair per key, so a word in several lists gets the clicks from
        // the last list seen.
        val lsVocClick = lsListVocs.flatMap { it.vocs }.associate { it.vocId to it.clicks }
        val lsNotepadVocCrossRef =
            studyData.known?.vocs.orEmpty().map { it.toNotepadRef(BOOK_KNOWN) } +
                studyData.notepad?.vocs.orEmpty().map { it.toNotepadRef(BOOK_NOTEPAD) }

        // When equipment is not ready, no interpretation request is made and an empty list is
        // passed.
        restoreBackupRecords(
            studyData = studyData,
            lsCustomBook = lsCustomBook,
            lsBookCatalog = lsBookCatalog,
            lsBookMetaData = lsBookMetaData,
            lsStudyPlan = lsStudyPlan,
            lsVocList = lsVocList,
            lsListVocCrossRef = lsListVocCrossRef,
            lsServerVoc = lsServerVoc,
            lsNotepadVocCrossRef = lsNotepadVocCrossRef,
            lsVocClick = lsVocClick,
            lsMyInterpretations = if (EquipmentUseCase().isEquipmentReady()) fetchAllMyInterpretations() else emptyList()
        )
        // Set last, so a failure in restoreBackupRecords leaves the current book unchanged.
        AppConfigProvider.appConfig.currentBookId = studyData.learningBook
    }

    /**
     * An unparsable createdTime becomes null.
     */
    private fun StudyData.Voc.toNotepadRef(bookId: String) =
        NotepadVocCrossRef(bookId = bookId, vocOriginId = 0, createdTime = createdTime.toLongOrNull(), vocId = vocId)

    /** 自建词书只存在服务器上，按备份中的目录 id 挂回本地。 */
    private suspend fun fetchServerCustomBooks(studyData: StudyData): Pair<List<Book>, List<Vocabulary>> =
        LocalNotepadUseCase.toBooksAndVocs(
            backupRepository.fetchCustomBooks(CustomBook.RANGE_FULL).data.customBooks,
            studyData.localNotepadCatalogId,
            studyData.customNotepadCatalogId
        )

    private suspend fun fetchAllMyInterpretations(): List<GetMyInterpretations.Interpretation> {
        val result = ArrayList<GetMyInterpretations.Interpretation>()
        // The offset is the count collected so far. 250 items take pages of 100, 100 and 50.
        // Exactly 200 take a third call, which returns empty and ends the loop.
        do {
            val page = backupRepository.fetchMyInterpretations(PAGE_SIZE, result.size).data.interpretations
            result.addAll(page)
        } while (page.size == PAGE_SIZE)
        return result
    }

    companion object {
        private const val BOOK_KNOWN = "known"
        private const val BOOK_NOTEPAD = "notepad"
        private const val CUSTOM_BOOK_ORIGIN_ID = -1
        private const val PAGE_SIZE = 100
    }
}

/** 把响应体写入文件。 */
fun ResponseBody.saveBodyToFile(file: File) {
    // use closes both streams even when copying throws; an existing file is overwritten.
    byteStream().use { input -> file.outputStream().use { output -> input.copyTo(output) } }
}
