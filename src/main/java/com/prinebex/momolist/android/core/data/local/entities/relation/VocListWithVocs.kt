/*
 * Room many-to-many relation that loads a VocList with its Vocabulary rows through the
 * ListVocCrossRef junction.
 */
package com.prinebex.momolist.android.core.data.local.entities.relation

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

data class VocListWithVocs(
    @Embedded val vocList: VocList,
    @Relation(
        parentColumn = "list_id",
        entityColumn = "voc_origin_id",
        associateBy = Junction(ListVocCrossRef::class)
    )
    val vocs: List<Vocabulary>
)
