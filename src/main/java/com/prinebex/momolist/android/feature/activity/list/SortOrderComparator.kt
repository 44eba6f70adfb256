/*
 * Singleton comparison function that orders vocabularies by ascending sortOrder using compareTo,
 * where a negative result puts lhs first.
 */
package com.prinebex.momolist.android.feature.activity.list

import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

object SortOrderComparator:(Vocabulary,Vocabulary) -> Int{
    override fun invoke(lhs: Vocabulary, rhs: Vocabulary): Int =lhs.sortOrder.compareTo(rhs.sortOrder)

}
