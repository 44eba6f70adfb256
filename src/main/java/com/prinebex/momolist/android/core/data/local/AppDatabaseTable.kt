/*
 * Constant SQL table names, twelve in all, so the app's Room tables are named by one shared string
 * each.
 */
package com.prinebex.momolist.android.core.data.local

const val TABLE_BOOK_METADATA = "book_metadata"
const val TABLE_BOOK = "book"
const val TABLE_VOCABULARY = "vocabulary"
const val TABLE_BOOK_VOC = "book_voc"
const val TABLE_NOTEPAD_VOC = "notepad_voc"
const val TABLE_VOC_LIST = "list"
const val TABLE_LIST_VOC = "list_voc"
const val TABLE_STUDY_PLAN = "study_plan"
const val TABLE_PRONUNCIATION = "pronunciation"
const val TABLE_USER = "user"
const val TABLE_CUSTOM_VOC = "custom_voc"
const val TABLE_SYLLABLE = "syllable"
