/*
 * Maps one row of the user table to a Kotlin object through Room. The study preference and the
 * oauth list are each stored in a single column through the two listed type converters. Novice
 * tasks and profile are marked ignored and are never persisted. The secondary constructor takes
 * only the stored columns and fills the ignored fields with fresh defaults, giving Room a
 * constructor it can call when reading rows.
 */
package com.prinebex.momolist.android.core.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.prinebex.momolist.android.core.data.local.converter.OauthListConverter
import com.prinebex.momolist.android.core.data.local.converter.StudyPreferenceConverter
import com.prinebex.momolist.android.core.data.local.entities.structure.StudyPreference
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOauth
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

@Entity(tableName = "user")
@TypeConverters(OauthListConverter::class, StudyPreferenceConverter::class)
data class User(
    @ColumnInfo(name = "user_id")
    @PrimaryKey val userId: Int,
    var name: String,
    var avatar: String,
    @ColumnInfo(name = "study_preference")
    var studyPreference: StudyPreference = StudyPreference(arrayListOf()),
    var email: String,
    @ColumnInfo(name = "email_verified")
    var emailVerified: Boolean,
    var phone: String,
    @ColumnInfo(name = "phone_verified")
    var phoneVerified: Boolean,
    @ColumnInfo(name = "password_bind")
    var passwordBind: Boolean = false,
    @ColumnInfo(name = "oauths")
    var oauths: List<WxOauth> = listOf(),
    @Ignore
    val noviceTasks: UserCore.NoviceTasks = UserCore.NoviceTasks(),
    @Ignore
    var profile: UserCore.Profile
) {

    /**
     * A phone made only of whitespace counts as not bound, the same as an empty one.
     */
    fun isBoundPhone() = phone.isNotBlank()

    // Checks whether the digit at [index] of the reversed user id is even
    fun isReversedIdIsEven(index: Int): Boolean =
        userId
            .toString()
            .reversed()[index]
            .code
            .rem(2) == 0

    /**
     * Leaves out the two ignored fields so every parameter matches a stored column; a user built
     * this way gets default novice tasks and a default profile.
     */
    constructor(
        userId: Int,
        name: String,
        avatar: String,
        studyPreference: StudyPreference,
        email: String,
        emailVerified: Boolean,
        phone: String,
        phoneVerified: Boolean,
        passwordBind: Boolean,
        oauths: List<WxOauth>
    ) : this(
        userId,
        name,
        avatar,
        studyPreference,
        email,
        emailVerified,
        phone,
        phoneVerified,
        passwordBind,
        oauths,
        UserCore.NoviceTasks(),
        UserCore.Profile()
    )
}
