/*
 * Room relation result that pairs one Book with every StudyPlan whose book_id equals the book's
 * book_id; a book with no plans gets an empty list.
 */
package com.prinebex.momolist.android.core.data.local.entities.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan

data class BookAndPlans(
    @Embedded val book: Book,
    @Relation(
        parentColumn = "book_id",
        entityColumn = "book_id"
    )
    val studyPlans: List<StudyPlan>
)
