/*
 * Uploads word-book files to the remote API as multipart requests and stores a returned custom
 * book in the local Room database. saveCustomBook reads only the first chapter's words and reuses
 * ids, clicks and blank phonetics from words already stored under the same spelling. It gives new
 * words fresh origin ids and pronunciations, keeps existing preset and backup flags, then writes
 * everything in one transaction.
 */
package com.prinebex.momolist.android.feature.activity.setting.receiveexcel

import androidx.room.withTransaction
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.AddExcelWordBookResult
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.CustomBook
import com.prinebex.momolist.android.feature.common.usecase.catalog.DefaultBookSeeder
import com.prinebex.momolist.android.core.utils.IdGenerator
import app.network.ServiceProvider
import java.io.File

class ReceiveExcelRepository : FileUploader() {
    private val database: AppDatabase = AppDatabase.getInstance()
    private val catalogUseCase = DefaultBookSeeder(BaseApplication.application)

    /**
     * Wraps the file in a multipart part named "excel" via the inherited buildMultipart; the text
     * upload below differs only in part name and endpoint.
     */
    suspend fun uploadExcelFile(file: File): BaseResponse<AddExcelWordBookResult> = ServiceProvider
        .provideApiService()
        .uploadExcelWordBook(buildMultipart("excel", file))

    suspend fun uploadTxtFile(file: File): BaseResponse<AddExcelWordBookResult> = ServiceProvider
        .provideApiService()
        .uploadTxtWordBook(buildMultipart("txt", file))

    suspend fun saveCustomBook(customBook: CustomBook) {
        // Books whose source is "GLOSSARY_BOOK" are owned by the local notepad id; every other
        // source goes under the external-file owner id.
        val systemUserId = when (customBook.source) {
            "GLOSSARY_BOOK" -> catalogUseCase.ensureLocalNotepadId()
            else -> catalogUseCase.ensureExternalFileId()
        }
        // Only chapter 0 is read, so an empty chapters list throws IndexOutOfBoundsException here;
        // the stored word count is that chapter's size.
        val book = Book(
            customBook.bookId,
            -1,
            customBook.name,
            systemUserId,
            customBook.order.toFloat(),
            customBook.chapters[0].vocs.size,
            false,
        )
        val vocabularies = mutableListOf<Vocabulary>()
        vocabularies.addAll(customBook.chapters[0].vocs.map {
            // Spelling is trimmed so the lookup and map keys below line up with stored words; null
            // phonetics become empty strings, which the merge treats as blank.
            Vocabulary(
                it.vocId,
                0,
                it.interpretation,
                it.spelling.trim(),
                it.phoneticUk ?: "",
                it.phoneticUs ?: "",
                0,
                phoneticUkUrl = it.phoneticUkUrl ?: "",
                phoneticUsUrl = it.phoneticUsUrl ?: "",
            )
        })

        // Reuse ids and fill blank phonetics from words already stored locally
        database
            .vocabularyDao()
            .loadVocsBySpellings(vocabularies.map { it.spelling })
            .associateBy { it.spelling }
            .also { map ->
                vocabularies.forEach {
                    // A stored match overrides the imported ids and clicks but replaces a phonetic
                    // only when the imported one is blank, e.g. imported UK "" with stored "x"
                    // becomes "x"; if several stored rows share a spelling, associateBy keeps the
                    // last.
                    if (map[it.spelling] != null) {
                        it.vocId = map[it.spelling]!!.vocId
                        it.vocOriginId = map[it.spelling]!!.vocOriginId
                        it.clicks = map[it.spelling]!!.clicks
                        it.phoneticUk = it.phoneticUk.takeIf { uk -> uk.isNotBlank() } ?: map[it.spelling]!!.phoneticUk
                        it.phoneticUs = it.phoneticUs.takeIf { us -> us.isNotBlank() } ?: map[it.spelling]!!.phoneticUs
                    }
                }
            }

        // Highest stored origin id, or 0 on an empty table; with a max of 41, two new words get 42
        // and 43.
        var maxVocOriginId = (database.vocabularyDao().loadMaxVocOriginId() ?: 0).toInt()

        val pronunciations = ArrayList<Pronunciation>()
        val customVocs = ArrayList<CustomVoc>()

        // Words not yet stored locally get a new origin id and pronunciations
        vocabularies.forEach {
            // A word still at origin id 0 found no stored match, so it gets the next origin id
            // plus US and UK pronunciation rows with generated ids, keyed by its imported vocId.
            if (it.vocOriginId == 0) {
                val id = IdGenerator.get().toString()
                val id2 = IdGenerator.get().toString()
                it.vocOriginId = ++maxVocOriginId
                pronunciations.addAll(
                    listOf(
                        Pronunciation(id, it.vocId, "US", it.phoneticUsUrl, null),
                        Pronunciation(id2, it.vocId, "UK", it.phoneticUkUrl, null),
                    ),
                )
            }
        }

        val crossRefs = ArrayList<NotepadVocCrossRef>()
        // Every word, matched or new, is linked to this book with its final ids.
        vocabularies.forEach {
            crossRefs.add(
                NotepadVocCrossRef(
                    bookId = customBook.bookId,
                    vocOriginId = it.vocOriginId,
                    vocId = it.vocId,
                ),
            )
        }

        database
            .customVocDao()
            .loadCustomVocsBy(vocabularies.map { it.vocId }).associateBy { it.vocId }.also { map ->
                vocabularies.forEach {
                    // Stored preset and backup flags carry over, defaulting to false when no
                    // custom entry exists, while formatItr always comes from the import.
                    val isPreset = map[it.vocId]?.isPreset ?: false
                    val backup = map[it.vocId]?.isBackup ?: false
                    customVocs.add(
                        CustomVoc(
                            it.vocId,
                            it.formatItr,
                            isPreset,
                            backup,
                        ),
                    )
                }
            }

        // All five writes commit together or not at all, so a failure leaves no partial book; the
        // reads above run outside this transaction.
        database.withTransaction {
            database.bookDao().insertOrUpdateBook(book)
            database.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(crossRefs)
            database.pronunciationDao().insertOrUpdatePronunciations(pronunciations)
            database.vocabularyDao().insertOrUpdateVocs(vocabularies)
            database.customVocDao().insertOrUpdateCustomVoc(customVocs)
        }
    }


    suspend fun updateMyInterpretations(body: InsertOrUpdateMyInterpretationsBody) {
        ServiceProvider
            .provideApiService()
            .insertOrUpdateMyInterpretations(body)
    }

    suspend fun loadCustomBooks(): List<Book> = database.bookDao().loadCustomBooks().filterNotNull()

    suspend fun loadUsers(): List<User> = AppDatabase.getInstance().userDao().loadUsers()
}
