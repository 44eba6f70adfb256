/*
 * Holds helpers shared by the list tests. They open the main list with its words showing, reach
 * its rows, spellings and adapter, open the day sheet through the plan page, and map meanings to
 * words. They read the RecyclerView by id on each call, so they always see the current layout.
 */
package com.prinebex.momolist.android.feature.activity.list

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.feature.activity.list.adapter.StudyAdapter
import com.prinebex.momolist.android.feature.activity.planlist.PlanListActivity

/** The main list after onboarding, once its words show. */
fun Journey.studyList(): ListActivity = onboard().also { list -> await("the day's words") { words(list).isNotEmpty() } }

/** The row view at [position] of the main list. */
fun row(list: ListActivity, position: Int): View =
    list.findViewById<RecyclerView>(R.id.rv_study).findViewHolderForAdapterPosition(position)!!.itemView

/** The spellings of the main list's shown word rows, top to bottom. */
fun words(list: ListActivity): List<String> {
    // Only attached child views are read, so rows scrolled off screen are missing. Children
    // without a spelling view, such as the finish card, are skipped.
    val rv = list.findViewById<RecyclerView>(R.id.rv_study)
    return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.tv_spelling)?.text?.toString() }
}

/** 学习计划 -> the first day: the main list opens its day sheet (display, order and the practice modes). */
fun Journey.daySheet(list: ListActivity): View {
    // Goes to the plan page, taps the first day, and waits for the list to come back before
    // looking for the DayFragment.
    tap(list, R.id.bt_plan_list)
    val plans = next(PlanListActivity::class.java)
    val day = app.getString(R.string.format_column_day, 1)
    await("the plan's days") { findText(plans.window.decorView, day) != null }
    tapText(plans, day)
    returnTo(list, plans)
    var sheet: View? = null
    // The sheet is caught by the also once the DayFragment has a view.
    await("the day sheet") { list.supportFragmentManager.fragments.firstOrNull { it is DayFragment }?.view?.also { sheet = it } != null }
    return sheet!!
}

/**
 * Casts the main list's adapter to StudyAdapter, and throws if the list uses another adapter.
 */
fun adapter(list: ListActivity) = list.findViewById<RecyclerView>(R.id.rv_study).adapter as StudyAdapter

/** The day's words (all rows of the main list) by the meaning the rows show. */
fun meanings(list: ListActivity): Map<String, String> = adapter(list).vocabularies.associate { it.formatItr to it.spelling }
