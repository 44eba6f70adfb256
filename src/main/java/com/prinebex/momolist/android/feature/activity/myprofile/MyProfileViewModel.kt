/*
 * Holds the state for a profile screen. On creation it loads the study-target list and, unless
 * isInitial is true, the user's current profile, and publishes both through LiveData. Each of the
 * two save methods takes an education level, a target type and a target, builds a Profile from
 * them and sends it through updateProfile while a loading indicator is shown. One then publishes
 * the chosen triple and the other sets saved to true. If the update fails, either one shows a
 * save-failed toast instead, and the indicator is dismissed in both cases.
 */
package com.prinebex.momolist.android.feature.activity.myprofile

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase

class MyProfileViewModel @Keep constructor(
    application: Application,
    private val isInitial: Boolean
) : BaseAndroidViewModel(application) {


    private val studyTargetsRepository = StudyTargetsRepository()

    private val _targets: MutableLiveData<List<String>> = MutableLiveData()

    private val _mProfileSelection: MutableLiveData<Triple<UserCore.EducationLevel, UserCore.StudyTargetType, String>> =
        MutableLiveData()

    private val _saved: MutableLiveData<Boolean> = MutableLiveData()
    private val _profile: MutableLiveData<UserCore.Profile> = MutableLiveData()
    private val userProfileUseCase: UserUseCase = UserUseCase()

    init {
        launchSafely {
            // Both loads run in one coroutine, so if fetching targets throws, the profile is not
            // loaded either.
            _targets.value = studyTargetsRepository.fetchTargets().data.targets
            // The current profile is only loaded when editing an existing one
            if (!isInitial) {
                _profile.value = userProfileUseCase.getCurrentUser().profile
            }
        }
    }

    val targets: LiveData<List<String>>
        get() = _targets

    fun saveProfileSelection(
        mEducationLevel: UserCore.EducationLevel?,
        mStudyTargetType: UserCore.StudyTargetType?,
        mStudyTarget: String?
    ) {
        // A null argument makes the call a silent no-op, with no loading indicator and no request.
        // These checks also let the compiler treat the values as non-null inside the coroutine.
        if (mEducationLevel == null) {
            return
        }

        if (mStudyTargetType == null) {
            return
        }

        if (mStudyTarget == null) {
            return
        }

        launchSafely {
            showLoadingMessage(null)
            // runCatching turns any failure of the update into a toast, so dismissLoading below
            // still runs.
            runCatching {
                // Enum values are stored in the Profile as their name strings.
                val profile = UserCore.Profile(
                    mEducationLevel.name,
                    mStudyTargetType.name,
                    mStudyTarget
                )
                userProfileUseCase.updateProfile(profile)
                // This is set only after updateProfile returns, so observers only see selections
                // that were saved.
                _mProfileSelection.value = Triple(
                    mEducationLevel,
                    mStudyTargetType,
                    mStudyTarget
                )
            }.onFailure {
                showToastRes(R.string.label_save_fail_please_try_again_later)
            }
            dismissLoading()
        }

    }


    /**
     * This returns the mutable holder, so callers can also set a selection without saving it.
     */
    fun getMutableProfileSelection(): MutableLiveData<Triple<UserCore.EducationLevel, UserCore.StudyTargetType, String>> {
        return _mProfileSelection
    }

    fun getProfile(): LiveData<UserCore.Profile> {
        return _profile
    }

    val saved: LiveData<Boolean>
        get() = _saved


    fun saveProfileAndMarkSaved(
        mEducationLevel: UserCore.EducationLevel?,
        mStudyTargetType: UserCore.StudyTargetType?,
        mStudyTarget: String?
    ) {
        if (mEducationLevel == null) {
            return
        }

        if (mStudyTargetType == null) {
            return
        }

        if (mStudyTarget == null) {
            return
        }

        launchSafely {
            showLoadingMessage(null)
            runCatching {
                val profile = UserCore.Profile(
                    mEducationLevel.name,
                    mStudyTargetType.name,
                    mStudyTarget
                )
                userProfileUseCase.updateProfile(profile)
                // Nothing here resets saved to false, so it stays true after the first successful
                // save.
                _saved.value = true
            }.onFailure {
                showToastRes(R.string.label_save_fail_please_try_again_later)
            }
            dismissLoading()
        }
    }


}
