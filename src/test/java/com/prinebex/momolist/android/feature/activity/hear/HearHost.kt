/*
 * Opens the listening screen from the day sheet with its service running under Robolectric. It
 * returns the activity together with the service binder that tests use to read playback state.
 * Order matters: the binder is registered before the activity is created, and the start command is
 * delivered only after the activity has sent it.
 */
package com.prinebex.momolist.android.feature.activity.hear

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.prinebex.momolist.android.Journey
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.playSounds
import com.prinebex.momolist.android.feature.activity.list.ListActivity
import com.prinebex.momolist.android.feature.activity.list.daySheet
import com.prinebex.momolist.android.feature.common.service.hear.HearService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The day sheet's 听写: HearActivity starts and binds HearService. Robolectric does not run a
 * service for bindService, so the service is created from the activity's intent and its binder
 * registered for the bind, then it gets the start command the activity sent. Sounds play as short
 * sounds ([playSounds]), so words finish playing and the list moves on.
 */
fun Journey.openHear(list: ListActivity): Pair<HearActivity, HearService.HearBinder> {
    playSounds()
    daySheet(list).findViewById<View>(R.id.hearing_mode_layout).performClick()
    // Peeking leaves the intent queued, so next(HearActivity) can still launch it. Its extras are
    // copied into the service intent.
    val started = shadowOf(app).peekNextStartedActivity()!!
    val service = Robolectric.buildService(HearService::class.java, Intent(app, HearService::class.java).putExtras(started)).create()
    val binder = service.get().onBind(null)!!
    // Must come before next() creates the activity, so that its bindService gets this binder.
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, HearService::class.java), binder)
    val hear = next(HearActivity::class.java)
    // Waits until the activity has asked to start the service, so the command below follows the
    // real call order.
    await("the start command") { shadowOf(app).nextStartedService?.component?.className == HearService::class.java.name }
    // Flags 0 and start id 1 stand for a first start with no flags.
    service.startCommand(0, 1)
    await("the play list") { binder.isStarted() && hear.findViewById<View>(R.id.iv_play) != null }
    return hear to binder
}
