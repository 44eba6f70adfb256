/*
 * Orders vocabularies by the map's value for each vocOriginId; unmapped ids yield null, which
 * compareValues sorts first.
 */
package com.prinebex.momolist.android.feature.activity.spelling

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

class VocabularyOrderComparator(private val m: Map<Int, Int>) : Comparator<Vocabulary> {
  override fun compare(v1: Vocabulary, v2: Vocabulary) = compareValues(m[v1.vocOriginId], m[v2.vocOriginId])
}
