/*
 * Room relation result three levels deep: a Book, its StudyPlan rows matched on book_id, and for
 * each plan its lists and vocabularies through PlanWithListsAndVocs.
 */
package com.prinebex.momolist.android.core.data.local.entities.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan

data class BookWithPlansAndListsAndVocs(
    @Embedded val book: Book,
    @Relation(
        entity = StudyPlan::class,
        parentColumn = "book_id",
        entityColumn = "book_id"
    )
    val plansWithListsAndVocs: List<PlanWithListsAndVocs>
)
