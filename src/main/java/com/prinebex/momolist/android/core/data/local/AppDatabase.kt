/*
 * A Room database over twelve entity tables, stored encrypted through SQLCipher's SupportFactory.
 * The first time its file is created, it is filled from a database bundled in the app assets.
 * Callers reach it through a lazily built, thread-safe singleton and get DAOs or the raw writable
 * database from that one instance.
 */
package com.prinebex.momolist.android.core.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.blankj.utilcode.util.Utils
import com.prinebex.momolist.android.core.data.local.dao.BookDao
import com.prinebex.momolist.android.core.data.local.dao.BookMetadataDao
import com.prinebex.momolist.android.core.data.local.dao.BookVocCrossRefDao
import com.prinebex.momolist.android.core.data.local.dao.CustomVocDao
import com.prinebex.momolist.android.core.data.local.dao.ListVocCrossRefDao
import com.prinebex.momolist.android.core.data.local.dao.NotepadVocCrossRefDao
import com.prinebex.momolist.android.core.data.local.dao.PlanDao
import com.prinebex.momolist.android.core.data.local.dao.PronunciationDao
import com.prinebex.momolist.android.core.data.local.dao.SyllableDao
import com.prinebex.momolist.android.core.data.local.dao.UserDao
import com.prinebex.momolist.android.core.data.local.dao.VocListDao
import com.prinebex.momolist.android.core.data.local.dao.VocabularyDao
import com.prinebex.momolist.android.core.data.local.entities.Book
import com.prinebex.momolist.android.core.data.local.entities.BookMetaData
import com.prinebex.momolist.android.core.data.local.entities.BookVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.CustomVoc
import com.prinebex.momolist.android.core.data.local.entities.ListVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.NotepadVocCrossRef
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.local.entities.Syllable
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.local.entities.VocList
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.utils.DatabaseNames
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * The version comes from APP_DB_VERSION, which also forms the file name below, so the two change
 * together.
 */
@Database(
    entities = [BookMetaData::class, Book::class, BookVocCrossRef::class, NotepadVocCrossRef::class,
        VocList::class, ListVocCrossRef::class, StudyPlan::class, Pronunciation::class, User::class,
        Vocabulary::class, CustomVoc::class, Syllable::class],
    version = AppDatabase.APP_DB_VERSION)
abstract class AppDatabase : RoomDatabase() {

    abstract fun bookMetaDataDao(): BookMetadataDao
    abstract fun bookDao(): BookDao
    abstract fun vocabularyDao(): VocabularyDao
    abstract fun bookVocCrossRefDao(): BookVocCrossRefDao
    abstract fun notepadVocCrossRefDao(): NotepadVocCrossRefDao
    abstract fun vocListDao(): VocListDao
    abstract fun listVocCrossRefDao(): ListVocCrossRefDao
    abstract fun planDao(): PlanDao
    abstract fun pronunciationDao(): PronunciationDao
    abstract fun userDao(): UserDao
    abstract fun customVocDao(): CustomVocDao
    abstract fun syllableDao(): SyllableDao

    /**
     * Exposes the open helper's writable handle for raw SQL outside the DAOs; the first access
     * opens, and if needed creates, the encrypted file.
     */
    val writableDatabase: SupportSQLiteDatabase
        get() = openHelper.writableDatabase

    companion object {
        private const val ASSET_APP_DB_PARENT = "database"

        const val APP_DB_NAME_PREFIX = "momolist_main_"
        const val APP_FIRST_DB_NAME = "momolist.db"
        const val APP_FIRST_DB_CODE = "main_01.db"
        private const val ASSET_APP_DB_NAME = APP_FIRST_DB_CODE
        /**
         * Resolves to "database/main_01.db" inside the assets folder.
         */
        private const val ASSET_APP_DB_PATH = "$ASSET_APP_DB_PARENT/$ASSET_APP_DB_NAME"
        const val APP_DB_VERSION = 23
        /**
         * With version 23 this is "momolist_main_23.db". Raising the version gives a new file
         * name, so Room opens a fresh file seeded from the asset rather than the previous one.
         */
        const val APP_DB_NAME = APP_DB_NAME_PREFIX + APP_DB_VERSION + ".db"

        /**
         * Volatile makes a finished instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: AppDatabase? = null

        /**
         * Uses the application context held by Utils, so that must be set up before this is
         * called.
         */
        fun getInstance(): AppDatabase {
            return getInstance(Utils.getApp())
        }

        /**
         * Double-checked locking: the unlocked read skips synchronization once built, and the
         * second check inside the lock stops two threads from each building a database.
         */
        fun getInstance(context: Context): AppDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        /**
         * The passphrase string is turned into bytes with SQLiteDatabase.getBytes for
         * SupportFactory. createFromAsset copies the asset only when no file with this name
         * exists. The copy is then opened through the same factory, so it must open with that
         * passphrase.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            return Room.databaseBuilder<AppDatabase>(context, AppDatabase::class.java, APP_DB_NAME)
                .openHelperFactory(SupportFactory(DatabaseNames.getEncodedDbName().toCharArray().run {
                    SQLiteDatabase.getBytes(this)
                }))
                .createFromAsset(ASSET_APP_DB_PATH)
                .build()
        }
    }
}
