/*
 * Hands a full set of restored records to the backup repository in a single restoreBackupData
 * call. Most lists arrive as parameters prepared by the caller. The notepad catalog id and the
 * user vocabulary come straight from the parsed StudyData. The repository call's result is
 * returned through coroutineScope.
 */
package com.prinebex.momolist.android.feature.common.usecase.backup

import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.GetMyInterpretations
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyData
import kotlinx.coroutines.coroutineScope

/**
 * lsMyInterpretations is forwarded under the repository's lsMyCustomizedInterpretation name.
 */
suspend fun BackUpUseCase.restoreBackupRecords(
    studyData: StudyData,
    lsCustomBook: List<Book>,
    lsBookCatalog: List<Book>,
    lsBookMetaData: List<BookMetaData>,
    lsStudyPlan: List<StudyPlan>,
    lsVocList: List<VocList>,
    lsListVocCrossRef: List<ListVocCrossRef>,
    lsServerVoc: List<Vocabulary>,
    lsNotepadVocCrossRef: List<NotepadVocCrossRef>,
    lsVocClick: Map<String, Int>,
    lsMyInterpretations: List<GetMyInterpretations.Interpretation>
) = coroutineScope {
    // Missing userVocs become an empty list, so the repository never gets null; a backup without
    // user words restores none.
    val lsUserVoc = (studyData.userVocs ?: arrayListOf())
    // The notepad cross-refs go in as a fresh mutable copy, so the caller's own list is not handed
    // over.
    backupRepository.restoreBackupData(
        localNotepadCatalogId = studyData.localNotepadCatalogId,
        lsCustomBook = lsCustomBook,
        lsBookCatalog = lsBookCatalog,
        lsBookMetaData = lsBookMetaData,
        lsStudyPlan = lsStudyPlan,
        lsVocList = lsVocList,
        lsListVocCrossRef = lsListVocCrossRef,
        lsUserVoc = lsUserVoc,
        lsServerVoc = lsServerVoc,
        lsNotepadVocCrossRef = lsNotepadVocCrossRef.toMutableList(),
        lsVocClick = lsVocClick,
        lsMyCustomizedInterpretation = lsMyInterpretations
    )
}
