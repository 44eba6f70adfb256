package com.prinebex.momolist.android.core.data.remote.entites.response

import com.google.gson.annotations.SerializedName

/**
 * description:学习目标
 */
data class StudyTargets(@SerializedName("targets") val targets: List<String>)
