/*
 * Room DAO for the book table that upserts books, looks them up by id, parent or origin markers,
 * and loads them with their plans through the BookAndPlans relation. Its queries tell row kinds
 * apart by column values: a custom book has is_notepad 0 and book_origin_id -1, while a catalog of
 * custom books has is_notepad 1 and a null book_origin_id. All calls suspend, so they must run
 * from a coroutine.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.relation.BookAndPlans

@Dao
interface BookDao {

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one. The returned Long
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateBook(book: Book): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdateBooks(books: List<Book>): List<Long>

    /**
     * The query gives no row when the id is unknown, so use loadNullableBookBy when the book may
     * be absent.
     */
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    suspend fun loadBookBy(bookId: String): Book

    /**
     * Returns null when no row has this book_id.
     */
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    suspend fun loadNullableBookBy(bookId: String): Book?

    @Query("SELECT * FROM book WHERE book_id in (:bookIds)")
    suspend fun loadBooksBy(bookIds: List<String>): List<Book>

    /**
     * Counts only ids that exist, so duplicates or unknown ids in the list make the count smaller
     * than the list size.
     */
    @Query("SELECT count(*) FROM book WHERE book_id in (:bookIds)")
    suspend fun loadBookCountBy(bookIds: List<String>): Int

    @Query("SELECT * FROM book")
    suspend fun loadBook(): List<Book>

    /**
     * Fixed id "notepad" by default; a different id can still be passed.
     */
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    suspend fun loadUnfamiliarWordsBook(bookId: String = "notepad"): Book

    /**
     * Fixed id "known" by default, with the same query as loadBookBy.
     */
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    suspend fun loadFamiliarWordsBook(bookId: String = "known"): Book

    /**
     * An aggregate with no GROUP BY always gives one row, so a catalog with no books yields a list
     * holding a single null.
     */
    @Query("SELECT MAX(sort_order) FROM book WHERE parent_id = :catalogId")
    suspend fun loadMaxBooksOrderByCatalogId(catalogId: String): List<Float?>

    @Query("SELECT MAX(book_origin_id) FROM book")
    suspend fun loadMaxBookOriginId(): Int

    @Transaction
    @Query("SELECT * FROM book WHERE book_id = :bookId")
    suspend fun loadBookWithPlansByBookId(bookId: String): BookAndPlans?

    @Transaction
    @Query("SELECT DISTINCT book.* FROM book INNER JOIN study_plan ON book.book_id = study_plan.book_id")
    suspend fun loadBooksWithPlans(): List<BookAndPlans>

    /**
     * Preset books are those under a parent that are not notepads and whose book_origin_id is set
     * and not -1, which leaves out custom books.
     */
    @Transaction
    @Query("SELECT * FROM book WHERE parent_id IS NOT NULL and is_notepad = 0 and book_origin_id IS NOT NULL and book_origin_id IS NOT -1")
    suspend fun loadPresetBooksWithPlans(): List<BookAndPlans>

    /**
     * Despite the parameter name, bookId is matched against parent_id, so this returns the
     * children of that book or catalog.
     */
    @Transaction
    @Query("SELECT * FROM book WHERE parent_id = :bookId")
    suspend fun loadBooksWithPlansByBookId(bookId: String): List<BookAndPlans>

    /**
     * Returns how many rows were deleted; ids with no match are ignored.
     */
    @Query("DELETE from book where book_id in (:lsBookId)")
    suspend fun deleteBooksByBookId(lsBookId: List<String?>): Int

    // region custom book
    @Query("SELECT * FROM book WHERE is_notepad = 0 and book_origin_id = -1 and parent_id in (:parentIds)")
    suspend fun loadCustomBooksBy(parentIds: List<String>): List<Book>

    /**
     * Same filter as loadCustomBooksWithPlans, but without the plan relation.
     */
    @Query("SELECT * FROM book WHERE is_notepad = 0 and book_origin_id = -1")
    suspend fun loadCustomBooks(): List<Book>

    @Transaction
    @Query("SELECT * FROM book WHERE is_notepad = 0 and book_origin_id = -1")
    suspend fun loadCustomBooksWithPlans(): List<BookAndPlans>

    /**
     * Yields a list with a single null when no custom-book catalog exists.
     */
    @Query("SELECT MAX(sort_order) FROM book WHERE is_notepad = 1 and book_origin_id IS NULL")
    suspend fun loadMaxCustomBookCatalogsOrder(): List<Int?>

    @Query("SELECT * FROM book WHERE is_notepad = 1 and book_origin_id IS NULL")
    suspend fun loadCatalogOfCustomBook(): List<Book>

    /**
     * Removes only catalog rows; custom books under them are deleted separately by
     * deleteCustomBooks.
     */
    @Query("DELETE FROM book WHERE is_notepad = 1 and book_origin_id IS NULL")
    suspend fun deleteCustomBookCatalogs()

    @Query("DELETE FROM book WHERE is_notepad = 0 and book_origin_id = -1")
    suspend fun deleteCustomBooks()

    // endregion
}
