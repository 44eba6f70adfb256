/*
 * Checks the local notepad use case against a fresh database. Words 1 and 2 go into the unfamiliar
 * notepad, and word 2 is then marked as known. The test checks each list, the per-word flags from
 * refreshVocabularies, and that undock removes word 2 from both notepads.
 */
package com.prinebex.momolist.android.feature.common.usecase.localnotepad

import org.robolectric.RuntimeEnvironment
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalNotepadTest {

    /**
     * This is opened lazily, after freshDatabase has cleared the singleton, so each test reads its
     * own copy.
     */
    private val db by lazy { AppDatabase.getInstance(RuntimeEnvironment.getApplication()) }

    @Before
    fun freshDatabase() = dropDatabase()

    @After
    fun closeDatabase() {
        db.close()
        dropDatabase()
    }

    @Test
    fun addMarkAndReadBack() = runBlocking {
        db.bookDao().insertOrUpdateBooks(listOf(
            Book(Book.unfamiliarWordBookId, -1, "生词本", null, 0f, 0, true),
            Book(Book.familiarWordsBookId, -2, "熟词本", null, 1f, 0, true)
        ))
        db.vocabularyDao().insertOrUpdateVocs(listOf(
            Vocabulary("v1", 1, "n. 苹果", "apple", "", "", 0, null, null),
            Vocabulary("v2", 2, "n. 香蕉", "banana", "", "", 0, null, null),
            Vocabulary("v3", 3, "n. 樱桃", "cherry", "", "", 0, null, null)
        ))
        val notepad = LocalNotepadUseCase()

        notepad.addToNotepad(listOf(1, 2))
        // Marking word 2 as known must also take it out of the unfamiliar list, which leaves only
        // apple there.
        notepad.markAsKnown(listOf(2))

        // The entry must record a creation time greater than 0 when it is added.
        val unfamiliar = notepad.loadNotepadVocabularies()
        assertEquals(listOf("apple"), unfamiliar.map { it.spelling })
        assertTrue(unfamiliar.single().isUnfamiliar)
        assertTrue(unfamiliar.single().createdTimeByUser > 0)
        val known = notepad.getFamiliarWords()
        assertEquals(listOf("banana"), known.map { it.spelling })
        assertTrue(known.single().isKnown)

        // The words are sorted by origin id so the flag lists line up with apple, banana and
        // cherry. Cherry was never added, so both its flags are false.
        val states = notepad.refreshVocabularies(db.vocabularyDao().loadVocsByVocOriginIds(listOf(1, 2, 3)).sortedBy { it.vocOriginId })
        assertEquals(listOf(true, false, false), states.map { it.isUnfamiliar })
        assertEquals(listOf(false, true, false), states.map { it.isKnown })

        // After undock, banana must be gone from the known list and from the unfamiliar list.
        notepad.undock(listOf(2))
        assertTrue(notepad.getFamiliarWords().isEmpty())
        assertFalse(notepad.loadNotepadVocabularies().any { it.vocOriginId == 2 })
    }

    /** The database is a process-wide singleton: a test opens its own fresh copy of the shipped asset. */
    private fun dropDatabase() = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
}
