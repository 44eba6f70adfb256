/*
 * When the vocabulary's origin id is a key in the map, copies that entry's user creation time onto
 * the vocabulary; otherwise leaves it unchanged.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.learned

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class CopyCreatedTimeAction(
    private val familiarVocByOriginId: Map<Int, Vocabulary>
) : (Vocabulary) -> Unit {
    override fun invoke(voc: Vocabulary) {
        familiarVocByOriginId[voc.vocOriginId]?.let {
            voc.createdTimeByUser = it.createdTimeByUser
        }
    }
}
