/*
 * Returns the users that the app database singleton's user DAO gives back from loadUsers,
 * suspending the caller while it reads.
 */
package com.prinebex.momolist.android.feature.activity.splash

import com.prinebex.momolist.android.core.base.FileUploader
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.User

class UserLoader : FileUploader() {

    suspend fun loadUsers(): List<User> {
        return AppDatabase.getInstance().userDao().loadUsers()
    }

}
