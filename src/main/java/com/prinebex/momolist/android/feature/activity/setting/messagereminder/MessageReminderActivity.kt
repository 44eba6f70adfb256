/*
 * Shows a settings screen with a single switch that mirrors the messageReminderEnabled flag on
 * AppConfigProvider.appConfig. initView reads the flag once to set the switch and then registers
 * the listener, so each later toggle writes the new state straight back to the config.
 */
package com.prinebex.momolist.android.feature.activity.setting.messagereminder

import android.view.View
import android.widget.CompoundButton
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityMessageReminderBinding

class MessageReminderActivity : BaseVBActivity<ActivityMessageReminderBinding>() {
    val binding by lazy { ActivityMessageReminderBinding.inflate(layoutInflater) }
    override fun createBinding() = binding

    override fun initView() {
        with(binding.toolbar) {
            startIcon.apply {
                setImageRes(this@MessageReminderActivity, R.drawable.ic_back)
                show()
                setOnClickListener(::onBackClick)
            }

            titleContent.text = getString(R.string.label_message_reminder)
        }

        binding.reminderSwitch.apply {
            // This is assigned before the listener is attached on the next line, so loading the
            // stored value does not fire onSwitchChanged and write the same value back.
            isChecked = AppConfigProvider.appConfig.messageReminderEnabled
            setOnCheckedChangeListener(::onSwitchChanged)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        AppConfigProvider.appConfig.messageReminderEnabled = isChecked
    }
}
