/*
 * Restores a user's backed-up study data from the server into the local Room database and exposes
 * thin wrappers for the related API calls and DAO reads. restoreBackupData is the entry point:
 * inside one transaction it clears the user-owned tables, re-inserts books, plans and lists, and
 * then merges server vocabularies and user vocabularies with the local rows. The private helpers
 * share one rule: vocabularies are matched by spelling or vocId, and rows that get no local match
 * receive fresh vocOriginIds counted up from the current database maximum. The later steps look up
 * rows written by the earlier ones, so the call order inside the transaction matters.
 */
package com.prinebex.momolist.android.feature.common.usecase.backup

import androidx.room.withTransaction
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.local.entities.structure.StudyPreference
import com.prinebex.momolist.android.core.data.remote.entites.params.VocabularyQueryBody
import com.prinebex.momolist.android.core.data.remote.entites.response.GetAppSetting
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.feature.common.usecase.catalog.DefaultBookSeeder
import com.prinebex.momolist.android.core.utils.IdGenerator
import app.network.ServiceProvider
import okhttp3.RequestBody
import java.io.File

class BackupRepository(database: AppDatabase?): FileUploader() {
    /**
     * Uses the injected database when one is passed and otherwise falls back to the AppDatabase
     * singleton, so every DAO call in the class goes through this single instance.
     */
    private val database = database?: AppDatabase.getInstance()

    private suspend fun saveBooks(lsCatalog: List<Book>) =
        database.bookDao().insertOrUpdateBooks(lsCatalog)

    private suspend fun saveNotepadVocCrossRefs(lsNotepadVocCrossRef: List<NotepadVocCrossRef>) {
        database.notepadVocCrossRefDao().insertOrUpdateNotepadVocCrossRefs(lsNotepadVocCrossRef)
    }

    private suspend fun clearCustomBooks() { database.bookDao().deleteCustomBooks() }
    private suspend fun clearListVocCrossRefs() { database.listVocCrossRefDao().deleteTable() }
    private suspend fun clearNotepadVocCrossRefs() { database.notepadVocCrossRefDao().deleteTable() }
    private suspend fun clearPlans() { database.planDao().deleteTable() }
    private suspend fun clearVocLists() { database.vocListDao().deleteTable() }

    suspend fun downloadFile(path: String) =
        ServiceProvider.provideApiService().downloadFile(path)

    suspend fun fetchCustomBooks(
        scope: String
    ) = ServiceProvider.provideApiService().getCustomBooks(scope)

    suspend fun fetchAppSetting() = ServiceProvider.provideApiService().getAppSetting()

    suspend fun fetchStudyData() = ServiceProvider.provideApiService().getStudyDataInfo()

    suspend fun fetchMyInterpretations(limit: Int, offset: Int) =
        ServiceProvider.provideApiService().getMyInterpretations(limit, offset)

    suspend fun fetchCustomBookList(
        scope: String
    ) = ServiceProvider.provideApiService().getCustomBooks(scope)

    suspend fun fetchStudyDataInfos(limit: Int) =
        ServiceProvider.provideApiService().getStudyDataInfos(limit)

    /**
     * Returns the first stored user, or null when the user table is empty.
     */
    suspend fun loadCurrentUser() =
        database.userDao().loadUsers().firstOrNull()

    // Links the server's custom book vocabularies to the notepad and fills in missing origin ids from the local db
    private suspend fun mergeNotepadVocs(
        lsCustomBookVoc: List<Vocabulary>,
        lsNotepadVocCrossRef: MutableList<NotepadVocCrossRef>
    ) {
        // Each server vocabulary becomes a notepad link with vocOriginId 0, so the lookup below
        // fills it in together with any incoming links that also lack an origin id.
        val lsVocId2 = lsCustomBookVoc.map { voc ->
            NotepadVocCrossRef(
                bookId = voc.bookId,
                vocOriginId = 0,
                createdTime = null,
                vocId = voc.vocId
            )
        }
        // This mutates the caller's list, so the caller sees the added links after the restore.
        lsNotepadVocCrossRef.addAll(lsVocId2)
        val lsIdWithZeroVocOriginId = lsNotepadVocCrossRef.filter { it.vocOriginId == 0 }
        val dbVocs = loadVocsByIds(lsIdWithZeroVocOriginId.map { it.vocId })
            .associateBy { it.vocId }
        lsIdWithZeroVocOriginId.forEach {
            // Links whose vocId has no local vocabulary keep vocOriginId 0 and are saved that way.
            // This runs after mergeCustomBookVocs and syncUserVocs, so the vocabularies they
            // insert can already be found here.
            dbVocs[it.vocId]?.let { voc -> it.vocOriginId = voc.vocOriginId }
        }
        saveNotepadVocCrossRefs(lsNotepadVocCrossRef)
    }

    private suspend fun saveBookMetaData(lsBookMetaData: List<BookMetaData>) =
        database.bookMetaDataDao().insertBookMetaData(lsBookMetaData)

    private suspend fun createLocalNotepadCatalogs(localNotepadCatalogId: String?) {
        // Takes the highest existing custom catalog order, or 0 when it is null. The two new
        // catalogs are placed after it. For example, a maximum of 5 gives the notepad order 6 and
        // the external file catalog order 7.
        val maxOrderId = database.bookDao().loadMaxCustomBookCatalogsOrder()[0]
            ?:0
        var order = maxOrderId.toFloat()
        // With no notepad catalog id, no catalogs are created and the stored config ids are left
        // unchanged.
        if (localNotepadCatalogId.isNullOrBlank()) return
        val lsCatalog = ArrayList<Book>()
        order++
        val notepadCatalog = Book(
            localNotepadCatalogId,
            null,
            BaseApplication.application.getString(R.string.label_local_notepad),
            null,
            order,
            0,
            true
        )
        order++
        val externalFileCatalog = Book(
            DefaultBookSeeder(BaseApplication.application).ensureExternalFileId(),
            null,
            BaseApplication.application.getString(R.string.label_external_file),
            null,
            order,
            0,
            true
        )
        lsCatalog.add(notepadCatalog)
        lsCatalog.add(externalFileCatalog)
        // Stores the chosen ids in the app config, so later code can find these catalogs by id.
        AppConfigProvider.appConfig.localNotepadCatalogId = notepadCatalog.bookId
        AppConfigProvider.appConfig.externalFileCatalogId = externalFileCatalog.bookId
        saveBooks(lsCatalog)
    }

    private suspend fun saveListVocCrossRefs(lsListVocCrossRef: List<ListVocCrossRef>) {
        val dbVocs = loadVocsByIds(lsListVocCrossRef.map { it.vocId })
        dbVocs.associateBy { it.vocId }
            .let { vocs ->
                lsListVocCrossRef.forEach {
                    // Fills each list link's vocOriginId from the local vocabulary with the same
                    // vocId. Links with no match keep the value they arrived with.
                    vocs[it.vocId]?.let { voc -> it.vocOriginId = voc.vocOriginId }
                }
            }
        database.listVocCrossRefDao().insertOrUpdateListVocCrossRefs(lsListVocCrossRef)
    }

    private suspend fun importUserVocs(customVocs: List<StudyData.UserVoc>) {
        val lsCustomVoc = ArrayList<CustomVoc>()
        val lsVoc = ArrayList<Vocabulary>()
        // New vocabularies are numbered upward from the current maximum origin id. A database with
        // no vocabularies starts at 0, so the first new row gets 1.
        var maxVocOriginId = database.vocabularyDao().loadMaxVocOriginId() ?: 0
        val lsPr = ArrayList<Pronunciation>()
        customVocs.forEach { customVoc ->
            val phoneticUsId = IdGenerator.get().toString()
            val phoneticUkId = IdGenerator.get().toString()
            // Every imported user vocabulary gets two pronunciation rows, one US and one UK, each
            // with a new generated id. A missing URL is stored as an empty string.
            lsPr.addAll(listOf(
                Pronunciation(
                    prId = phoneticUsId,
                    vocId = customVoc.vocId,
                    type = "US",
                    url = customVoc.phoneticUsUrl.orEmpty(),
                    null
                ),
                Pronunciation(
                    prId = phoneticUkId,
                    vocId = customVoc.vocId,
                    type = "UK",
                    url = customVoc.phoneticUkUrl.orEmpty(),
                    null
                ),
            ))
            // The custom row keeps the user's interpretation and is marked as not preset. The
            // vocabulary row below takes cusInter as its interpretation.
            lsCustomVoc.add(
                CustomVoc(
                    vocId = customVoc.vocId,
                    interpretation = customVoc.interpretation.orEmpty(),
                    isPreset = false
                )
            )
            lsVoc.add(
                Vocabulary(
                    vocId = customVoc.vocId,
                    vocOriginId = ++maxVocOriginId,
                    interpretation = customVoc.cusInter.orEmpty(),
                    spelling = customVoc.spelling!!,
                    phoneticUk = customVoc.phoneticUk.orEmpty(),
                    phoneticUs = customVoc.phoneticUs.orEmpty(),
                    clicks = customVoc.clicks?:0,
                )
            )
        }
        // Pronunciations, vocabularies and custom vocs are written in this order, and all of them
        // share the vocIds taken from the input.
        savePronunciations(lsPr)
        saveVocs(lsVoc)
        saveCustomVocs(lsCustomVoc)
    }

    suspend fun saveCustomVocs(lsCustomVoc: List<CustomVoc>) =
        database.customVocDao().insertOrUpdateCustomVoc(lsCustomVoc)

    private suspend fun savePronunciations(lsPr: List<Pronunciation>) {
        database.pronunciationDao().insertOrUpdatePronunciations(lsPr)
    }

    suspend fun saveVocs(lsVoc: List<Vocabulary>) =
        database.vocabularyDao().insertOrUpdateVocs(lsVoc)

    private suspend fun savePlans(lsStudyPlan: List<StudyPlan>) =
        database.planDao().insertOrUpdatePlans(lsStudyPlan)

    private suspend fun mergeCustomBookVocs(lsCustomBookVoc: List<Vocabulary>) {
        // Server vocabularies are matched to local ones by spelling. A match adopts the local
        // vocId, origin id and click count, and keeps the server's phonetics unless they are
        // blank.
        val dbVocs = loadVocsBySpellings(lsCustomBookVoc.map { it.spelling })
            .associateBy { it.spelling }
        lsCustomBookVoc.forEach {
            dbVocs[it.spelling]?.let { dbVoc ->
                it.vocId = dbVoc.vocId
                it.vocOriginId = dbVoc.vocOriginId
                it.clicks = dbVoc.clicks
                it.phoneticUk = it.phoneticUk.takeIf { uk -> uk.isNotBlank() } ?: dbVoc.phoneticUk
                it.phoneticUs = it.phoneticUs.takeIf { us -> us.isNotBlank() } ?: dbVoc.phoneticUs
            }
        }
        // The maximum is read after the matching loop, so only unmatched rows that still have
        // origin id 0 get new numbers. For example, with a maximum of 120 and two unmatched rows,
        // they get 121 and 122.
        var maxVocOriginId = database.vocabularyDao().loadMaxVocOriginId() ?: 0
        val lsPr = ArrayList<Pronunciation>()
        // Pronunciations are created only for these newly numbered rows. Matched rows keep the
        // pronunciations already stored for them.
        lsCustomBookVoc.filter { it.vocOriginId==0 }.forEach {
            val phoneticUsId = IdGenerator.get().toString()
            val phoneticUkId = IdGenerator.get().toString()
            it.vocOriginId = ++maxVocOriginId
            lsPr.addAll(listOf(
                Pronunciation(
                    prId = phoneticUsId,
                    vocId = it.vocId,
                    type = "US",
                    url = it.phoneticUsUrl,
                    null
                ),
                Pronunciation(
                    prId = phoneticUkId,
                    vocId = it.vocId,
                    type = "UK",
                    url = it.phoneticUkUrl,
                    null
                ),
            ))
        }
        // All server vocabularies, matched or new, are upserted before their pronunciations.
        database.vocabularyDao().insertOrUpdateVocs(lsCustomBookVoc)
        database.pronunciationDao().insertOrUpdatePronunciations(lsPr)
    }

    private suspend fun syncUserVocs(lsUserVoc: List<StudyData.UserVoc>) {
        // Without a preset flag every user voc is stored as a custom voc only
        if (lsUserVoc.firstOrNull { it.isPreset==null }!=null) {
            saveCustomVocs(
                lsUserVoc.map {
                    CustomVoc(
                        vocId = it.vocId,
                        interpretation = it.interpretation.orEmpty(),
                        isPreset = true
                    )
                }
            )
            return
        }
        // Finds the ids of local vocabularies that share a spelling with any incoming entry. User
        // entries with no spelling are left out of this lookup.
        val dbVocIds = loadVocsBySpellings(lsUserVoc.mapNotNull { it.spelling })
            .map { it.vocId }
        // An entry counts as preset when its flag is 1 or its vocId is one of those local ids.
        // Every other entry is imported as a new custom vocabulary.
        val (lsPresetVoc, lsCustomVoc) = lsUserVoc.partition {
            (it.isPreset== 1 || dbVocIds.contains(it.vocId))
        }
        updateVocsFromUserVocs(lsPresetVoc)
        importUserVocs(lsCustomVoc)
    }

    private suspend fun saveVocLists(lsVocList: List<VocList>) =
        database.vocListDao().insertOrUpdateVocLists(lsVocList)

    /**
     * The three loadInChunks-based lookups below pass their id lists through the inherited helper,
     * which invokes the DAO query on each part.
     */
    suspend fun loadBookMetaData(bookIds: List<String>) =
        loadInChunks(bookIds) { database.bookMetaDataDao().loadBookMetaDataBy(it) }

    suspend fun loadBooks() = database.bookDao().loadBook()

    suspend fun loadBooksByIds(bookIds: List<String>) =
        loadInChunks(bookIds) { database.bookDao().loadBooksBy(it) }

    suspend fun loadCustomBookCatalog() =
        database.bookDao().loadCatalogOfCustomBook()

    suspend fun loadCustomVocs() = database.customVocDao().loadCustomVocs()

    suspend fun loadListVocCrossRefs() =
        database.listVocCrossRefDao().loadListVocCrossRefs()

    suspend fun loadBook(bookId: String) =
        database.bookDao().loadNullableBookBy(bookId)

    suspend fun loadPlans() =
        database.planDao().loadPlans()

    suspend fun loadPronunciations(lsPresetVocId: List<String>) =
        loadInChunks(lsPresetVocId) { database.pronunciationDao().loadPronunciationByVocIds(it) }

    /**
     * Returns the custom voc ids from the first user's study preference, or null when there is no
     * user or no preference.
     */
    suspend fun loadCustomVocIdsFromPreference() =
        database.userDao().loadUsers()
            .getOrNull(0)?.studyPreference?.lsCustomVoc

    suspend fun loadVocLists() =
        database.vocListDao().loadVocLists()

    suspend fun loadVocsByIds(lsVocId: List<String>) =
        loadInChunks(lsVocId) { database.vocabularyDao().loadVocsByVocIds(it)}

    suspend fun loadVocsByOriginIds(lsVocOriginId: List<Int>) =
        loadInChunks(lsVocOriginId) { database.vocabularyDao().loadVocsByVocOriginIds(it)}

    suspend fun loadVocsBySpellings(lsSpelling: List<String>) =
        loadInChunks(lsSpelling) { database.vocabularyDao().loadVocsBySpellings(it) }

    suspend fun refreshServerState() {
        ServiceProvider.provideApiService().getStudyDataInfo()
    }

    private suspend fun updatePresetInterpretations() {
        val lsCustomVoc = database.customVocDao().loadPresetCustomVocs()
        // With no preset custom vocs there is nothing to write back, and the table is left
        // unchanged.
        if (lsCustomVoc.isEmpty()) return
        val dbVocs = loadVocsByIds(lsCustomVoc.map { it.vocId })
            .associateBy { it.vocId }
        // The return inside map exits the whole function. If any preset custom voc has no
        // vocabulary row, neither the delete nor the update below runs.
        val lsVoc = lsCustomVoc.map { voc ->
            dbVocs[voc.vocId]?.also { it.interpretation = voc.interpretation }?: return
        }
        // Interpretations saved as preset custom vocs are copied onto their vocabularies before
        // the table is emptied. After that, syncUserVocs can refill the table from the backup.
        database.customVocDao().deleteTable()
        database.vocabularyDao().updateVocabularies(lsVoc)
    }

    suspend fun restoreBackupData(
        localNotepadCatalogId: String?,
        lsCustomBook: List<Book>,
        lsBookCatalog: List<Book>,
        lsBookMetaData: List<BookMetaData>,
        lsStudyPlan: List<StudyPlan>,
        lsVocList: List<VocList>,
        lsListVocCrossRef: List<ListVocCrossRef>,
        lsUserVoc: List<StudyData.UserVoc>,
        lsServerVoc: List<Vocabulary>,
        lsNotepadVocCrossRef: MutableList<NotepadVocCrossRef>,
        lsVocClick: Map<String,Int>,
        lsMyCustomizedInterpretation: List<GetMyInterpretations.Interpretation>
    ) {
        // Every step runs in one Room transaction, so an exception from any step rolls back all
        // the deletes and inserts together.
        database.withTransaction {
            // This must run before the clears and before syncUserVocs, because it reads the preset
            // custom vocs still stored from the previous state.
            updatePresetInterpretations()
            clearPlans()
            clearVocLists()
            clearListVocCrossRefs()
            clearNotepadVocCrossRefs()
            // Only custom books are deleted. Other books stay and are upserted together with the
            // incoming ones.
            clearCustomBooks()
            if (lsCustomBook.isNotEmpty() || lsBookCatalog.isNotEmpty())
                saveBooks(lsCustomBook + lsBookCatalog)
            createLocalNotepadCatalogs(localNotepadCatalogId)
            saveBookMetaData(lsBookMetaData)
            savePlans(lsStudyPlan)
            saveVocLists(lsVocList)
            // Server vocabularies are merged before syncUserVocs, so its spelling lookup can
            // already see them.
            mergeCustomBookVocs(lsServerVoc)
            syncUserVocs(lsUserVoc)
            // Customized interpretations are applied after the vocabulary merges, so they override
            // the interpretations those merges wrote.
            updateInterpretations(lsMyCustomizedInterpretation)
            // The link tables are written only after the vocabularies exist, so their origin ids
            // can be resolved.
            saveListVocCrossRefs(lsListVocCrossRef)
            mergeNotepadVocs(lsServerVoc, lsNotepadVocCrossRef)
            // Click counts run last and override the values copied in by mergeCustomBookVocs and
            // updateVocsFromUserVocs.
            updateVocClicks(lsVocClick)
        }
    }

    private suspend fun updateVocsFromUserVocs(lsUserVoc: List<StudyData.UserVoc>) {
        val dbVocs = loadVocsByIds(lsUserVoc.map { it.vocId }).associateBy { it.vocId }
        val lsVoc = lsUserVoc.mapNotNull {
            // Only user entries with a matching local vocabulary are updated. A missing click
            // count resets clicks to 0.
            dbVocs[it.vocId]?.copy(
                clicks = it.clicks?:0
            )
        }
        saveVocs(lsVoc)
        val lsCustomVoc = lsUserVoc.mapNotNull {
            dbVocs[it.vocId]?.let { voc ->
                CustomVoc(
                    vocId = it.vocId,
                    interpretation = it.interpretation ?: voc.interpretation,
                    isPreset = true
                )
            }
        }
        saveCustomVocs(lsCustomVoc)
    }

    private suspend fun updateVocClicks(lsVocClick: Map<String, Int>) {
        if (lsVocClick.isEmpty()) return
        // Map keys are vocIds. Only vocabularies found locally get their click count updated, and
        // unknown keys are ignored.
        val dbVocs = loadVocsByIds(lsVocClick.map { it.key })
        dbVocs.forEach { voc ->
            lsVocClick[voc.vocId]?.let { voc.clicks = it }
        }
        database.vocabularyDao().updateVocabulariesClicks(dbVocs)
    }

    private suspend fun updateVocInterpretations(lsVoc: List<Vocabulary>) =
        database.vocabularyDao().updateVocabulariesInterpretations(lsVoc)

    private suspend fun updateInterpretations(
        lsMyCustomizedInterpretation: List<GetMyInterpretations.Interpretation>
    ) {
        val lsInter = lsMyCustomizedInterpretation.associateBy { it.vocId }
        // Every found vocabulary is passed to the update. When an entry's interpretation is null,
        // the vocabulary keeps its current interpretation.
        val lsVoc = loadVocsByIds(lsMyCustomizedInterpretation.map { it.vocId })
            .onEach { voc ->
                lsInter[voc.vocId]?.interpretation?.let { voc.interpretation = it }
            }
        updateVocInterpretations(lsVoc)
    }

    suspend fun queryVocabularies(vocabularyQueryBody: VocabularyQueryBody) =
        ServiceProvider.provideApiService().queryVocabulary(vocabularyQueryBody)

    suspend fun uploadAppSetting(getAppSetting: GetAppSetting) =
        ServiceProvider.provideApiService().updateAppSetting(getAppSetting)

    suspend fun uploadStudyData(
        file: File,
        day: RequestBody,
        bookId: RequestBody,
        type: RequestBody
    ) = ServiceProvider.provideApiService().uploadStudyData(
        file = buildMultipart("study_data", file),
        day = day,
        bookId = bookId,
        type = type
    )

    suspend fun initStudyPreference() {
        // Does nothing when no user is stored.
        val user = database.userDao().loadUsers().getOrNull(0)?: return
        // Replaces the first user's whole study preference with a new one whose custom voc list is
        // empty.
        user.studyPreference = StudyPreference(
            lsCustomVoc = ArrayList()
        )
        database.userDao().insertOrUpdateUsers(user)
    }
}
