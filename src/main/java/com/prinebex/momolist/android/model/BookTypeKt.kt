/*
 * Classifies a Book from its notepad flag, bookOriginId and parentId, and derives the custom and
 * preset checks from that result.
 */
@file:JvmName("BookTypeKt")

package com.prinebex.momolist.android.model

import com.prinebex.momolist.android.core.data.local.entities.Book

fun Book.getBookType(): BookType? = if (this.isNotepad) {
    // For a notepad, any origin other than -1, -2 or null yields no type.
    when (this.bookOriginId) {
        -1 -> BookType.UnfamiliarWordsBook
        -2 -> BookType.FamiliarWordsBook
        null -> BookType.CustomBookCatalog
        else -> null
    }
} else {
    // Outside notepads, origin -1 is a custom book; otherwise a null origin is a primary catalog
    // without a parent and a secondary catalog with one, and any other origin is a preset book.
    when (this.bookOriginId) {
        -1 -> BookType.CustomBook
        else -> null
    } ?: if (this.bookOriginId == null && this.parentId == null) {
        BookType.PresetBookPrimaryCatalog
    } else if (this.bookOriginId == null && this.parentId != null) {
        BookType.PresetBookSecondaryCatalog
    } else {
        BookType.PresetBook
    }
}

/**
 * False whenever getBookType returns null or another type.
 */
val Book.isCustomBook: Boolean
    get() = this.getBookType() == BookType.CustomBook

val Book.isPresetBook: Boolean
    get() = this.getBookType() == BookType.PresetBook
