/*
 * Sets up a static reminder-rules screen whose only behaviour is its toolbar: a back icon that
 * closes the activity and a fixed title.
 */
package com.prinebex.momolist.android.feature.activity.setting.reminderrules

import android.view.View
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.databinding.ActivityReminderRulesBinding
import app.ui.ext.setImageRes
import app.ui.ext.show

class ReminderRulesActivity : BaseVBActivity<ActivityReminderRulesBinding>() {

    val binding by lazy {
        ActivityReminderRulesBinding.inflate(layoutInflater)
    }
    /**
     * Returns the same lazily inflated binding that initView reads, so the base class and this
     * activity work on one view tree that is created only once.
     */
    override fun createBinding() = binding

    override fun initView() {
        binding.toolbar.run {
            startIcon.apply {
                setImageRes(this@ReminderRulesActivity, R.drawable.ic_back)
                show()
                setOnClickListener { onBackClicked(it) }
            }

            titleContent.text = getString(R.string.label_reminder_rules)
        }
    }

    private fun onBackClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }
}
