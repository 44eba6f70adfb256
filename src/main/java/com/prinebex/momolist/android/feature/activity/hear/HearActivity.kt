/*
 * Runs the vocabulary listening screen on top of HearService. It starts and binds the service with
 * the SourceType from its intent and stores the binder in HearViewModel. Once the service reports
 * it has started, it shows the fragment for the current play mode. The settings and timer dialogs
 * pause playback and resume it on dismiss only if it was playing beforehand. A main-looper Handler
 * redraws the sleep countdown while the sleep timer is active. Back and close both stop the
 * service and finish the activity.
 */
package com.prinebex.momolist.android.feature.activity.hear

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.PersistableBundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.databinding.ActivityHearBinding
import com.prinebex.momolist.android.feature.activity.hear.fragment.BaseModeFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.HearSettingFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.ListModeFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.ListeningModeFragment
import com.prinebex.momolist.android.feature.activity.hear.fragment.TimingSettingsFragment
import com.prinebex.momolist.android.feature.common.service.hear.HearService
import com.prinebex.momolist.android.feature.common.service.hear.PlayMode
import com.prinebex.momolist.android.model.SourceType
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class HearActivity : BaseVBActivity<ActivityHearBinding>() {

    /**
     * createBinding returns this same lazy instance, so the base class and this activity work on
     * one binding.
     */
    private val binding by lazy { ActivityHearBinding.inflate(layoutInflater) }

    private val placeHolder by lazy { PlaceHolder(binding.placeHolder) }

    /**
     * Renaming the getter keeps the private property from clashing on the JVM with the
     * getViewModel() override below.
     */
    @get:JvmName("hearViewModel")
    private val viewModel by viewModels<HearViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * The callback is enabled from the start, so back always goes through stopPlayback rather than
     * only finishing the activity.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            stopPlayback()
        }
    }

    /**
     * This is null when the intent lacks the extra; it is forwarded to the service unchanged.
     */
    private val sourceType: SourceType? by lazy {
        IntentCompat.getParcelableExtra(intent, KEY_SOURCE_TYPE, SourceType::class.java)
    }

    /**
     * The handler is created at construction, but it reads viewModel and binding only when a
     * message arrives.
     */
    private val handler: Handler = createTimerHandler()

    /**
     * myIntent and myConn are assigned in startAndBindService, which initView calls before
     * stopPlayback can use them.
     */
    private lateinit var myIntent: Intent

    private lateinit var myConn: HearServiceConnection

    /**
     * wasPlaying is shared by the settings and timer flows and records whether to resume once
     * their dialog closes.
     */
    private var wasPlaying = false

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        startAndBindService()
        showLoading()
        bindClickListeners()
    }

    override fun applyDialogColors() {
        window.statusBarColor = resolveThemeColor(R.attr.dialogBackgroundColor)
        window.navigationBarColor = resolveThemeColor(R.attr.dialogBackgroundColor)
    }

    override fun createBinding(): ActivityHearBinding {
        return binding
    }

    override fun getViewModel(): HearViewModel {
        return viewModel
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // 不恢复状态
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // 不保存状态
    }

    private fun createTimerHandler() = object : Handler(Looper.getMainLooper()) {
        private fun formatTime(milliseconds: Long): String {
            // Hours are dropped. For example, 3,725,000 ms is 62 minutes minus 60, giving 2, and
            // 3725 seconds minus 3720, giving 5, so the result is "02:05".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(milliseconds))
            val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(milliseconds))
            return String.format("%02d:%02d", minutes, seconds)
        }

        // Each message re-posts itself 500 ms later only while sleep is active. The loop therefore
        // ends on its own, hiding tvTime, once the timer stops or the binder is null.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            viewModel.binderLiveData.value?.let { binder ->
                if (binder.isSleepActive()) {
                    binding.tvTime.text = formatTime(binder.getSleepRemainingMillis())
                    handler.sendEmptyMessageDelayed(0, 500) // 刷新计时显示
                }
                binding.tvTime.visibility =
                    if (binder.isSleepActive()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun stopPlayback() {
        viewModel.binderLiveData.value?.stopPlayback()
        // Clearing the binder makes the countdown loop and the click handlers find null and do
        // nothing afterwards.
        viewModel.binderLiveData.value = null
        finish()
        unbindService(myConn)
        stopService(myIntent)
    }

    private fun showLoading() {
        placeHolder.setLoading(this)
    }

    private fun bindClickListeners() {
        with(binding) {
            settingImage.setOnClickListener { onSettingsClick(it) }
            closeButton.setOnClickListener { onStopClick(it) }
            ibTimer.setOnClickListener { onTimingClick(it) }
        }
    }

    fun onSettingsClick(view: View) {
        viewModel.binderLiveData.value?.apply binder@{
            // The current state is recorded before pausing, so onDismiss knows whether to resume.
            wasPlaying = isPlaying()
            pause()
            HearSettingFragment.newInstance(isPronunciationPlaying()).apply {
                setSettingChangedListener(object : HearSettingFragment.SettingChangedListener {
                    override fun onPlayModeChanged() {
                        showPlayModeFragment()
                    }

                    override fun onSettingChanged() {
                        // 暂无操作
                    }

                    // The service playlist is rebuilt, and an event is posted so other subscribers
                    // re-randomise their list.
                    override fun onInitialSettingChanged() {
                        this@binder.resetPlayList()
                        EventBus.getDefault()
                            .post(MessageEvent(type = MessageType.HearReRandomPlayList))
                    }

                    override fun onDismiss() {
                        if (wasPlaying) this@binder.play()
                    }
                })
            }.show(supportFragmentManager, null)
        }
    }

    fun onStopClick(view: View) {
        stopPlayback()
    }

    fun onTimingClick(view: View) {
        // Does nothing before the service connects or after playback has been stopped.
        val binder = viewModel.binderLiveData.value ?: return
        wasPlaying = binder.isPlaying()
        binder.pause()
        TimingSettingsFragment().apply {
            onDismissListener = { resumeAfterTiming(binder) }
        }.show(supportFragmentManager, null)
    }

    private fun resumeAfterTiming(binder: HearService.HearBinder) {
        // This restarts the countdown display, which also hides tvTime if no sleep timer was set.
        handler.sendEmptyMessage(0)
        if (wasPlaying) binder.play()
    }

    fun startAndBindService() {
        myIntent = Intent(this, HearService::class.java)
            .putExtra(KEY_SOURCE_TYPE, sourceType)
        // Starting the service as well as binding it keeps it alive independently of the binding
        // until stopService runs in stopPlayback.
        startService(myIntent)

        myConn = HearServiceConnection()
        bindService(
            myIntent,
            myConn,
            Context.BIND_AUTO_CREATE
        )
    }

    fun showPlayModeFragment() {
        // Does nothing until a binder is available. Otherwise it picks the fragment that matches
        // the service's current mode.
        viewModel.binderLiveData.value?.let { binder ->
            when (binder.getCurrentMode()) {
                is PlayMode.Base -> replaceFragment(BaseModeFragment())
                is PlayMode.List -> replaceFragment(ListModeFragment())
                is PlayMode.Listening -> replaceFragment(ListeningModeFragment())
            }
        }
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().also {
            // Replaces whatever fragment is in the content container; the transaction is not added
            // to the back stack.
            it.replace(R.id.content, fragment)
            it.commit()
        }
    }

    companion object {

        private const val KEY_SOURCE_TYPE = "KEY_SOURCE_TYPE"

        /**
         * Entry point: the SourceType travels in the intent extra and is later forwarded to
         * HearService.
         */
        fun start(context: Context, sourceType: SourceType) {
            val intent = Intent(context, HearActivity::class.java).putExtra(
                KEY_SOURCE_TYPE,
                sourceType,
            )
            context.startActivity(intent)
        }
    }

    inner class HearServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // Assumes the service returns a HearBinder; any other binder type throws here.
            val realBinder = binder as HearService.HearBinder
            viewModel.binderLiveData.value = realBinder
            // The block runs only while the activity is started. It polls every 16 ms until the
            // service reports started, then reveals the controls, hides the loading placeholder
            // and shows the mode fragment. It also starts the countdown if a sleep timer is
            // already running.
            lifecycleScope.launchWhenStarted {
                while (!realBinder.isStarted()) delay(16)
                binding.ibTimer.visibility = View.VISIBLE
                placeHolder.hide()
                showPlayModeFragment()
                if (realBinder.isSleepActive()) handler.sendEmptyMessage(0)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

}
