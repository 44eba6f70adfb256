/*
 * Defines four singleton PDF kinds; being sealed, a when over them needs no else.
 */
package com.prinebex.momolist.android.model.view

sealed class PdfType {
    data object List : PdfType()
    data object BookList : PdfType()
    data object Custom : PdfType()
    data object Book : PdfType()
}
