/*
 * Whatever username, password and sync values arrive, this callback asks the activity's
 * ListViewModel to reload study plans.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.lifecycle.ViewModelProvider

internal class ListReloadHandler(private val activity: ListActivity) : (String, String, Boolean) -> Unit {
    override fun invoke(username: String, password: String, sync: Boolean) {
        ViewModelProvider(activity)[ListViewModel::class.java].loadStudyPlans()
    }
}
