/*
 * Holds study options; lsCustomVoc defaults to an empty list but is nullable.
 */
package com.prinebex.momolist.android.core.data.local.entities.structure

data class StudyPreference(
    var lsCustomVoc: List<String>? = mutableListOf(),
)
