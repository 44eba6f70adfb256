/*
 * Reads rows from an Android SQLite database with hand-written SQL and maps each row, by column
 * name, into the app's entity objects. Most list getters share one pattern. Each passes rawQuery a
 * query factory that appends LIMIT and OFFSET, plus a callback that maps one page and reports
 * whether it held rows, so results build up in a list captured by the callback. Book getters
 * differ only in their WHERE clause and all map rows through getBookByCursor, while filters on
 * many IDs are built as SQL literal lists by listToRange. getUser, getBooks and getPronunciations
 * query without paging.
 */
package com.prinebex.momolist.android.core.data.local.migration

import android.annotation.SuppressLint
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.core.data.local.converter.IntArrayToStringConverter
import com.prinebex.momolist.android.core.data.local.converter.OauthListConverter
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.local.entities.structure.StudyPreference
import com.prinebex.momolist.android.core.utils.GsonUtils

/**
 * Lint warns that getColumnIndex can return -1 before a getter uses it. The warning is suppressed
 * for the whole class, so a missing column is handled only where a method checks the index or
 * catches the read itself.
 */
@SuppressLint("Range")
class DBRawDao(private val db: SupportSQLiteDatabase) {
    /**
     * Converters are created once per DAO and reused for every row that holds oauth or
     * memory-cycle text.
     */
    private val oauthListConverter = OauthListConverter()
    private val intArrayConverter = IntArrayToStringConverter()

    companion object {
        private const val TAG = "DBRawDao"
        // Rows fetched per paged query, and also the step the offset advances after each page.
        private const val BATCH_SIZE = 1000
    }

    // Reads in pages of BATCH_SIZE rows until the callback reports an empty page.
    private fun rawQuery(query: (limit: Int, offset: Int) -> Cursor, callBack: (cursor: Cursor) -> Boolean) {
        // Paging ends only on an empty page. A table of 2,500 rows costs four queries: offsets 0,
        // 1000 and 2000 return 1000, 1000 and 500 rows, and offset 3000 returns none.
        var offset = 0
        var hasMore = true
        while (hasMore) {
            // use closes each page's cursor after the callback, even if mapping throws, so no
            // cursor stays open between pages.
            query(BATCH_SIZE, offset).use { cursor ->
                hasMore = callBack(cursor)
            }
            offset += BATCH_SIZE
        }
    }

    /**
     * Builds a parenthesised SQL literal list for an IN clause. Every item is quoted and embedded
     * single quotes are doubled, so a and b'c become ('a','b''c'), and an empty list becomes ().
     */
    private fun listToRange(lsVocId: List<String>): String {
        val sb = StringBuilder()
        sb.append("(")
        lsVocId.forEachIndexed { index, s ->
            sb.append("'")
            sb.append(s.replace("'", "''"))
            sb.append("'")
            // The comma follows every item except the last, so a single item yields ('x').
            if (index != lsVocId.lastIndex) {
                sb.append(",")
            }
        }
        sb.append(")")
        return sb.toString()
    }

    fun getUser(): User? {
        // Only the first row is mapped. With no rows the method returns null.
        val cursor = db.query("SELECT * FROM user")
        var user: User? = null
        cursor.use {
            if (it.moveToFirst()) {
                val userId = it.getInt(it.getColumnIndex("user_id"))
                val name = it.getString(it.getColumnIndex("name"))
                val avatar = it.getString(it.getColumnIndex("avatar"))
                // Gson returns null for a null JSON string, and the elvis fallback then supplies a
                // preference holding an empty list.
                val studyPreference = GsonUtils.gson.fromJson<StudyPreference?>(
                    it.getString(it.getColumnIndex("study_preference")),
                    object : TypeToken<StudyPreference>() {}.type
                )?:StudyPreference(arrayListOf())
                val email = it.getString(it.getColumnIndex("email"))
                // Boolean flags are stored as integers, and any non-zero value reads as true.
                val emailVerified = it.getInt(it.getColumnIndex("email_verified")) != 0
                val phone = it.getString(it.getColumnIndex("phone"))
                val passwordBind = it.getInt(it.getColumnIndex("password_bind")) != 0
                val phoneVerified = it.getInt(it.getColumnIndex("phone_verified")) != 0
                val oauths = oauthListConverter.stringToOauthList(it.getString(it.getColumnIndex("oauths")))
                // Returning from inside the inline use block still runs its cleanup, so the cursor
                // is closed on this path too.
                return User(userId, name, avatar, studyPreference, email, emailVerified, phone, phoneVerified, passwordBind, oauths)
            }
        }
        return user
    }

    /**
     * Collects every list row across pages, keeping only each row's ID and name.
     */
    fun getVocLists(): List<VocList> {
        val result = arrayListOf<VocList>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM list LIMIT $limit OFFSET $offset")
        }, {
            // Returning true for any non-empty page, even a short one, is what makes rawQuery
            // request the next offset.
            if (it.moveToFirst()) {
                do {
                    val listId = it.getInt(it.getColumnIndex("list_id"))
                    val listName = it.getString(it.getColumnIndex("list_name"))
                    result.add(VocList(listId, listName))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return result
    }

    fun getStudyPlans(): List<StudyPlan> {
        val lsStudyPlans = arrayListOf<StudyPlan>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM study_plan LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val studyPlanId = it.getInt((it.getColumnIndex("study_plan_id")))
                    val day = it.getInt((it.getColumnIndex("day")))
                    val index = it.getInt((it.getColumnIndex("index")))
                    val listId = it.getInt((it.getColumnIndex("list_id")))
                    val isLearned = it.getInt((it.getColumnIndex("is_learned"))) != 0
                    val bookId = it.getString((it.getColumnIndex("book_id")))
                    // backup_time may be absent from this table. In that case getColumnIndex gives
                    // -1 and the plan gets a null backup time instead of a read at index -1.
                    val backupTimeIndex = it.getColumnIndex("backup_time")
                    val backupTime = if (backupTimeIndex >= 0) {
                        it.getLong(backupTimeIndex)
                    } else {
                        null
                    }
                    lsStudyPlans.add(StudyPlan(studyPlanId, day, index, listId, isLearned, bookId, backupTime))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsStudyPlans
    }

    /**
     * Reads all vocabulary rows page by page into one list.
     */
    fun getVocabularies(): List<Vocabulary> {
        val lsVocabulary = arrayListOf<Vocabulary>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM vocabulary LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val vocId = it.getString((it.getColumnIndex("voc_id")))
                    val vocOriginId = it.getInt((it.getColumnIndex("voc_origin_id")))
                    val interpretation = it.getString((it.getColumnIndex("interpretation")))
                    val spelling = it.getString((it.getColumnIndex("spelling")))
                    val phoneticUk = it.getString((it.getColumnIndex("phonetic_uk")))
                    val phoneticUs = it.getString((it.getColumnIndex("phonetic_us")))
                    // A missing clicks column yields 0 clicks, again avoiding a read at index -1.
                    val clickIndex = it.getColumnIndex("clicks")
                    val clicks: Int = if (clickIndex < 0) {
                        0
                    } else {
                        it.getInt(clickIndex)
                    }
                    lsVocabulary.add(
                        Vocabulary(
                            vocId,
                            vocOriginId,
                            interpretation,
                            spelling,
                            phoneticUk,
                            phoneticUs,
                            clicks
                        )
                    )
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsVocabulary
    }

    fun getBookMetaDataList(): List<BookMetaData> {
        val lsBookMetaData = arrayListOf<BookMetaData>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book_metadata LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val bookId = it.getString((it.getColumnIndex("book_id")))
                    val updatedTime = it.getLong((it.getColumnIndex("updated_time")))
                    val recordedTime = it.getLong((it.getColumnIndex("recorded_time")))
                    // memory_cycle is stored as text and decoded back into an int array by the
                    // shared converter.
                    val memoryCycle = intArrayConverter.fromString(
                        it.getString((it.getColumnIndex("memory_cycle")))
                    )
                    // The third constructor argument is always passed as null here. Only the
                    // columns read above come from the table.
                    lsBookMetaData.add(
                        BookMetaData(
                            bookId,
                            updatedTime,
                            null,
                            recordedTime,
                            memoryCycle
                        )
                    )
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsBookMetaData
    }

    fun getListVocCrossRefs(): List<ListVocCrossRef> {
        val lsListVocCrossRef = arrayListOf<ListVocCrossRef>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM list_voc LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val listId = it.getInt((it.getColumnIndex("list_id")))
                    val vocOriginId = it.getInt((it.getColumnIndex("voc_origin_id")))
                    val isDeleted = it.getInt((it.getColumnIndex("is_deleted"))) != 0
                    val clicks = it.getInt((it.getColumnIndex("clicks")))
                    // If reading sort_order throws, as when the column is absent, the
                    // cross-reference is kept with sort order 0 and the rest of the read
                    // continues.
                    val sortOrder = try {
                        it.getInt((it.getColumnIndex("sort_order")))
                    } catch (e: Throwable) {
                        0
                    }
                    lsListVocCrossRef.add(
                        ListVocCrossRef(
                            listId,
                            vocOriginId,
                            isDeleted,
                            clicks,
                            sortOrder
                        )
                    )
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsListVocCrossRef

    }

    /**
     * Filters book_voc rows by origin book IDs. The integers are turned into strings and quoted by
     * listToRange, so [3, 7] becomes ('3','7') in the IN clause.
     */
    fun getBookVocCrossRefs(bookOriginIds: List<Int>): List<BookVocCrossRef> {
        val lsRawIds = bookOriginIds.map { it.toString() }
        val wereRaw = listToRange(lsRawIds)
        val lsBookVocCrossRef = arrayListOf<BookVocCrossRef>()
        // The filter string is built once and reused for every page. Only LIMIT and OFFSET change
        // between queries.
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book_voc WHERE book_origin_id in $wereRaw LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val bookVocId = it.getInt((it.getColumnIndex("book_voc_id")))
                    val bookOriginId = it.getInt((it.getColumnIndex("book_origin_id")))
                    val vocOriginId = it.getInt((it.getColumnIndex("voc_origin_id")))
                    val sortOrder = it.getInt((it.getColumnIndex("sort_order")))
                    lsBookVocCrossRef.add(
                        BookVocCrossRef(
                            bookVocId,
                            bookOriginId,
                            vocOriginId,
                            sortOrder
                        )
                    )
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })

        return lsBookVocCrossRef
    }

    fun getPresetBooks(): List<Book> {
        val lsBooks = arrayListOf<Book>()
        // Preset books are rows that have a parent, are not notepads and carry an origin ID other
        // than -1. The value -1 is the one getCustomBooks selects.
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book WHERE parent_id IS NOT NULL and is_notepad = 0 and book_origin_id IS NOT NULL and book_origin_id IS NOT -1 LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    lsBooks.add(getBookByCursor(it))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsBooks
    }

    /**
     * Pages through book rows whose book_id equals the given ID, which is bound as a query
     * argument rather than spliced into the SQL. The default ID is notepad.
     */
    fun getLocalNotepads(localNotePadId: String = "notepad"): List<Book> {
        val lsBooks = arrayListOf<Book>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book WHERE book_id = ?  LIMIT $limit OFFSET $offset", arrayOf<Any?>(localNotePadId))
        }, {
            if (it.moveToFirst()) {
                do {
                    lsBooks.add(getBookByCursor(it))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsBooks

    }

    fun getCustomBooks(parentIds: List<String>): List<Book> {
        val lsBooks = arrayListOf<Book>()
        // An empty parent list returns at once, without running any query.
        if(parentIds.isEmpty()) return lsBooks
        val conditions = listToRange(parentIds)
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book WHERE is_notepad = 0 and book_origin_id = -1 and parent_id in $conditions LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    lsBooks.add(getBookByCursor(it))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsBooks
    }

    /**
     * Catalogs are notepad rows whose book_origin_id is NULL.
     */
    fun getCustomBookCatalogs(): List<Book> {
        val lsBooks = arrayListOf<Book>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book WHERE is_notepad = 1 and book_origin_id IS NULL LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    lsBooks.add(getBookByCursor(it))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        // getBookByCursor reads book_origin_id with getInt, which returns an Int rather than null.
        // Every catalog was selected because that column is NULL, so its origin ID is reset to
        // null here.
        lsBooks.forEach {
            it.bookOriginId = null
        }
        return lsBooks
    }
    /**
     * Reads the whole book table in one query, without paging.
     */
    fun getBooks(): List<Book> {
        val cursor = db.query("SELECT * FROM book")
        val lsBooks = arrayListOf<Book>()
        cursor.run {
            // On an empty table, moveToFirst leaves the cursor past the last row, so isAfterLast
            // is already true and the loop body never runs.
            moveToFirst()
            while (!isAfterLast) {
                lsBooks.add(getBookByCursor(this))
                moveToNext()
            }
            close()
        }
        return lsBooks
    }

    /**
     * Pages through books whose book_id is in the given list, with the IDs quoted by listToRange.
     */
    fun getBooksByBookId(bookIds: List<String>): List<Book> {
        val lsBooks = arrayListOf<Book>()
        val lsRaw = listToRange(bookIds)
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM book WHERE book_id in $lsRaw LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    lsBooks.add(getBookByCursor(it))
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsBooks
    }

    /**
     * Reads every notepad_voc row page by page, keeping the created time as a long.
     */
    fun getNotepadVocCrossRefs(): List<NotepadVocCrossRef> {
        val lsNotepadVocCrossRef = arrayListOf<NotepadVocCrossRef>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM notepad_voc LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val notepadVocId = it.getInt((it.getColumnIndex("notepad_voc_id")))
                    val bookId = it.getString((it.getColumnIndex("book_id")))
                    val vocOriginId = it.getInt((it.getColumnIndex("voc_origin_id")))
                    val createdTime = it.getLong((it.getColumnIndex("created_time")))
                    lsNotepadVocCrossRef.add(
                        NotepadVocCrossRef(
                            notepadVocId,
                            bookId,
                            vocOriginId,
                            createdTime
                        )
                    )
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsNotepadVocCrossRef
    }

    /**
     * When isBackUp is true, every entry is marked as backed up without reading is_backup.
     * Otherwise the stored flag is read for each row.
     */
    fun getCustomVocs(isBackUp: Boolean): List<CustomVoc> {
        val lsCustomVoc = arrayListOf<CustomVoc>()
        rawQuery({ limit, offset ->
            db.query("SELECT * FROM custom_voc LIMIT $limit OFFSET $offset")
        }, {
            if (it.moveToFirst()) {
                do {
                    val vocId = it.getString((it.getColumnIndex("voc_id")))
                    val interpretation = it.getString((it.getColumnIndex("interpretation")))
                    val isPreset = it.getInt((it.getColumnIndex("is_preset"))) != 0
                    lsCustomVoc.add(
                        CustomVoc(
                            vocId,
                            interpretation,
                            isPreset,
                            if (isBackUp) true else it.getInt((it.getColumnIndex("is_backup"))) != 0
                        )
                    )
                } while (it.moveToNext())
                return@rawQuery true
            } else {
                return@rawQuery false
            }
        })
        return lsCustomVoc
    }

    /**
     * A single unpaged query over pronunciation. Inside run, getString and cursor.getColumnIndex
     * act on the same cursor, and it is closed once the loop reaches the end.
     */
    fun getPronunciations(): List<Pronunciation> {
        val cursor = db.query("SELECT * FROM pronunciation")
        val lsPronunciation = arrayListOf<Pronunciation>()
        cursor.run {
            moveToFirst()
            while (!isAfterLast) {
                val prId = getString(cursor.getColumnIndex("pr_id"))
                val vocId = getString(cursor.getColumnIndex("voc_id"))
                val type = getString(cursor.getColumnIndex("type"))
                val url = getString(cursor.getColumnIndex("url"))
                lsPronunciation.add(Pronunciation(prId, vocId, type, url))
                moveToNext()
            }
            close()
        }
        return lsPronunciation
    }

    /**
     * Maps the current row of a book cursor without moving it, so callers own cursor movement and
     * closing. is_notepad becomes the custom flag, child_num becomes the vocabulary count, and
     * sort_order is read as a float.
     */
    private fun getBookByCursor(cursor: Cursor): Book {
        val bookId = cursor.getString(cursor.getColumnIndex("book_id"))
        val bookOriginId = cursor.getInt(cursor.getColumnIndex("book_origin_id"))
        val name = cursor.getString(cursor.getColumnIndex("name"))
        val parentId = cursor.getString(cursor.getColumnIndex("parent_id"))
        val sortOrder = cursor.getFloat(cursor.getColumnIndex("sort_order"))
        val numOfVoc =
            cursor.getInt(cursor.getColumnIndex("child_num"))
        val isCustom = cursor.getInt(cursor.getColumnIndex("is_notepad")) != 0
        return Book(bookId, bookOriginId, name, parentId, sortOrder, numOfVoc, isCustom)
    }
}
