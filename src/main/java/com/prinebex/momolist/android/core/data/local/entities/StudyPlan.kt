/*
 * Maps a row of the study_plan table, which places one word list of a book on a day and position,
 * with a learned flag and a backup time. The listName, isSelected and vocs fields are ignored by
 * Room and hold in-memory data only.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "study_plan", indices = [
        (Index(value = ["book_id", "list_id"], name = "idx_studyplan_bookid_listid")),
        (Index(value = ["book_id", "study_plan_id"], name = "idx_studyplan_bookid_studyplanid"))
    ]
)
data class StudyPlan(
    @ColumnInfo(name = "study_plan_id")
    @PrimaryKey(autoGenerate = true)
    var studyPlanId: Int? = null,
    var day: Int,
    var index: Int,
    @ColumnInfo(name = "list_id")
    var listId: Int,
    @ColumnInfo(name = "is_learned")
    var isLearned: Boolean,
    @ColumnInfo(name = "book_id")
    var bookId: String,
    @ColumnInfo(name = "backup_time")
    var backUpTime: Long?,
    @Ignore
    var listName: String,
    @Ignore
    var isSelected: Boolean = false,
    @Ignore
    var vocs: MutableList<Vocabulary> = mutableListOf()
) {
    // This constructor takes only the stored columns and sets listName to an empty string, so the
    // class can be built without any of the ignored fields.
    constructor(
        studyPlanId: Int,
        day: Int,
        index: Int,
        listId: Int,
        isLearned: Boolean,
        bookId: String,
        backUpTime: Long?
    ) : this(
        studyPlanId,
        day,
        index,
        listId,
        isLearned,
        bookId,
        backUpTime,
        listName = ""
    )
}
