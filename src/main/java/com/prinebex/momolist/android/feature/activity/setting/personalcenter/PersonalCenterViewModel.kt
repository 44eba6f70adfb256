/*
 * Drives a personal center screen by loading local, cached and remote data into LiveData that the
 * screen observes. Each private mutable holder is paired with a public read view, and all writes
 * happen inside launchSafely coroutines. It shares state with other code through
 * AppConfigProvider.appConfig: it reads and writes showMyContent, goodsJson and lastBalance, and
 * it reads showNotification. Some calls must run in order: refreshStudyProgress has to fill study
 * progress before shouldShowNoviceTask reads it, and initNoviceTask syncs the A/B test before it
 * reads showNotification.
 */
package com.prinebex.momolist.android.feature.activity.setting.personalcenter

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.google.gson.reflect.TypeToken
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.SystemCheckBody
import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyDataInfo
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.GsonUtils
import com.prinebex.momolist.android.feature.common.fragment.missionrewards.NoviceTaskManager
import com.prinebex.momolist.android.feature.common.usecase.abtest.ABTestSync
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventTracker
import com.prinebex.momolist.android.feature.common.usecase.user.UserUseCase
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEvent
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.PageViewEvent
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.EventPage
import com.prinebex.momolist.android.feature.common.usecase.eventtracking.ClickEventType
import com.google.gson.internal.bind.util.ISO8601Utils as DateFormatUtil
import java.util.ArrayList
import java.util.Date

class PersonalCenterViewModel(application: Application) : BaseAndroidViewModel(application) {
    val personalRepository: PersonalRepository = PersonalRepository()
    /**
     * The coroutine in launchData replaces this holder with one backed by the users flow. An
     * observer attached before that replacement stays on this placeholder, which never emits.
     */
    var userList: LiveData<List<User>> = MutableLiveData()

    private val mutableAbTestEnabled = MutableLiveData<Boolean>()
    val abTestEnabled: MutableLiveData<Boolean> get() = mutableAbTestEnabled

    private val mutableEquipmentCount = MutableLiveData<String>()
    val equipmentCount: LiveData<String> = mutableEquipmentCount

    private val mutableBalance = MutableLiveData<String>()
    val balance: LiveData<String> = mutableBalance

    private val mutableDailyQuestionDone = MutableLiveData<Boolean>()
    val dailyQuestionDone: LiveData<Boolean> = mutableDailyQuestionDone

    private val mutableStudyData = MutableLiveData<StudyDataInfo>()
    val studyData: LiveData<StudyDataInfo> = mutableStudyData

    private val mutableNoviceTaskVisible = MutableLiveData<Boolean>()
    val noviceTaskVisible: LiveData<Boolean> = mutableNoviceTaskVisible

    private val mutableStudyProgress = MutableLiveData<Pair<Int, Int>>()
    /**
     * Read in shouldShowNoviceTask as first < second. For example, (3, 5) means tasks remain and
     * (5, 5) means none remain.
     */
    val studyProgress: MutableLiveData<Pair<Int, Int>> get() = mutableStudyProgress


    val userUseCase: UserUseCase = UserUseCase()
    val eventTrackingUseCase: EventTracker = EventTracker()
    val backupUseCase: BackUpUseCase = BackUpUseCase()
    val missionRewardsUseCase: NoviceTaskManager = NoviceTaskManager()
    val equipmentUseCase: EquipmentUseCase = EquipmentUseCase()

    /**
     * Both calls only use properties declared above this block. The properties declared below it
     * are initialized only after it runs, so code started here must not reference them.
     */
    init {
        launchData()
        loadStudyData()
    }

    //显示我的
    private val mutableShowMyContent = MutableLiveData<Boolean>()
    val showMyContent: MutableLiveData<Boolean> get() = mutableShowMyContent
    //ab测试
    private val abTestUseCase: ABTestSync = ABTestSync()
    //新通知提醒
    private val mutableNewNotification = MutableLiveData<Boolean>()
    val newNotification2: MutableLiveData<Boolean> get() = mutableNewNotification
    // 同步
    private val mutableSyncDone = MutableLiveData<Boolean>()
    val syncDone: LiveData<Boolean> = mutableSyncDone
    // 复原
    private val mutableBackupState = MutableLiveData<BackUpStatus>()
    val backupState: LiveData<BackUpStatus> = mutableBackupState

    /**
     * Does nothing when showMyContent is off. Otherwise a non-null server preference overwrites
     * the local flag before tasks are counted, and a null one leaves the flag unchanged.
     */
    private suspend fun refreshStudyProgress() {
        if (!isNoviceTaskEnabled()) return
        val appSetting = personalRepository.getAppSetting().data
        appSetting.appSetting.appPreference.showMyContentAfterFinishingNoviceTask?.let {
            AppConfigProvider.appConfig.showMyContent = it
        }
        mutableStudyProgress.value = missionRewardsUseCase.countCompletedTasks()
    }

    /**
     * If no last-read time is stored and the plain check reports something new, the result is true
     * without a second request. In every other case, a second check that passes the stored time
     * decides the result.
     */
    private suspend fun fetchNewNotification() {
        val appSetting = personalRepository.getAppSetting().data
        val lastReadNotificationTime =  appSetting.appSetting.appPreference.lastReadNotificationTime
        val newNotification1 = personalRepository.checkSystem(SystemCheckBody()).data.newNotification
        mutableNewNotification.value = if (lastReadNotificationTime.isNullOrBlank() && newNotification1)true
        else {
            val newNotification2 = personalRepository.checkSystem(SystemCheckBody(null, lastReadNotificationTime)).data.newNotification
            newNotification2
        }

    }

    /**
     * Progress is refreshed first because shouldShowNoviceTask reads the stored progress and not a
     * fresh value.
     */
    fun refreshShowMyContent() {
        launchSafely {
            refreshStudyProgress()
            mutableShowMyContent.value = shouldShowNoviceTask()
        }
    }

    fun uploadBackup() {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_uploading))
            // When isBookNewToServer is true, nothing is uploaded and syncDone is left unchanged.
            if (backupUseCase.isBookNewToServer())  showBackUpFailEvent()
            else {
                backupUseCase.backUpWithType(Backup.Type.UPLOAD)
                mutableSyncDone.value = true
            }
            dismissLoading()
        }
    }

    fun loadStudyDataWithProgress(){
        launchSafely {

            showLoadingMessage(BaseApplication.application.getString(R.string.label_is_loading_study_data_please_do_not_exit))
            val state = backupUseCase.restoreLatest()
            // The screen receives the restore outcome as a BackUpStatus instead of a boolean.
            mutableBackupState.value = state
            dismissLoading()
        }
    }
    fun loadStudyData() {
        launchSafely {
            // A failed fetch is ignored, so studyData keeps its previous value or stays unset.
            try {
               val data = backupUseCase.fetchBackupInfo().data
                mutableStudyData.value = data
            } catch (e: Throwable) {
            }
        }
    }

    fun isNoviceTaskEnabled(): Boolean {
        return AppConfigProvider.appConfig.showMyContent
    }

    /**
     * This call has a side effect. When no task remains, or progress has not been loaded, it turns
     * showMyContent off for good, so later calls and refreshStudyProgress return early.
     */
    fun shouldShowNoviceTask(): Boolean {
        if (!isNoviceTaskEnabled()) return false
        val progress = mutableStudyProgress.value
        val hasRemainingTask = progress != null && progress.first < progress.second
        if (!hasRemainingTask) {
            AppConfigProvider.appConfig.showMyContent = false
        }
        return hasRemainingTask
    }


     fun launchData() {
        launchSafely {
            userList = userUseCase.observeUsers().asLiveData()

            // The cached goods JSON gives the screen a count at once, before the network load
            // below replaces it. For example, 2 purchased goods and 5 equipment entries among 7
            // goods give "2/5".
            if (AppConfigProvider.appConfig.goodsJson.isNotBlank()) {
                val goodsList = GsonUtils.gson.fromJson<GoodsList>(
                    AppConfigProvider.appConfig.goodsJson,
                    object : TypeToken<GoodsList>() {}.type
                )
                if (goodsList != null) {
                    val equipments = ArrayList<GoodsList.Good>()
                    for (good in goodsList.goods) {
                        if (good.isEquipment) {
                            equipments.add(good)
                        }
                    }
                    mutableEquipmentCount.value  = goodsList.purchased.size.toString() + "/" + equipments.size
                }
            }
            // The cached balance is shown first and is overwritten only if the wallet request
            // below succeeds.
            mutableBalance.value = AppConfigProvider.appConfig.lastBalance
            try {
                // These two steps are wrapped separately so that a failure in the settings or task
                // requests does not stop the remaining loads.
                refreshStudyProgress()
                mutableNoviceTaskVisible.value = shouldShowNoviceTask()
            } catch (e: Throwable) { }

            // True when the server returns no question, and also when the request fails.
            mutableDailyQuestionDone.value = try {
                personalRepository.getDailyQuestions().data.question == null
            } catch (e: Throwable) { true }

            try {//查询装备
                val goods = equipmentUseCase.loadEquipment().data
                // The fresh list is saved so that the next launch can show the count from cache.
                AppConfigProvider.appConfig.goodsJson = GsonUtils.toJson(
                        goods
                    )
                val equipments = ArrayList<GoodsList.Good>()
                for (good in goods.goods) {
                    if (good.isEquipment) {
                        equipments.add(good)
                    }
                }
                mutableEquipmentCount.value  = goods.purchased.size.toString() + "/" + equipments.size
            } catch (e: Throwable) { }

            try {//查询余额
                // The balance goes through toInt before it is turned into a string, and it is
                // cached for the next launch.
                val  balance2  = personalRepository.getWallets().data.balance.toInt().toString()
                AppConfigProvider.appConfig.lastBalance = balance2
                mutableBalance.value  = balance2
            } catch (e: Throwable) { }

            try {
                // The result is not kept here, and any failure is ignored.
                userUseCase.getCurrentUser()
            } catch (e: Throwable) { }
        }
    }




    fun trackClickRate(clickRateEvent: ClickEvent) {
        launchSafely {
            eventTrackingUseCase.trackEvent(clickRateEvent)
        }
    }

    fun trackHelpAndFeedback() {
        launchSafely {
            eventTrackingUseCase.trackSceneClick(
                ClickEventType.ClickHelpAndFeedback,
                EventPage.MyPage
            )
        }
    }

    fun trackEvent(event: PageViewEvent) {
        launchSafely {
            eventTrackingUseCase.trackPageView(event)
        }
    }

    fun updateLastReadNotification() {
        launchSafely {
            // Skips the update only when the flag is explicitly false, so a flag that was never
            // fetched (null) still records the read time.
            if (mutableNewNotification.value == false)return@launchSafely
            // Gson's ISO 8601 formatter writes the time in UTC and includes milliseconds.
            val nowTime = DateFormatUtil.format(Date(), true)
            val appSetting = personalRepository.getAppSetting().data // 获取当前 AppSetting
            appSetting.appSetting.appPreference.lastReadNotificationTime = nowTime // 修改字段
            // The setting is saved before the system check, so the server already holds the same
            // time that is passed to the check.
            personalRepository.updateAppSetting(appSetting)
            personalRepository.checkSystem(SystemCheckBody(null, nowTime))
        }
    }

    fun initNoviceTask() {
        launchSafely {
            try {
                // Runs first so that showNotification holds the synced A/B value before it is
                // published and tested. Any failure, including one in fetchNewNotification, is
                // ignored.
                abTestUseCase.syncABTest()
                mutableAbTestEnabled.value = AppConfigProvider.appConfig.showNotification
                if (AppConfigProvider.appConfig.showNotification) {
                    fetchNewNotification()
                }
            } catch (throwable: Throwable) {
            }
        }
    }
}
