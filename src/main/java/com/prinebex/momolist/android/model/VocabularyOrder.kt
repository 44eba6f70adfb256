/*
 * A stored 0 reads back as ORDER_FROM_NEW_TO_OLD; positions 1 to 3 carry the same names as in
 * SortOrder.
 */
package com.prinebex.momolist.android.model

/**
 * Order of the new-words and familiar-words lists: newest first, A to Z, a saved shuffle, or most
 * marked first. The settings store the ordinal, so the entries keep this order.
 */
enum class VocabularyOrder {
    ORDER_FROM_NEW_TO_OLD,
    ORDER_ASC_BY_LETTER,
    ORDER_RANDOM,
    ORDER_UNFAMILIARITY,
}
