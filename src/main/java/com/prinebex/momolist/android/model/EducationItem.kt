package com.prinebex.momolist.android.model

import androidx.annotation.DrawableRes
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore

/**
 * One education-level card of the profile screen; selected marks the chosen card.
 */
data class EducationItem(
    val title: String,
    val subtitle: String,
    @DrawableRes val icon: Int,
    val level: UserCore.EducationLevel,
    var selected: Boolean = false,
)
