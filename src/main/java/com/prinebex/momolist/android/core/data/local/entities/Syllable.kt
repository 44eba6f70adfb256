/*
 * Maps a row of the syllable table, pairing a spelling with its syllable text under the string key
 * sy_id.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "syllable")
data class Syllable(@ColumnInfo(name = "sy_id") @PrimaryKey var syId: String,
                    @ColumnInfo(name = "spelling") var spelling: String,
                    @ColumnInfo(name = "syllable") var syllable: String)
