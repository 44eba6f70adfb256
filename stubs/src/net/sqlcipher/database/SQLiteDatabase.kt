// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: its Android natives cannot load
// here, so it opens the file with the framework SQLite (the password is not used) and hands every
// SupportSQLiteDatabase call on to it. Only the members the app calls are written.
package net.sqlcipher.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase

class SQLiteDatabase private constructor(database: android.database.sqlite.SQLiteDatabase) :
    SupportSQLiteDatabase by FrameworkDatabases.wrap(database) {

    companion object {
        const val CREATE_IF_NECESSARY = android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY

        /** The framework SQLite needs no native library of its own. */
        @JvmStatic
        fun loadLibs(context: Context) {
        }

        @JvmStatic
        fun openDatabase(
            path: String,
            password: String?,
            factory: android.database.sqlite.SQLiteDatabase.CursorFactory?,
            flags: Int
        ): SQLiteDatabase {
            // The database opens as plain SQLite. A file that SQLCipher encrypted with a password
            // cannot be read this way.
            return SQLiteDatabase(android.database.sqlite.SQLiteDatabase.openDatabase(path, factory, flags))
        }

        /** The UTF-8 bytes of the passphrase, as SQLCipher makes them. */
        @JvmStatic
        fun getBytes(data: CharArray): ByteArray {
            return String(data).toByteArray(Charsets.UTF_8)
        }
    }
}
