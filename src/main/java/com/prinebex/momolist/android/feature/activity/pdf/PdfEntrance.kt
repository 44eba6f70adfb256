/*
 * Sealed, parcelable set of starting points for a PDF export: picked vocabulary of a book, one
 * list of a book, a whole book, or the fixed Known and Notepad sources.
 */
package com.prinebex.momolist.android.feature.activity.pdf

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PdfEntrance : Parcelable {

    /**
     * The element type is written as kotlin.collections.List because the nested List class below
     * would otherwise shadow it inside this sealed class.
     */
    @Parcelize
    data class BookVoc(
        val bookId: String,
        val vocOriginIds: kotlin.collections.List<Int>
    ) : PdfEntrance()

    @Parcelize
    data class List(
        val bookId: String,
        val listId: Int
    ) : PdfEntrance()

    @Parcelize
    data class Book(
        val bookId: String
    ) : PdfEntrance()

    @Parcelize
    data object Known : PdfEntrance()

    @Parcelize
    data object Notepad : PdfEntrance()
}
