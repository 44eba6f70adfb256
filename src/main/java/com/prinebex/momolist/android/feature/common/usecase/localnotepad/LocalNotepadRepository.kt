/*
 * Keeps the app's word lists in the Room database. Each list is a book id plus NotepadVocCrossRef
 * rows that link it to vocabulary origin ids. Every add or remove first changes those refs, then
 * sets or clears the backup flag of the matching preset custom vocabularies, and last stamps the
 * book's metadata time. Id lists of any length go through loadInChunks, and saveCustomBooks merges
 * server custom books into the local tables in one transaction. The network methods only forward
 * to the API service.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import androidx.room.withTransaction

import app.network.ServiceProvider

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetCustomBooks

import com.prinebex.momolist.android.core.utils.IdGenerator

class LocalNotepadRepository: FileUploader() {

    /**
     * One database handle per repository, shared by every DAO call below.
     */
    private val database = AppDatabase.getInstance()

    private var unfamiliarBook: Book? = null
    private var familiarBook: Book? = null

    suspend fun getUnfamiliarBook(): Book {
        // After the first load the book is kept for the life of this instance. If the load yields
        // null, the !! below throws.
        if (unfamiliarBook == null) {
            val bookDao = database.bookDao()
            unfamiliarBook = bookDao.loadUnfamiliarWordsBook()
        }

        return unfamiliarBook!!
    }

    /**
     * Same caching as getUnfamiliarBook: one load per repository, and a null load throws at the
     * !!.
     */
    suspend fun getFamiliarBook(): Book {
        if (familiarBook == null) {
            val bookDao = database.bookDao()
            familiarBook = bookDao.loadFamiliarWordsBook()
        }

        return familiarBook!!
    }

    suspend fun getCustomBooks(): List<Book> {
        // Only the book ids are taken from the catalog; the books themselves are loaded next.
        val lsCustomBookId = database.bookDao().loadCatalogOfCustomBook().map { it.bookId }
        // The ids are passed to the query in chunks, and the results are joined into one list.
        return loadInChunks(lsCustomBookId) { database.bookDao().loadCustomBooksBy(it) }
    }

    suspend fun addToKnown(lsVocOriginId: List<Int>) {
        // This must run before the known ref is written. Removal clears the backup flag and the
        // later call sets it again, so swapping them would leave it false.
        removeFromUnfamiliarBook(lsVocOriginId)
        // Refs are looked up in the known book only, after the unfamiliar refs are gone.
        val lsBookRef = loadNotepadRefs("known", lsVocOriginId)
        // If at least one ref for these ids already exists, the existing refs are re-saved
        // with a new created time and the remaining ids get a fresh ref. Otherwise every id gets a fresh ref.
        if (lsBookRef.isNotEmpty()) {
            saveNotepadRefs(lsBookRef)
            // For ids [1, 2, 3] with an existing known ref only for 2, ref 2 is saved again with
            // the current time and new refs are added for 1 and 3.
            addNotepadRefs(lsVocOriginId.filter { id -> lsBookRef.none { it.vocOriginId == id } }, "known")
        } else {
            addNotepadRefs(lsVocOriginId, "known")
        }
        // Setting the flag to true here covers the ids whose flag the removal above just cleared,
        // and also preset ones that were never in the unfamiliar book.
        updateVocBackupFlag(lsVocOriginId, true)
        // Only the known book's time is touched here; the unfamiliar book's time was touched
        // inside removeFromUnfamiliarBook.
        touchBookMetaData("known")
    }

    /**
     * Works like addToKnown for the notepad book, but leaves the unfamiliar book's refs in place.
     */
    suspend fun addToNotepad(lsVocOriginId: List<Int>) {
        val bookId = "notepad"
        val lsBookRef = loadNotepadRefs(bookId, lsVocOriginId)
        if (lsBookRef.isNotEmpty()) {
            saveNotepadRefs(lsBookRef)
            addNotepadRefs(lsVocOriginId.filter { id -> lsBookRef.none { it.vocOriginId == id } }, bookId)
        } else {
            addNotepadRefs(lsVocOriginId, bookId)
        }
        updateVocBackupFlag(lsVocOriginId, true)
        touchBookMetaData(bookId)
    }

    suspend fun removeFromUnfamiliarBook(lsVocOriginId: List<Int>) {
        // Throws if no unfamiliar book can be loaded, before any ref is deleted.
        val bookId = getUnfamiliarBook().bookId
        // Only the refs for these ids in this book are deleted. The vocabularies themselves stay.
        replaceNotepadRefs(lsVocOriginId, bookId)
        // The flag is cleared even if the same vocabularies are still in another book's refs;
        // nothing here checks other books.
        updateVocBackupFlag(lsVocOriginId, false)
        touchBookMetaData(bookId)
    }

    suspend fun removeFromKnown(lsVocOriginId: List<Int>) {
        val bookId = "known"
        // Ids without a ref in the known book are skipped by the delete.
        replaceNotepadRefs(lsVocOriginId, bookId)
        updateVocBackupFlag(lsVocOriginId, false)
        touchBookMetaData(bookId)
    }

    suspend fun saveCustomBooks(lsCustomBook: List<Book>, lsServerCustomBookVoc: List<Vocabulary>) {
        // Match server vocabularies to local ones by spelling
        val lsSpelling = lsServerCustomBookVoc.map { it.spelling }
        val lsLocalVoc = loadInChunks(lsSpelling) { database.vocabularyDao().loadVocsBySpellings(it) }
        // When several local entries share a spelling, associateBy keeps the last one, so its ids
        // and clicks are copied.
        val mapLocalVoc = lsLocalVoc.associateBy { it.spelling }
        lsServerCustomBookVoc.forEach { voc ->
            val localVoc = mapLocalVoc[voc.spelling]
            // A match copies the local ids and clicks, so the write below updates the existing
            // row. Entries without a match keep vocOriginId 0.
            if (localVoc != null) {
                voc.vocId = localVoc.vocId
                // vocOriginId is copied as well, so the numbering loop below skips this
                // vocabulary.
                voc.vocOriginId = localVoc.vocOriginId
                voc.clicks = localVoc.clicks
            }
        }

        // Vocabularies unknown locally get new origin ids and pronunciations
        var maxVocOriginId = database.vocabularyDao().loadMaxVocOriginId() ?: 0
        // Pronunciation rows are made only for vocabularies new to this device; matched ones keep
        // their existing rows.
        val lsNewPr = ArrayList<Pronunciation>()
        lsServerCustomBookVoc.forEach { voc ->
            if (voc.vocOriginId == 0) {
                // Unknown vocabularies get consecutive origin ids above the stored maximum in
                // server-list order; with a maximum of 120 and three unknown entries they get 121,
                // 122 and 123.
                voc.vocOriginId = ++maxVocOriginId
                lsNewPr.addAll(
                    listOf(
                        Pronunciation(IdGenerator.get().toString(), voc.vocId, "US", voc.phoneticUsUrl, null),
                        Pronunciation(IdGenerator.get().toString(), voc.vocId, "US", voc.phoneticUsUrl, null)
                    )
                )
            }
        }

        val lsNotepadVocCrossRef = ArrayList<NotepadVocCrossRef>()
        // One ref per server vocabulary, in the server's order, filed under that vocabulary's own
        // bookId.
        lsNotepadVocCrossRef.addAll(lsServerCustomBookVoc.map {
            // The origin id starts as 0 and is filled in below from the vocabulary with the same
            // vocId.
            NotepadVocCrossRef(bookId = it.bookId, vocOriginId = 0, createdTime = null, vocId = it.vocId)
        })
        // With duplicate vocIds the last vocabulary wins, and every ref with that vocId takes its
        // origin id.
        val mapVoc = lsServerCustomBookVoc.associateBy { it.vocId }
        // Every ref's vocId is in the map, because the refs and the map both come from the same
        // server list after the vocIds were copied.
        lsNotepadVocCrossRef.forEach { ref ->
            val voc = mapVoc[ref.vocId]
            if (voc != null) {
                // Takes the origin id resolved above, either copied from a local match or newly
                // numbered.
                ref.vocOriginId = voc.vocOriginId
            }
        }

        // The four writes commit together or not at all, so a failure cannot leave refs pointing
        // at vocabularies or books that were never stored.
        database.withTransaction {
            database.bookDao().insertOrUpdateBooks(lsCustomBook)
            database.vocabularyDao().insertOrUpdateVocs(lsServerCustomBookVoc)
            database.pronunciationDao().insertOrUpdatePronunciations(lsNewPr)
            database.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(lsNotepadVocCrossRef)
        }
    }


    /* -------------- 数据库操作 -------------- */

    private suspend fun updateVocBackupFlag(lsVocOriginId: List<Int>, isBackUp: Boolean) {
        // The target ids are mapped to vocIds, because custom vocabularies are matched by vocId,
        // not by origin id.
        val lsVocId = loadVocsByOriginIds(lsVocOriginId).map { it.vocId }
        // Only preset custom vocs whose flag differs from the target are written. When none match,
        // nothing is saved.
        val lsBackUpVoc = loadCustomVocs().filter { lsVocId.contains(it.vocId) && it.isPreset && it.isBackup != isBackUp }
        if (lsBackUpVoc.isNotEmpty()) {
            // Example: with isBackUp true, a preset entry flagged false is written, one flagged
            // true is skipped, and a non-preset entry is never touched.
            lsBackUpVoc.forEach { it.isBackup = isBackUp }
            saveCustomVocs(lsBackUpVoc)
        }
    }

    private suspend fun saveNotepadRefs(lsNotepadVocCrossRef: List<NotepadVocCrossRef>) {
        // apply changes the passed refs in place, so the caller's objects also carry the new time.
        val lsRef = lsNotepadVocCrossRef.map { it.apply { createdTime = System.currentTimeMillis() } }
        insertOrUpdateNotepadRefs(lsRef)
    }

    /**
     * Loads this book's refs for the given ids and deletes exactly those rows; no new refs are
     * written, and ids with no ref are ignored.
     */
    private suspend fun replaceNotepadRefs(lsVocOriginId: List<Int>, bookId: String) {
        val lsBookRef = loadNotepadRefs(bookId, lsVocOriginId)
        deleteNotepadRefs(lsBookRef)
    }

    /**
     * Every new ref gets the current time as createdTime; the book and origin id come from the
     * arguments.
     */
    private suspend fun addNotepadRefs(lsVocOriginId: List<Int>, bookId: String) {
        // An empty id list writes nothing.
        if (lsVocOriginId.isEmpty()) return

        val bookRef = lsVocOriginId.map {
            NotepadVocCrossRef(
                bookId = bookId,
                vocOriginId = it,
                createdTime = System.currentTimeMillis()
            )
        }
        insertOrUpdateNotepadRefs(bookRef)
    }

    /**
     * An existing entry gets the current time. A missing entry is created with it.
     */
    private suspend fun touchBookMetaData(bookId: String) {
        val bookMetaData = loadBookMetaData(bookId)
        if (bookMetaData != null) {
            bookMetaData.updatedTime = System.currentTimeMillis()
            updateBookMetaData(arrayListOf(bookMetaData))
        } else {
            val newBookMetaData = BookMetaData(bookId, System.currentTimeMillis())
            insertBookMetaData(arrayListOf(newBookMetaData))
        }
    }

    private suspend fun loadBookMetaData(bookId: String): BookMetaData? {
        return database.bookMetaDataDao().loadBookMetaDataBy(bookId)
    }

    private suspend fun insertBookMetaData(bookMetaData: List<BookMetaData>): List<Long> {
        return database.bookMetaDataDao().insertBookMetaData(bookMetaData)
    }

    private suspend fun updateBookMetaData(bookMetaData: List<BookMetaData>) {
        database.bookMetaDataDao().updateBookMetaData(bookMetaData)
    }

    /**
     * Loads all custom vocabularies; updateVocBackupFlag filters them in memory.
     */
    suspend fun loadCustomVocs(): List<CustomVoc> {
        return database.customVocDao().loadCustomVocs()
    }

    suspend fun saveCustomVocs(lsCustomVoc: List<CustomVoc>): List<Long> {
        return database.customVocDao().insertOrUpdateCustomVoc(lsCustomVoc)
    }

    /**
     * Limited to one book: the same origin id in another book is not returned.
     */
    private suspend fun loadNotepadRefs(bookId: String, lsVocOriginId: List<Int>): List<NotepadVocCrossRef> {
        return loadInChunks(lsVocOriginId) {
            database.notepadVocCrossRefDao().loadNotepadVocCrossRefsBy(bookId, it)
        }
    }

    /**
     * Returns every ref of the book in one query, without chunking, since no id list is passed.
     */
    suspend fun loadNotepadRefsByBook(bookId: String): List<NotepadVocCrossRef> {
        return database.notepadVocCrossRefDao().loadNotepadVocCrossRefsBy(bookId)
    }

    private suspend fun insertOrUpdateNotepadRefs(notepadVocCrossRefs: List<NotepadVocCrossRef>) {
        return database.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(notepadVocCrossRefs)
    }

    private suspend fun deleteNotepadRefs(notepadVocCrossRefs: List<NotepadVocCrossRef>) {
        return database.notepadVocCrossRefDao().deleteNotepadVocCrossRefs(notepadVocCrossRefs)
    }

    /**
     * Chunked like the ref lookup, so long id lists are split across several queries.
     */
    suspend fun loadVocsByOriginIds(lsVocOriginId: List<Int>): List<Vocabulary> {
        return loadInChunks(lsVocOriginId) { database.vocabularyDao().loadVocsByVocOriginIds(it) }
    }

    suspend fun loadVocsOfCustomBook(bookId: String): List<Vocabulary> {
        return database.vocabularyDao().loadVocsOfCustomBookBy(bookId)
    }


    /* -------------- 网络请求 -------------- */

    suspend fun fetchCustomBooks(getCustomBooks: GetCustomBooks): BaseResponse<GetCustomBooks> {
        // Posts the request body and returns the server's response unchecked.
        return ServiceProvider.provideApiService().postCustomBooks(getCustomBooks)
    }

    suspend fun fetchCustomBookPage(scope: String): BaseResponse<GetCustomBooks> {
        // Sends scope unchanged; fetchCustomBooksByScope below makes the same GET call with the
        // same scope.
        return ServiceProvider.provideApiService().getCustomBooks(scope)
    }

    suspend fun fetchCustomBooksByScope(scope: String): BaseResponse<GetCustomBooks> {
        return ServiceProvider.provideApiService().getCustomBooks(scope)
    }
}
