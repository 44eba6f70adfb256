// Part of the SQLCipher stand-in (see SQLiteDatabase.kt): wraps a framework SQLite database as a
// SupportSQLiteDatabase. AndroidX's wrapper class is Kotlin-internal, so it is reached from Java.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

final class FrameworkDatabases {
    private FrameworkDatabases() {
    }

    static SupportSQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase database) {
        return new FrameworkSQLiteDatabase(database);
    }
}
