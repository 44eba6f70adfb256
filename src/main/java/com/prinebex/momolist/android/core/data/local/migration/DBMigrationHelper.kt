/*
 * Copies data from an older encrypted SQLCipher main database into the current AppDatabase (schema
 * version 23), then deletes the old files. check stores an optional callback and runs
 * migrateSchema. migrateSchema picks the legacy file, opens it with a password derived from its
 * file name, reads every table through DBRawDao and closes it. It then writes the rows into
 * AppDatabase and, for version 1 sources, runs extra repair steps. The callback lives in shared
 * object state: it gets onStart only when copying begins, onFinish on every run, and is then
 * cleared.
 */
package com.prinebex.momolist.android.core.data.local.migration

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.prinebex.cipher.core.MMEncipher
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.DBUtils
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.utils.ExceptionReporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.sqlcipher.database.SQLiteDatabase

object DBMigrationHelper {
    interface IMigrationCallBack {
        fun onStart()
        fun onFinish()
        /**
         * Implementations that override this replace the default reporting through
         * ExceptionReporter.
         */
        fun onError(t: Throwable) {
            ExceptionReporter.report(t)
        }
    }

    /**
     * Passing null leaves the stored callback untouched, but migrateSchema clears it at the end of
     * every run, so a later call without a callback gets no notifications.
     */
    suspend fun check(context: Context, iMigrationCallBack: IMigrationCallBack? = null) {
        if (iMigrationCallBack != null) {
            DBMigrationHelper.iMigrationCallBack = iMigrationCallBack
        }

        migrateSchema(context)
    }

    private var iMigrationCallBack: IMigrationCallBack? = null

    /**
     * Lists the directory that holds the current database. Requiring the ".db" suffix keeps
     * companion files such as momolist_main_22.db-wal out of the candidates.
     */
    private fun getMainDatabase(context: Context): ArrayList<File> {
        val databasePath = DBUtils.getDatabasePath(context, "momolist_main_23.db").parentFile
        val result = arrayListOf<File>()
        databasePath?.listFiles()?.forEach { file ->
            if (file.name.run { startsWith("momolist_main_") && endsWith(".db") } || file.name == "momolist.db") {
                result.add(file)
            }
        }
        return result
    }

    private fun getPreviousDatabase(context: Context): File? {
        val dbList = getMainDatabase(context)
        if (dbList.isEmpty()) {
            return null
        }
        // File sorting compares path strings, not version numbers, so the downward scan visits
        // names in reverse string order. With momolist_main_22.db and momolist_main_23.db present,
        // 23 is skipped and 22 is returned.
        dbList.sort()
        for (i in dbList.size - 1 downTo 0) {
            if (dbList[i].name == "momolist.db") {
                return dbList[i]
            }
            // A suffix that is not an integer makes toInt throw NumberFormatException, which
            // migrateSchema's catch reports through onError.
            if (dbList[i].name.substringBefore(".db")
                    .substringAfter("momolist_main_").toInt() < 23
            ) {
                return dbList[i]
            }
        }
        return null
    }

    /**
     * Repeats the scan of getPreviousDatabase so the password matches the chosen file. The
     * password is the Base64 of the name without ".db" (e.g. momolist_main_22), or of a fixed
     * string for momolist.db.
     */
    private fun getPreviousPassword(context: Context): String? {
        val dbList = getMainDatabase(context)
        if (dbList.isEmpty()) {
            return null
        }
        dbList.sort()
        for (i in dbList.size - 1 downTo 0) {
            if (dbList[i].name == "momolist.db") {
                return MMEncipher.base64Encode("main_01.db")
            }
            val db = dbList[i].name.substringBefore(".db")
            if (db.substringAfter("momolist_main_").toInt() < 23) {
                return MMEncipher.base64Encode(db)
            }
        }
        return null
    }

    private suspend fun migrateSchema(context: Context) {
        var oldDB: SQLiteDatabase? = null
        try {
            // 如果没有历史数据库，直接返回
            val previousDbFile = getPreviousDatabase(context)
            if (previousDbFile == null || !previousDbFile.exists()) {
                return
            }
            // Also assigned to oldDB so the finally block can close it even if a later step
            // throws.
            val oldDATABASE = openDatabase(
                context, previousDbFile.absolutePath,
                getPreviousPassword(context)
            ).also { oldDB = it }

            val oldVersion = oldDATABASE.version

            // A file already at version 23 returns without onStart and without deleting anything,
            // although finally still calls onFinish.
            if (oldVersion == 23) return
            // The thrown exception goes to the catch below and reaches the callback's onError.
            if (oldVersion > 23) throw IllegalStateException("can't downgrade database.")

            iMigrationCallBack?.onStart()

            withContext(Dispatchers.IO) {

                oldDATABASE.also { db ->
                    val oldDao = DBRawDao(db)

                    val userList = mutableListOf<String>()
                    val user = oldDao.getUser()
                    val presetBooks = oldDao.getPresetBooks()
                    val presetBookIds = presetBooks
                        .mapNotNull { it.parentId }
                        .toSet()
                        .toList()

                    // Preset books whose parentId appears among the books returned here are
                    // dropped, so only presets without such a match are copied.
                    val booksByParentIds = oldDao.getBooksByBookId(presetBookIds)
                    val filteredPresetBooks = presetBooks.filter { book ->
                        !booksByParentIds.map { it.parentId }.contains(book.parentId)
                    }.toMutableList()

                    val localBooks = oldDao.getLocalNotepads()

                    val customBookCatalogs = oldDao.getCustomBookCatalogs()

                    val customBooks = oldDao.getCustomBooks(customBookCatalogs.map { it.bookId })

                    val filteredLsCustomVoc = (user?.studyPreference?.lsCustomVoc)
                        ?.takeIf { it.isNotEmpty() }
                    if (filteredLsCustomVoc != null) {
                        userList.addAll(filteredLsCustomVoc)
                    }

                    // Version 1 databases contribute no vocabulary rows, and click counts are
                    // rebuilt afterwards in migration1To2.
                    val vocs = if (oldVersion > 1) {
                        oldDao.getVocabularies()
                    } else {
                        listOf()
                    }

                    // Cross references are read only for the preset books that survived the filter
                    // above.
                    val bookVocCrossRefs = oldDao.getBookVocCrossRefs(
                        filteredPresetBooks.mapNotNull { it.bookOriginId }
                    )
                    val bookMetaDataList = oldDao.getBookMetaDataList()

                    val listVocCrossRefs = oldDao.getListVocCrossRefs()

                    val notepadVocCrossRefs = oldDao.getNotepadVocCrossRefs()

                    val studyPlans = oldDao.getStudyPlans()

                    val vocLists = oldDao.getVocLists()

                    // Custom vocabularies are read only from version 4 on, and the flag is true
                    // just for versions 4 and 5.
                    val customVocs = if (oldVersion >= 4) oldDao.getCustomVocs(oldVersion <= 5) else null

                    // Every read is finished before the old database is closed and the new one is
                    // written.
                    oldDATABASE.close()
                    val newDATABASE = AppDatabase.getInstance(context)
                    // 写入用户相关信息
                    if (user != null) {
                        newDATABASE.userDao().insertOrUpdateUsers(user)
                    }
                    newDATABASE.bookDao().insertOrUpdateBooks(
                        filteredPresetBooks + localBooks + customBookCatalogs + customBooks
                    )
                    newDATABASE.bookMetaDataDao().insertBookMetaData(bookMetaDataList)
                    newDATABASE.vocabularyDao().insertOrUpdateVocs(vocs)
                    newDATABASE.bookVocCrossRefDao()
                        .insertOrUpdateBookVocCrossRefs(bookVocCrossRefs)
                    newDATABASE.listVocCrossRefDao()
                        .insertOrUpdateListVocCrossRefs(listVocCrossRefs)
                    newDATABASE.notepadVocCrossRefDao()
                        .insertOrUpdateNotepadVocCrossRefs(notepadVocCrossRefs)
                    newDATABASE.planDao().insertOrUpdatePlans(studyPlans)
                    newDATABASE.vocListDao().insertOrUpdateVocLists(vocLists)
                    if (customVocs != null) {
                        newDATABASE.customVocDao().insertOrUpdateCustomVoc(customVocs)
                    }

                    when {
                        // 从版本 1 升到版本 2
                        oldVersion == 1 -> {
                            // Only version 1 sources need these fixes, which run on the already
                            // copied data in the new database.
                            migration1To2(newDATABASE)
                        }
                    }
                }
            }
            // 移除旧数据库相关文件
            DBUtils.getDatabasePath(context, "momolist_main_23.db").parentFile?.listFiles()
                ?.filter {
                    // The prefix match removes the database file together with companion files
                    // that share its name, such as journal or WAL files.
                    it.name.startsWith(previousDbFile.name)
                }
                ?.forEach {
                    FileUtils.delete(it)
                }

        } catch (e: Throwable) {
            // Any failure here skips file deletion, so the old database stays on disk and a later
            // check can retry.
            iMigrationCallBack?.onError(e)
        } finally {
            // 关闭旧数据库
            oldDB?.close()
            // 迁移结束回调
            iMigrationCallBack?.onFinish()
            // Cleared so the next check starts without a callback unless one is passed again.
            iMigrationCallBack = null
        }
    }

    private suspend fun migration1To2(newDatabase: AppDatabase) {
        // 恢复生词点击次数
        restoreClicks(newDatabase)
        // 将已删除的单词恢复到熟词本
        restoreKnownVocs(newDatabase)
    }

    private fun openDatabase(context: Context, path: String, pwd: String?): SQLiteDatabase {
        // The native SQLCipher libraries must be loaded before any database can be opened.
        SQLiteDatabase.loadLibs(context)
        return SQLiteDatabase.openDatabase(
            //dbPath
            path,
            //数据库密码
            pwd,
            //cursor工厂
            null,
            //打开数据库的方式
            SQLiteDatabase.CREATE_IF_NECESSARY
        )
    }

    /**
     * Resets click counts on all vocabularies, then copies counts back from the list cross
     * references of the plans for the current book. It returns early, after the reset, if that
     * book is missing. A null listId makes the !! throw.
     */
    private suspend fun restoreClicks(newDatabase: AppDatabase) {
        newDatabase.vocabularyDao().initVocsClicks()

        val appConfig = AppConfigProvider.appConfig
        val book = newDatabase.bookDao().loadBookBy(appConfig.currentBookId) ?: return
        val plans = newDatabase.planDao().loadPlansBy(book.bookId)
        val listIds = plans.map { it.listId }.toSet().toList()
        val lists = newDatabase.vocListDao().loadVocLists(listIds)
        val listCrossRefs =
            newDatabase.listVocCrossRefDao().loadListVocCrossRefsBy(lists.map { it.listId!! })
        val vocs = newDatabase.vocabularyDao().loadVocsByVocOriginIds(
            listCrossRefs.map { it.vocOriginId }.toSet().toList()
        )
        vocs.forEach { voc ->
            val bb = listCrossRefs.find { it.vocOriginId == voc.vocOriginId }
            if (bb != null) {
                voc.clicks = bb.clicks
            }
        }
        newDatabase.vocabularyDao().updateVocabularies(vocs)
    }

    /**
     * Turns every deleted list entry into an entry of the notepad whose bookId is "known".
     * Duplicate origin ids collapse to a single entry.
     */
    private suspend fun restoreKnownVocs(newDatabase: AppDatabase) {
        newDatabase.listVocCrossRefDao()
            .loadDeletedVocLists()
            .map { it.vocOriginId }
            .toSet()
            .toList()
            .map {
                NotepadVocCrossRef(
                    vocOriginId = it,
                    bookId = "known",
                )
            }
            .also {
                newDatabase.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(it)
            }
    }

}
