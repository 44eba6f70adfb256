/*
 * Models a book selection as one of three variants. Each variant has a book id, a word count, a
 * name and a mutable order. Only the multi-chapter variant holds a chapter list, and that list may
 * be null.
 */
package com.prinebex.momolist.android.feature.activity.setting.listset

import com.prinebex.momolist.android.core.data.remote.entites.response.QueryBooksResult

sealed class BookChoice {
    abstract val vocCount: Int
    abstract val name: String
    open var order: OrderType = OrderType.Original

    data class CustomBook(
        val bookId: String,
        override val vocCount: Int,
        override val name: String,
        override var order: OrderType,
    ): BookChoice()

    data class MultiChapterBook(
        val bookId: String,
        override val vocCount: Int,
        override val name: String,
        override var order: OrderType,
        val chapters: List<QueryBooksResult.Book.Chapter>?,
    ): BookChoice()

    data class NoChapterBook(
        val bookId: String,
        override val vocCount: Int,
        override val name: String,
        override var order: OrderType,
    ): BookChoice()

    /**
     * Returns a copy with the new order and leaves this instance unchanged. The when lists every
     * subclass, so a new variant needs a branch here to compile.
     */
    fun withOrder(order: OrderType): BookChoice {
        return when(this){
            is BookChoice.CustomBook -> this.copy(order = order)
            is BookChoice.MultiChapterBook -> this.copy(order = order)
            is BookChoice.NoChapterBook -> this.copy(order = order)
        }
    }
}
