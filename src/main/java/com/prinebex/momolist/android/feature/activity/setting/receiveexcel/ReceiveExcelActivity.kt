/*
 * Takes a file shared into the app, either as an EXTRA_STREAM URI or as intent data, and runs its
 * import through ReceiveExcelViewModel. The activity only reacts to the view model's LiveData
 * streams: setup and book checks, a storage permission gate before checkImportedBooks, equipment
 * states that block the import, a warning that opens the confirmation dialog, and the final
 * result. Confirming calls importBook with the URI, its display name and a TXT or EXCEL type taken
 * from the intent's MIME type. Nearly every dialog button, cancel path and error callback ends by
 * finishing the activity.
 */
package com.prinebex.momolist.android.feature.activity.setting.receiveexcel

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.StringUtils
import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.getFileName
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityReceiveExcelBinding
import com.prinebex.momolist.android.feature.activity.bookselect.BookSelectActivity
import com.prinebex.momolist.android.feature.activity.splash.SplashActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException

class ReceiveExcelActivity : BaseVBActivity<ActivityReceiveExcelBinding>() {

    /**
     * Inflated lazily so createBinding hands the base class the same binding instance on every
     * call.
     */
    private val binding by lazy { ActivityReceiveExcelBinding.inflate(layoutInflater) }

    private val viewModel: ReceiveExcelViewModel by viewModels()

    override fun createBinding(): ActivityReceiveExcelBinding = binding

    override fun getViewModelList(): ArrayList<ReceiveExcelViewModel> =
        arrayListOf(viewModel)

    /**
     * One array serves both the isGranted check and the runtime request, spread into varargs with
     * *.
     */
    private val permissions by lazy { arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE) }

    override fun initView() {
        // The emitted value is ignored: any emission sends the user to BookSelectActivity and
        // closes this screen.
        viewModel.getNeedsSetupLiveData().observe(this) {
            startActivity(Intent(this, BookSelectActivity::class.java))
            finish()
        }

        // The confirmation dialog, and therefore importBook, is reached only through an emission
        // here.
        viewModel.getShowWarning().observe(this) {
            showImportConfirm()
        }

        // Each listed state shows a dialog that outside touches cannot dismiss, and its buttons
        // and cancel close the activity; any other state matches no branch and nothing is shown.
        viewModel.getImportState().observe(this) {
            when (it) {
                EquipmentUseCase.EquipmentState.Locked -> {
                    OperationDialog.Builder(this)
                        .setTitle(R.string.label_equipment_is_not_unlocked)
                        .setMessage(R.string.dialog_txt_import_tips)
                        .setLeftButton(
                            R.string.label_i_will_think_again,
                            resolveThemeColor(R.attr.mainTextColor)
                        ) { finish() }
                        .setRightButton(R.string.label_unlock_immediately) { finish() }
                        .setOnCancelListener { finish() }
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show()
                }
                EquipmentUseCase.EquipmentState.Limit -> {
                    OperationDialog.Builder(this)
                        .setTitle(R.string.label_reach_import_book_num_limit_title)
                        .setMessage(getString(R.string.format_reach_import_book_num_limit_and_unlock_tips, 3))
                        .setLeftButton(R.string.label_delete) { finish() }
                        .setRightButton(R.string.label_to_unlock) { finish() }
                        .setOnCancelListener { finish() }
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show()
                }
                EquipmentUseCase.EquipmentState.Full -> {
                    OperationDialog.Builder(this)
                        .setTitle(R.string.label_reach_import_book_num_limit_title)
                        .setMessage(getString(R.string.format_reach_import_book_num_limit_tips, 10))
                        .setLeftButton(R.string.label_cancel)
                        .setRightButton(R.string.label_delete) { finish() }
                        .setOnCancelListener { finish() }
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show()
                }
            }
        }

        // A false value shows a toast telling the user to log in first, then restarts the app at
        // SplashActivity; finish() only schedules the close, so startActivity after it still
        // launches.
        viewModel.getHasBooksLiveData().observe(this) {
            if (!it) {
                showToast(getString(R.string.label_please_log_in_the_app_first_then_import_file))
                finish()
                startActivity(Intent(this, SplashActivity::class.java))
            }
        }

        // Only true acts here, and setImporting(false) afterwards resets the flag so a later true
        // emission triggers the check again.
        viewModel.getImportingLiveData().observe(this) {
            if (it) {
                if (!PermissionUtils.isGranted(*permissions)) {
                    // Without read permission, an explanation dialog comes first; its button
                    // starts the runtime request through requestPermissions, while cancelling
                    // closes the screen.
                    OperationDialog.Builder(this)
                        .setTitle(R.string.label_need_require_permission)
                        .setMessage(R.string.label_need_require_permission_tips)
                        .setCenterButton(getString(R.string.label_sure)) { requestPermissions() }
                        .setOnCancelListener { finish() }
                        .setCanceledOnTouchOutside(false)
                        .create()
                        .show()
                } else {
                    // When the intent has no MIME type, the observer returns at this point, so the
                    // reset of the importing flag below does not run.
                    viewModel.checkImportedBooks(intentFileType ?: return@observe)
                }
                viewModel.setImporting(false)
            }
        }

        viewModel.getImportResult().observe(this) {
            // Null is the cleared state written back below, so a new observer receiving the last
            // value does not show the result dialog a second time.
            if (it == null) {
                return@observe
            }
            // The dialog formats the counts of imported and ignored entries into the message, and
            // it cannot be cancelled, so only its button closes the screen.
            OperationDialog.Builder(this)
                .setTitle(R.string.label_import_success)
                .setMessage(
                    getString(R.string.dialog_import_result_message, it.vocCount, it.ignoreVocCount)
                )
                .setCenterButton(
                    R.string.label_sure,
                    resolveThemeColor(R.attr.mainTextColor)
                ) {
                    finish()
                }
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .create()
                .show()
            // Setting value directly is allowed because LiveData observers run on the main thread.
            viewModel.getImportResult().value = null
        }
    }

    private fun requestPermissions() {
        // When the permission is granted, the same checkImportedBooks path runs as when permission
        // was already held; a missing file type skips it silently.
        PermissionUtils.permission(*permissions)
            .callback(object : PermissionUtils.FullCallback {
                override fun onGranted(granted: MutableList<String>) {
                    intentFileType?.let {
                        viewModel.checkImportedBooks(it)
                    }
                }

                override fun onDenied(deniedForever: MutableList<String>, denied: MutableList<String>) {
                    // Posted to the main looper so the toast and finish() run on the UI thread,
                    // whichever thread delivers the callback.
                    Handler(Looper.getMainLooper()).post {
                        ToastUtils.showShort(StringUtils.getString(R.string.label_no_access_to_system_files))
                        finish()
                    }
                }
            })
            .request()
    }

    override fun onApiError(netWorkException: NetworkException.ApiError) {
        val title = getString(R.string.label_import_fail)
        // Known error codes map to dedicated dialogs and each branch returns; any other code falls
        // through to the generic dialog at the end.
        when (netWorkException.body.code) {
            "custombook_columns_exceeded" -> {
                // The column error uses the two-button dialog that also offers the import
                // tutorial.
                showErrorDialog(
                    getString(R.string.label_custombook_columns_exceeded_title),
                    getString(R.string.label_custombook_columns_exceeded_tips)
                )
                return
            }

            "custombook_max_vocs_exceeded" -> {
                showMessageDialog(title, getString(R.string.label_custombook_max_vocs_exceeded))
                return
            }

            "custombook_not_enough_vocs" -> {
                // Too few entries: the left button closes, and the right one opens a help page in
                // UrlActivity before finishing.
                OperationDialog.Builder(this)
                    .setTitle(R.string.label_import_fail)
                    .setMessage(R.string.dialog_import_fail_tips)
                    .setLeftButton(
                        R.string.label_close,
                        resolveThemeColor(R.attr.mainTextColor)
                    ) {
                        finish()
                    }
                    .setRightButton(
                        getString(R.string.label_check_out_solutions),
                        resolveThemeColor(R.attr.themeColor)
                    ) {
                        // Shadows the outer title, so the help page is titled with the button
                        // label rather than the failure title.
                        val title = getString(R.string.label_check_out_solutions)
                        val url =
                            UrlActivity.getFullUrl("/pages/help-center/detail?id=6507c6328fcbb3b3e76704e4")
                        UrlActivity.start(this@ReceiveExcelActivity, title, url)
                        finish()
                    }
                    .setCanceledOnTouchOutside(false)
                    .setOnCancelListener { finish() }
                    .create()
                    .show()
                return
            }

            "custombook_failed_to_load_excel" -> {
                showMessageDialog(
                    getString(R.string.label_custombook_failed_to_load_excel_title),
                    getString(R.string.label_custombook_failed_to_load_excel_tips)
                )
                return
            }
        }
        // The fallback for unrecognized codes shows the server's own message under the generic
        // failure title.
        showMessageDialog(title, netWorkException.body.message)
    }

    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        // The base class handles the error first; this screen then closes because the import
        // cannot continue.
        super.onConnectError(netWorkException)
        finish()
    }

    override fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        super.onUnknownError(netWorkException)
        finish()
    }

    /**
     * Both buttons and cancel finish the activity; the right button also opens the import tutorial
     * page in UrlActivity.
     */
    private fun showErrorDialog(title: String, msg: String) {
        OperationDialog.Builder(this)
            .setTitle(title)
            .setMessage(msg)
            .setLeftButton(
                getString(R.string.label_sure),
                resolveThemeColor(R.attr.mainTextColor)
            ) {
                finish()
            }
            .setRightButton(getString(R.string.label_view_the_import_tutorial)) {
                finish()
                UrlActivity.start(
                    this@ReceiveExcelActivity,
                    getString(R.string.label_import_external_file),
                    UrlActivity.getFullUrl("/pages/help-center/import-file-help")
                )
            }
            .setOnCancelListener { finish() }
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }

    private fun showImportConfirm() {
        // EXTRA_STREAM, as sent by share intents, is tried first, then the data string of a view
        // intent; when neither is present the activity finishes and no dialog is shown.
        val fileUri =
            IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                ?: intent.dataString?.let { Uri.parse(it) }
                ?: run {
                    finish()
                    return
                }
        val path = UriUtils.uri2File(fileUri)
        val fileSize = FileUtils.getLength(path)
        // The display name comes from the getFileName extension on the URI and is passed to
        // importBook along with the URI.
        val fileName = fileUri.getFileName(this)

        OperationDialog.Builder(this)
            .setTitle(getString(R.string.label_import_tips))
            .setMessage(getString(R.string.label_import_tips_mes))
            .setLeftButton(
                getString(R.string.label_cancel),
                resolveThemeColor(R.attr.mainTextColor)
            ) {
                finish()
            }
            .setRightButton(getString(R.string.label_import)) {
                // Only an ImportFileType.TextPlain result gives FileType.TXT; every other type,
                // null included, is sent as EXCEL.
                viewModel.importBook(
                    fileUri,
                    fileName,
                    if (intentFileType is ImportFileType.TextPlain) EquipmentUseCase.FileType.TXT else EquipmentUseCase.FileType.EXCEL
                )
            }
            .setOnCancelListener { finish() }
            .setCanceledOnTouchOutside(false)
            .create()
            .show()
    }

    /**
     * Single-button message dialog where the button and a cancel both close the activity, so an
     * error ends the import screen.
     */
    private fun showMessageDialog(title: String, tips: String) {
        OperationDialog.Builder(this)
            .setTitle(title)
            .setMessage(tips)
            .setCenterButton(getString(R.string.label_sure)) {
                finish()
            }
            .setCanceledOnTouchOutside(false)
            .setOnCancelListener { finish() }
            .create()
            .show()
    }

    /**
     * Recomputed from intent.type on every access: null when the intent carries no MIME type,
     * otherwise whatever ImportFileType.fromMimeType returns for it.
     */
    val intentFileType: ImportFileType?
        get() =
            intent.type?.let {
                ImportFileType.fromMimeType(it)
            }
}
