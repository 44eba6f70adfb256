/*
 * Shows one switch for personalized recommendations, backed by the personalizedRecommend flag in
 * AppConfigProvider.appConfig. initView first sets the switch to the stored value and only then
 * attaches the listener. onWindowReady sets up the toolbar with a back icon that finishes the
 * activity and a title. The lazily built binding is handed to the base class through
 * createBinding.
 */
package com.prinebex.momolist.android.feature.activity.setting.pesonalrecommad

import android.widget.CompoundButton
import app.ui.ext.removeRippleBackground
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.databinding.ActivityPersonalRecommendBinding

class PersonalRecommendActivity : BaseVBActivity<ActivityPersonalRecommendBinding>() {

    /**
     * lazy makes createBinding and the view setup code share a single inflated binding.
     */
    val binding by lazy { ActivityPersonalRecommendBinding.inflate(layoutInflater) }

    private fun onSwitchChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // The stored flag is written only when the new state differs from it.
        if (isChecked != AppConfigProvider.appConfig.personalizedRecommend) {
            AppConfigProvider.appConfig.personalizedRecommend = isChecked
        }
    }

    override fun initView() {
        binding.personalizedRecommendationsSwitch.run {
            removeRippleBackground()
            isChecked = AppConfigProvider.appConfig.personalizedRecommend
            // The listener is attached after isChecked has been set, so setting the initial value
            // does not call onSwitchChanged.
            setOnCheckedChangeListener(this@PersonalRecommendActivity::onSwitchChanged)
        }
    }

    override fun onWindowReady() {
        binding.toolbar.run {
            startIcon.run {
                setImageRes(context, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }
            titleContent.text = getString(R.string.label_personalized_recommendations)
        }
    }

    override fun createBinding(): ActivityPersonalRecommendBinding = binding

}
