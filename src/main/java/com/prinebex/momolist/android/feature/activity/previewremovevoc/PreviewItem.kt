/*
 * Rows of one flat preview list: a chapter row keyed by id, and a vocabulary row whose parentId
 * points back to a chapter's id.
 */
package com.prinebex.momolist.android.feature.activity.previewremovevoc

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult

sealed class PreviewItem {

    data class ChapterItem(
        val id: Long,
        val chapter: QueryBooksResult.Book.Chapter,
    ) : PreviewItem()

    data class VocabularyItem(
        val parentId: Long,
        val vocabulary: Vocabulary
    ) : PreviewItem()

}
