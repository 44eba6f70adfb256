/*
 * Closed set of singleton book kinds; getBookType maps a Book onto one of them, so equality checks
 * against these objects work.
 */
package com.prinebex.momolist.android.model

sealed class BookType {

    data object FamiliarWordsBook : BookType()

    data object UnfamiliarWordsBook : BookType()

    data object CustomBookCatalog : BookType()

    data object CustomBook : BookType()

    data object PresetBookPrimaryCatalog : BookType()

    data object PresetBookSecondaryCatalog : BookType()

    data object PresetBook : BookType()
}
