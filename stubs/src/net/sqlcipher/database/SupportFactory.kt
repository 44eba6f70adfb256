// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory: its Android natives cannot load
// here, so it returns the framework SQLite open helper (the passphrase is not used).
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(passphrase: ByteArray) :
    SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
