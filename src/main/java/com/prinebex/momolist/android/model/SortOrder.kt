/*
 * The ordinal selects the entry: a stored 2 reads back as ORDER_RANDOM, and 0 as ORDER_ORIGINAL.
 */
package com.prinebex.momolist.android.model

/**
 * Order of a list's words: as in the book, A to Z, a saved shuffle, or most marked first. The
 * setting stores the ordinal, so the entries keep this order.
 */
enum class SortOrder {
    ORDER_ORIGINAL,
    ORDER_ASC_BY_LETTER,
    ORDER_RANDOM,
    ORDER_UNFAMILIARITY,
}
