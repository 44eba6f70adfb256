/*
 * Shows a study schedule as one row per day: a day label followed by that day's plans as
 * fixed-width columns. Each inner list of dayPlans holds one position per column slot. Null slots
 * are skipped, and the first non-null plan is shifted right by columnWidth times its slot, with
 * later plans placed straight after it. columnWidth and maxDay are read during binding, so they
 * must be set before rows bind, while assigning dayPlans rebinds everything. Tapping an enabled
 * day label reports the row position to onDayClickListener.
 */
package com.prinebex.momolist.android.feature.activity.list.adapter

import com.blankj.utilcode.util.ConvertUtils
import android.content.Context
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView

import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.local.entities.StudyPlan
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.getDrawableCompat

import java.util.Locale

class PlanListRvAdapter(private val context: Context, private val preview: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list triggers a full rebind of every row, with no diffing.
     */
    var dayPlans: List<List<StudyPlan?>> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Width in pixels of each plan column, and also the step for the first plan's left margin.
     */
    var columnWidth = 0

    var onDayClickListener: OnDayClickListener? = null

    /**
     * Highest zero-based row whose label is clickable; with maxDay 2, rows 0 to 2 are enabled and
     * row 3 is not.
     */
    var maxDay = 0

    override fun getItemCount(): Int = dayPlans.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanHolder {
        return PlanHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates PlanHolder.
        val planHolder = holder as PlanHolder
        planHolder.bind(context, dayPlans[position], position, preview)
    }

    inner class PlanHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        constructor(parent: ViewGroup) : this(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_plan_list, parent, false)
        )

        private val parentLayout: LinearLayoutCompat = itemView.findViewById(R.id.ll_parent)
        /**
         * Rebuilds the row's child views from scratch on every bind, so a recycled holder keeps no
         * labels or plan views from its previous day.
         */
        fun bind(context: Context, dayPlan: List<StudyPlan?>, day: Int, isDialog: Boolean) {
            // Highlighting the current study day applies only outside preview mode.
            if (!isDialog) {
                if (day == AppConfigProvider.appConfig.studyDay) {
                    parentLayout.setBackgroundColor(
                        context.getColorCompat(R.color.color_bg_plan_list)
                    )
                } else {
                    parentLayout.background = null
                }
            }
            parentLayout.removeAllViews()
            val tvDay = TextView(context).apply {
                // Rows are zero-based but the label is one-based, so position 0 shows day 1.
                text = context.getString(R.string.format_column_day, day + 1)
                gravity = Gravity.CENTER
                setTextAppearance(R.style.RowTitleStyle)
                layoutParams = LinearLayout.LayoutParams(ConvertUtils.dp2px(64f), ViewGroup.LayoutParams.MATCH_PARENT)
                // The label is clickable only outside preview and for days up to maxDay, and the
                // underline marks the clickable ones.
                isEnabled = !isDialog && day <= maxDay
                paint.flags = if (isEnabled) Paint.UNDERLINE_TEXT_FLAG else 0
                paint.isAntiAlias = true
                setOnClickListener {
                    // -1 means the holder no longer has an adapter position at click time, so the
                    // click is dropped.
                    if (absoluteAdapterPosition == -1) return@setOnClickListener
                    onDayClickListener?.onDayClick(absoluteAdapterPosition)
                }
            }
            parentLayout.addView(tvDay)
            // Slot of the first real plan, or -1 if every slot is null; in that case no index
            // matches and no margin is applied.
            val firstIndex = dayPlan.indexOfFirst { it != null }
            dayPlan.forEachIndexed { index, plan ->
                plan ?: return@forEachIndexed
                val planView = LayoutInflater.from(context).inflate(R.layout.item_list, null)
                planView.layoutParams = LinearLayout.LayoutParams(
                    columnWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                planView.background =
                    if (plan.isLearned) context.getDrawableCompat(R.drawable.bg_learned_list)
                    else null
                planView.findViewById<TextView>(R.id.tv_day).apply {
                    // Upper-cases only the first character with the default locale, so "unit 3"
                    // becomes "Unit 3"; an empty name stays empty.
                    text = plan.listName.replaceFirstChar { firstChar ->
                        if (firstChar.isLowerCase()) {
                            firstChar.titlecase(Locale.getDefault())
                        } else {
                            firstChar.toString()
                        }
                    }
                    // The text's enabled state follows the learned flag, which lets the style
                    // render learned and unlearned names differently.
                    isEnabled = plan.isLearned
                    setTextAppearance(R.style.RowNameStyle)
                }
                planView.findViewById<View>(R.id.iv_check).visibility =
                    if (plan.isLearned) View.VISIBLE else View.GONE
                parentLayout.addView(planView)
                // Example: with columnWidth 100 and the first plan in slot 2, the left margin is
                // 200, so the plan lines up under its column. This runs after addView because the
                // LinearLayoutCompat parent replaces the LinearLayout params with its own type
                // when the view is added, and the cast depends on that.
                if (index == firstIndex) {
                    // 如果是第一个
                    val layoutParams = planView.layoutParams as LinearLayoutCompat.LayoutParams
                    layoutParams.setMargins(
                        columnWidth * firstIndex,
                        0,
                        0,
                        0
                    )
                    planView.layoutParams = layoutParams
                    planView.requestLayout()
                }
            }
        }
    }

    /**
     * Receives the clicked row's adapter position, which is also the zero-based day.
     */
    fun interface OnDayClickListener {
        fun onDayClick(position: Int?)
    }
}
