/*
 * Loads the app setting and publishes whether the profile screen should be shown. The loading
 * indicator is shown before the fetch and dismissed after it.
 */
package com.prinebex.momolist.android.feature.activity.userguide

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely

class UserGuide2ViewModel(
  application: Application,
) : BaseAndroidViewModel(application) {

  private val repository = UserGuideRepository()

  private val mutableShowMyProfile = MutableLiveData<Boolean>()
  val showMyProfile: LiveData<Boolean> = mutableShowMyProfile

  fun loadShowMyProfile() {
    launchSafely {
      showLoadingMessage(null)
      // Because the comparison is != false, a null or true preference yields true; only an
      // explicit false yields false.
      mutableShowMyProfile.value = repository.getAppSetting().data
        .appSetting.appPreference.showMyProfile != false
      dismissLoading()
    }
  }
}
