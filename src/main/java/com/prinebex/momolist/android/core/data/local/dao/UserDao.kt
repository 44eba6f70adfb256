/*
 * Gives Room access to the user table, with one-shot reads, a Flow that stays live, and writes by
 * entity or on the whole table.
 */
package com.prinebex.momolist.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.prinebex.momolist.android.core.data.local.entities.User

import kotlinx.coroutines.flow.Flow

@Dao
interface UserDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrUpdateUsers(vararg users: User)

  @Update
  suspend fun updateUsers(vararg users: User)

  @Delete
  suspend fun deleteUsers(vararg users: User)

  @Query("SELECT * FROM user")
  suspend fun loadUsers(): List<User>

  /**
   * This is not suspend because the Flow emits the current users and emits again after each change
   * to the user table.
   */
  @Query("SELECT * FROM user")
  fun loadUsersFlow(): Flow<List<User>>

  @Query("delete from user")
  suspend fun deleteTable()
}
