/*
 * Describes a book change request as one of two variants that carry the same parent and book ids,
 * study and review cycle lists, clearing flags and order type. CustomList adds a selected word
 * count and ChapterList adds a list of chapters, so a `when` over the sealed type must handle
 * both.
 */
package com.prinebex.momolist.android.feature.common.usecase.changebook

import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult
import com.prinebex.momolist.android.feature.activity.setting.listset.OrderType

sealed class BookChangeConfig {

    abstract val parentId: String
    abstract val bookId: String
    /**
     * The cycle lists are mutable ArrayLists, and the data classes' equals and hashCode compare
     * their contents.
     */
    abstract val studyCycles: ArrayList<Int>
    abstract val reviewCycles: ArrayList<Int>
    abstract val isClearClicks: Boolean
    abstract val isRemoveFamiliarVocs: Boolean
    abstract val order: OrderType

    /**
     * Variant that carries a word count in place of chapters.
     */
    data class CustomList(
        override val parentId: String,
        override val bookId: String,
        override val studyCycles: ArrayList<Int>,
        override val reviewCycles: ArrayList<Int>,
        override val isClearClicks: Boolean,
        override val isRemoveFamiliarVocs: Boolean,
        override val order: OrderType,
        val selectedWordNum: Int
    ) : BookChangeConfig()

    /**
     * Variant that carries the chosen chapters of a queried book.
     */
    data class ChapterList(
        override val parentId: String,
        override val bookId: String,
        override val studyCycles: ArrayList<Int>,
        override val reviewCycles: ArrayList<Int>,
        override val isClearClicks: Boolean,
        override val isRemoveFamiliarVocs: Boolean,
        override val order: OrderType,
        val chapters: List<QueryBooksResult.Book.Chapter>
    ) : BookChangeConfig()

}
