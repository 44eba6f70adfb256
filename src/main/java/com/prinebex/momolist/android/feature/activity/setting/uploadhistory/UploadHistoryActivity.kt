/*
 * Shows the list of backup records that UploadHistoryViewModel fetches, and lets the user restore
 * one of them. initView sets up the toolbar and list, then subscribes to three LiveData streams
 * and makes the loading panel a retry button that calls loadBackups. A non-null loading value
 * starts a spinning icon; a backups value stops it, hides the panel and fills the adapter; network
 * errors from the base class turn the panel into a tap-to-retry hint. Tapping a row opens a
 * confirmation dialog whose download button calls restoreBackup, and backupResult then either
 * broadcasts an update and closes the screen or shows an error dialog.
 */
package com.prinebex.momolist.android.feature.activity.setting.uploadhistory

import com.google.gson.internal.bind.util.ISO8601Utils
import org.greenrobot.eventbus.EventBus
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.remote.entites.response.Backup
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.extension.themeColorText
import com.prinebex.momolist.android.core.utils.DateUtils
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityUploadHistoryBinding
import com.prinebex.momolist.android.databinding.ItemUploadHistoryBinding
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpStatus
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import app.ui.ext.setImageRes
import app.ui.ext.show
import java.text.ParsePosition
import java.text.SimpleDateFormat

class UploadHistoryActivity : BaseVBActivity<ActivityUploadHistoryBinding>() {

    /**
     * The view model is created through the factory built from the application, rather than the
     * default factory.
     */
    val viewModel by viewModels<UploadHistoryViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    override fun getViewModelList() = listOf(viewModel)

    /**
     * Lazy, so createBinding and every view access in this class share one inflated instance;
     * inflating a second copy would give views that are never on screen.
     */
    val binding: ActivityUploadHistoryBinding by lazy {
        ActivityUploadHistoryBinding.inflate(layoutInflater)
    }
    override fun createBinding() = binding

    /**
     * Assigned only by startLoadingAnimation. hideLoading and showFetchFailed cancel it only
     * when it is initialized, since a backups or error callback can arrive without a loading
     * emission.
     */
    lateinit var animator: ObjectAnimator

    private val adapter = UploadHistoryAdapter()

    /**
     * setupViews runs before observeData, so the toolbar and the list adapter are already wired
     * when the first LiveData value is delivered.
     */
    override fun initView() {
        setupViews()
        observeData()
        setupRetryListener()
    }

    /**
     * Each of the three error callbacks runs the base handling first and then switches the loading
     * panel into its tap-to-retry state.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        super.onApiError(netWorkException)
        showFetchFailed()
    }

    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        super.onConnectError(netWorkException)
        showFetchFailed()
    }

    override fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        super.onUnknownError(netWorkException)
        showFetchFailed()
    }

    /**
     * The panel is hidden only here, after backups arrive; the failure path keeps it visible so it
     * can act as the retry target.
     */
    private fun hideLoading() {
        if (::animator.isInitialized) animator.cancel()
        binding.clLoadingView.isVisible = false
    }

    private fun setupRetryListener() {
        // Taps only reach this listener while the panel is enabled: showLoading disables it and
        // showFetchFailed enables it again, so repeated taps cannot start parallel loads.
        binding.clLoadingView.setOnClickListener {
            viewModel.loadBackups()
        }
    }

    private fun observeData() {
        with(viewModel) {
            backupResult.observe(this@UploadHistoryActivity) {
                // Success and Empty both count as a finished restore. The UPDATED_LEARNING_BOOK
                // event is posted before finish() so EventBus subscribers elsewhere can refresh.
                // Status values other than these three are ignored.
                if (it is BackUpStatus.Success || it == BackUpStatus.Empty) {
                    showToast(getString(R.string.label_restore_success))
                    EventBus.getDefault().post(
                        MessageEvent(MessageType.UPDATED_LEARNING_BOOK)
                    )
                    finish()
                } else if (it is BackUpStatus.Error) {
                    OperationDialog.Builder(this@UploadHistoryActivity)
                        .setTitle(R.string.dialog_restore_history_error_title)
                        .setMessage(R.string.dialog_restore_history_error_message)
                        .setCenterButton(R.string.label_sure)
                        .create()
                        .show()
                }
            }
            loading.observe(this@UploadHistoryActivity) {
                // Resetting loading to null consumes the signal, so a re-delivered last value (for
                // example after re-subscription) does not restart the spinner. The null emission
                // that the reset itself triggers is skipped by this check.
                if (it != null) {
                    showLoading()
                    viewModel.loading.value = null
                }
            }
            // The list from the view model replaces the adapter contents as a whole.
            backups.observe(this@UploadHistoryActivity) {
                hideLoading()
                adapter.submitList(it)
            }
        }
    }

    private fun setupViews() {
        with(binding) {
            toolbarBinding.startIcon.apply {
                setImageRes(this@UploadHistoryActivity, R.drawable.ic_back)
                show()
                setOnClickListener {
                    finish()
                }
            }
            toolbarBinding.titleContent.text = getString(R.string.label_data_upload_record)
            uploadHistoryList.setHasFixedSize(true)
            // The lambda's adapter parameter shadows the field, and its items list supplies the
            // tapped Backup.
            adapter.setOnItemClickListener { adapter, _, position ->
                showRestoreDialog(adapter.items[position])
            }
            uploadHistoryList.adapter = adapter
        }
    }

    private fun showFetchFailed() {
        // The panel stays visible with the failure text, and enabling it re-arms the retry
        // listener from setupRetryListener.
        if (::animator.isInitialized) with(animator) {
            cancel()
        }
        binding.apply {
            hintText.text = this@UploadHistoryActivity.getString(R.string.label_fetching_data_failed_click_to_fetch_again)
            clLoadingView.apply {
                isEnabled = true
                isClickable = true
                isFocusable = true
            }
        }
    }

    private fun showLoading() {
        startLoadingAnimation()
        binding.clLoadingView.isEnabled = false
        binding.hintText.text = getString(R.string.label_fetching_data)
    }

    /**
     * Each call builds a fresh animator and stores it in the field. It turns loadingIcon from 0 to
     * 360 degrees every 2000 ms and repeats from 0 until cancel() is called.
     */
    private fun startLoadingAnimation() {
        animator = ObjectAnimator.ofFloat(binding.loadingIcon, "rotation", 0f, 360f)
        with(animator) {
            duration = 2000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            start()
        }
    }

    private fun showRestoreDialog(backup: Backup) {
        // The message is the prefix text, then createdTime reformatted by DateUtils and shown in
        // the theme color, then the suffix. Tapping outside the dialog dismisses it, the same as
        // Cancel.
        OperationDialog.Builder(this@UploadHistoryActivity)
            .setTitle(getString(R.string.label_restore_study_data))
            .setMessage(
                SpannableStringBuilder(getString(R.string.label_restore_data_tips_prefix))
                    .append(
                        DateUtils.reformatDate(
                            backup.createdTime, "yyyy.MM.dd kk:mm"
                        ).themeColorText(this@UploadHistoryActivity)
                    )
                    .append(getString(R.string.label_restore_data_tips_suffix))
            )
            .setLeftButton(
                getString(R.string.label_cancel),
                resolveThemeColor(R.attr.mainTextColor)
            )
            .setRightButton(
                getString(R.string.label_download),
                resolveThemeColor(R.attr.themeColor),
            ) {
                // The outcome does not come back here; it arrives asynchronously through the
                // backupResult observer.
                viewModel.restoreBackup(backup)
            }
            .setCanceledOnTouchOutside(true)
            .create()
            .show()

    }

    /**
     * Declared as an inner class so the binding code can call the activity's getString for the
     * format strings.
     */
    inner class UploadHistoryAdapter : BaseQuickAdapter<Backup, UploadHistoryAdapter.VH>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): UploadHistoryAdapter.VH {
            return VH(parent)
        }

        /**
         * A null item leaves the recycled row as it is. The row at absolute position 0 uses the
         * theme color for both texts, and every other row uses the main and secondary text colors.
         */
        override fun onBindViewHolder(holder: VH, position: Int, item: Backup?) {
            item ?: return
            with(holder.binding) {
                timeText.apply {
                    setTextColor(
                        if (holder.absoluteAdapterPosition == 0) {
                            context.resolveThemeColor(R.attr.themeColor)
                        } else {
                            context.resolveThemeColor(R.attr.mainTextColor)
                        }
                    )
                    // ISO8601Utils.parse reads createdTime starting at index 0 and throws
                    // ParseException on malformed text. The result is printed in the device's
                    // default time zone, and a new SimpleDateFormat is built on every bind.
                    text = SimpleDateFormat("yyyy.MM.dd HH:mm").format(
                        ISO8601Utils.parse(
                            item.createdTime,
                            ParsePosition(0)
                        )
                    )
                }
                infoText.apply {
                    setTextColor(
                        if (holder.absoluteAdapterPosition == 0) {
                            context.resolveThemeColor(R.attr.themeColor)
                        } else {
                            context.resolveThemeColor(R.attr.secondTextColor)
                        }
                    )
                    // Book names longer than 8 characters are shortened with an ellipsis
                    val learningBookName = (item.bookName ?: "").let { bookName ->
                        bookName.takeIf { it.length > 8 }
                            ?.let { "${it.substring(0, 8)}..." } ?: bookName
                    }
                    // Parts are joined with " / ". For example, the 14-character name
                    // "VocabularyBook" becomes "Vocabula...", while a name of exactly 8 characters
                    // is kept whole, and a null name becomes an empty first part.
                    text =
                        "$learningBookName / ${getString(R.string.format_clock_in, item.day)} / ${
                            getString(
                                R.string.format_device,
                                item.device
                            )
                        }"
                }
            }
        }

        /**
         * The binding is inflated from the parent's context with attachToRoot false, because
         * RecyclerView attaches the root view itself.
         */
        inner class VH(
            parent: ViewGroup,
            val binding: ItemUploadHistoryBinding =
                ItemUploadHistoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        ) : RecyclerView.ViewHolder(binding.root) {
        }

    }
}
