/*
 * Fetches notepad-vocabulary cross-reference rows for one book id and a list of vocabulary origin
 * ids, by passing both to the database's cross-ref DAO query.
 */
package com.prinebex.momolist.android.feature.common.usecase.voclist

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef

class NotepadVocCrossRefUseCase : FileUploader() {

    val database = AppDatabase.getInstance()

    suspend fun loadCrossRefs(bookId: String, lsVocOriginId: List<Int>): List<NotepadVocCrossRef> {
        return database.notepadVocCrossRefDao().loadNotepadVocCrossRefsBy(bookId, lsVocOriginId)
    }
}
