/*
 * Room relation result that joins a StudyPlan to the VocList rows sharing its list_id, each loaded
 * with its vocabularies through VocListWithVocs.
 */
package com.prinebex.momolist.android.core.data.local.entities.relation

import androidx.room.Embedded
import androidx.room.Relation
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.VocList

class PlanWithListsAndVocs(
    @Embedded val studyPlan: StudyPlan,
    @Relation(
        entity = VocList::class,
        parentColumn = "list_id",
        entityColumn = "list_id"
    )
    val vocListsWithVocs: List<VocListWithVocs>
)
