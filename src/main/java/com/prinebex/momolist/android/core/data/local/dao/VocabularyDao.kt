/*
 * Declares the Room data-access interface for the vocabulary table; Room generates the
 * implementation and runs each suspend query off the caller's thread. Reads join vocabulary to
 * list_voc, book_voc or notepad_voc through voc_origin_id and order rows by that link table's own
 * column. Writes cover whole-row insert, update and delete, plus per-id updates of clicks and
 * interpretation. The two list-taking update methods loop over the single-row queries inside one
 * transaction and add up the affected-row counts.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary

/**
 * Room builds the implementing class at compile time and checks each SQL string against the entity
 * schema.
 */
@Dao
interface VocabularyDao {

    @Query("SELECT * FROM vocabulary WHERE voc_id = :vocId")
    suspend fun loadNullableVocByVocId(vocId: String): Vocabulary?

    @Query("SELECT DISTINCT voc.* from vocabulary voc, list_voc lv\n                WHERE lv.list_id = :listId\n                AND voc.voc_origin_id = lv.voc_origin_id\n                ORDER by lv.sort_order ASC\n        ")
    suspend fun loadVocsBy(listId: Int): List<Vocabulary>

    /**
     * DISTINCT over voc.* folds a word that sits in several of the given lists into one row.
     */
    @Query("SELECT DISTINCT voc.* from vocabulary voc, list_voc lv\n                WHERE lv.list_id in (:listIds)\n                AND voc.voc_origin_id = lv.voc_origin_id\n                ORDER by lv.sort_order ASC\n        ")
    suspend fun loadVocsBy(listIds: List<Int>): List<Vocabulary>


    /**
     * With the default of -1, this returns only words whose clicks column holds -1.
     */
    @Query("SELECT vocabulary.* FROM vocabulary WHERE clicks = (:clicks)")
    suspend fun loadVocsByClicks(clicks: Int = -1): List<Vocabulary>

    @Query("SELECT * FROM vocabulary WHERE voc_origin_id IN (:lsVocOriginId)")
    suspend fun loadVocsByVocOriginIds(lsVocOriginId: List<Int>): List<Vocabulary>

    @Query("SELECT * FROM vocabulary WHERE voc_id IN (:lsVocId)")
    suspend fun loadVocsByVocIds(lsVocId: List<String>): List<Vocabulary>

    @Query("SELECT * FROM vocabulary WHERE spelling = :mSpelling")
    suspend fun loadVocsBy(mSpelling: String): List<Vocabulary>

    /**
     * COLLATE NOCASE makes the IN comparison ignore ASCII letter case, so "Apple" matches a stored
     * "apple".
     */
    @Query("SELECT * FROM vocabulary WHERE spelling IN (:lsSpelling) COLLATE NOCASE")
    suspend fun loadVocsBySpellings(lsSpelling: List<String>): List<Vocabulary>

    /**
     * MAX over an empty table yields NULL, which is why the return type is nullable.
     */
    @Query("SELECT MAX(voc_origin_id) FROM vocabulary")
    suspend fun loadMaxVocOriginId(): Int?

    @Query("\n            SELECT voc.* from vocabulary voc,book_voc bvoc \n                WHERE bvoc.book_origin_id = :bookOriginId\n                AND bvoc.voc_origin_id = voc.voc_origin_id\n                ORDER by bvoc.sort_order ASC\n        ")
    suspend fun loadVocsOfPresetBookBy(bookOriginId: Int): List<Vocabulary>

    /**
     * Custom books link words through notepad_voc by book_id, while preset books use book_voc and
     * book_origin_id.
     */
    @Query("\n            SELECT voc.* from vocabulary voc,notepad_voc nvoc \n                WHERE nvoc.book_id = :bookId\n                AND nvoc.voc_origin_id = voc.voc_origin_id\n                ORDER by nvoc.notepad_voc_id ASC\n        ")
    suspend fun loadVocsOfCustomBookBy(bookId: String): List<Vocabulary>

    /**
     * Keeps only the custom-book words that also appear in list listId, ordered by when they were
     * added to the notepad.
     */
    @Query("SELECT voc.* from vocabulary voc, notepad_voc nvoc \n                WHERE voc.voc_origin_id in (SELECT list_voc.voc_origin_id from list_voc where list_id = :listId)\n                AND nvoc.book_id = :bookId\n                AND voc.voc_origin_id = nvoc.voc_origin_id\n                ORDER by nvoc.created_time ASC")
    suspend fun loadCustomBookVocsBy(listId: Int, bookId: String): List<Vocabulary>


    @Query("SELECT * FROM vocabulary WHERE spelling = :mSpelling")
    suspend fun loadVocBy(mSpelling: String): Vocabulary

    @Query("SELECT voc.* from vocabulary voc where voc.spelling in (:lsSpelling)")
    suspend fun loadVocBy(lsSpelling: List<String>): List<Vocabulary>

    @Query("SELECT * FROM vocabulary WHERE voc_id = :vocId")
    suspend fun loadVocByVocId(vocId: String): Vocabulary

    /**
     * Uses the same join, filter and ordering as loadVocsOfPresetBookBy, so both return the same
     * rows.
     */
    @Query("SELECT voc.* from vocabulary voc, book_voc bvoc \n                WHERE voc.voc_origin_id = bvoc.voc_origin_id\n                AND bvoc.book_origin_id = :bookOriginId \n                ORDER by bvoc.sort_order ASC")
    suspend fun loadVocsOnBookVocBy(bookOriginId: Int): List<Vocabulary>



    /**
     * The caller supplies the LIKE pattern, so wildcards must be in the argument, e.g. "%apple%";
     * SQLite's LIKE ignores ASCII case by default.
     */
    @Query("SELECT * FROM vocabulary WHERE interpretation LIKE :text")
    suspend fun loadVocsWhereIptLike(text: String): List<Vocabulary>

    @Query("SELECT * FROM vocabulary WHERE spelling LIKE :text")
    suspend fun loadVocsWhereSpellingLike(text: String): List<Vocabulary>


    /**
     * Returns the number of rows changed, which is 0 when no row has that voc_id.
     */
    @Query("UPDATE vocabulary SET clicks = :clicks WHERE voc_id = :id")
    suspend fun updateVocabulariesClicks(id: String, clicks: Int): Int

    /**
     * Running inside one transaction means the updates are committed together, and an exception
     * part-way rolls back the ones already made.
     */
    @Transaction
    suspend fun updateVocabulariesClicks(lsVoc: List<Vocabulary>): Int {
        // Example: with three words where only two voc_ids exist, the per-row counts 1, 1 and 0
        // give 2.
        var affectRows = 0
        lsVoc.forEach { voc ->
            affectRows += updateVocabulariesClicks(voc.vocId, voc.clicks)
        }
        return affectRows
    }


    /**
    把 list_voc 中对应的点击数赋值给所有单词，没有对应记录的置为 0
     */
    @Query("update vocabulary set clicks = IFNULL((select clicks from list_voc where list_voc.voc_origin_id = vocabulary.voc_origin_id),0)")
    suspend fun initVocsClicks()

    /**
     * Sets clicks to 0 on every row, unlike initVocsClicks, which copies values from list_voc.
     */
    @Query("update vocabulary set clicks = 0")
    suspend fun resetVocsClicks()

    /**
     * Keeps only the preset-book words that are also in list listId, ordered by their position in
     * the book.
     */
    @Query("SELECT voc.* from vocabulary voc, book_voc bvoc \n                WHERE voc.voc_origin_id in (SELECT list_voc.voc_origin_id from list_voc where list_id = :listId)\n                AND bvoc.book_origin_id = :bookOriginId\n                AND voc.voc_origin_id = bvoc.voc_origin_id\n                ORDER by bvoc.sort_order ASC")
    suspend fun loadPresetBookVocsBy(listId: Int, bookOriginId: Int): List<Vocabulary>

    /*
    根据book_id 在 notepad_voc 表中加载记录，然后再 vocabulary 中获取记录
     */
    @Query("SELECT vocabulary.* FROM vocabulary \n    LEFT JOIN book on book.book_id = notepad_voc.book_id \n    LEFT JOIN notepad_voc on notepad_voc.voc_origin_id = vocabulary.voc_origin_id \n    where book.book_id = :bookId ORDER by notepad_voc.notepad_voc_id")
    suspend fun loadVocsOnNotepadVocBy(bookId: String): List<Vocabulary>

    /**
     * With REPLACE, a row that clashes on a key is deleted and the new one inserted; the result
     * holds one row id per input word.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateVocs(lsVoc: List<Vocabulary>): List<Long>

    /**
     * Room matches rows by primary key and returns how many were updated; words with no matching
     * row are skipped.
     */
    @Update
    suspend fun updateVocabularies(lsVoc: List<Vocabulary>): Int

    /**
     * Room deletes the row whose primary key equals that of the given entity.
     */
    @Delete
    suspend fun deleteVocabulary(vocabulary: Vocabulary)

    @Query("UPDATE vocabulary SET interpretation = :interpretation WHERE voc_id = :id")
    suspend fun updateVocabulariesInterpretations(id: String, interpretation: String): Int

    /**
    按 voc_id 逐个更新单词的释义
    @param lsVoc 需要修改的所有单词，通过关键字voc.voc_id进行区分
    @return 受影响的总行数
     */
    @Transaction
    suspend fun updateVocabulariesInterpretations(lsVoc: List<Vocabulary>): Int {
        var affectRows = 0
        // Each call runs the single-row query by voc_id, so only the interpretation column changes
        // and the word's other fields are ignored.
        lsVoc.forEach { voc ->
            affectRows += updateVocabulariesInterpretations(voc.vocId, voc.interpretation)
        }
        return affectRows
    }
}
