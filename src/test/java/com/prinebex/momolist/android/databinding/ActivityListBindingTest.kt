/*
 * Inflates activity_list through DataBindingUtil into a plain AppCompatActivity that has the app's
 * theme set. It checks that the generated Impl class is used and that the root view maps back to
 * the same binding. It also checks that each binding field is the same view that findViewById
 * returns.
 */
package com.prinebex.momolist.android.databinding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.prinebex.momolist.android.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityListBindingTest {

    @Test
    fun dataBindingUtilInflatesActivityListAndBindsItsViews() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // Set before inflation so the theme attributes used by the layout resolve.
        activity.setTheme(R.style.Theme_MomoList_Default)

        // As ListActivity hands its binding to BaseDBActivity: through DataBindingUtil and the app's mapper.
        val binding: ActivityListBinding = DataBindingUtil.setContentView(activity, R.layout.activity_list)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = activity

        assertTrue(binding is ActivityListBindingImpl)
        // getBinding on the root must return the very object setContentView gave, proving the
        // binding is tagged on its root.
        assertSame(binding, DataBindingUtil.getBinding<ActivityListBinding>(binding.root))
        assertSame(activity.findViewById(R.id.rv_study), binding.rvStudy)
        assertSame(activity.findViewById(R.id.rv_plan), binding.rvPlan)
        assertSame(activity.findViewById(R.id.ml_done), binding.mlDone)
        assertSame(activity.findViewById(R.id.iv_profile), binding.ivProfile)
        assertSame(activity.findViewById(R.id.tv_day), binding.tvDay)
    }
}
