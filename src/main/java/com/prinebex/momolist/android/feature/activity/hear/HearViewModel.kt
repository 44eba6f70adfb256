/*
 * Holds the HearService binder for the listening screen; it stays empty until the service connects
 * and is reset to null by stopPlayback.
 */
package com.prinebex.momolist.android.feature.activity.hear

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.feature.common.service.hear.HearService

class HearViewModel(application: Application) : BaseAndroidViewModel(application) {
    val binderLiveData = MutableLiveData<HearService.HearBinder>()
}
