/*
 * Imports a user-picked Excel or text word list as a custom book and exposes the import screen's
 * state as LiveData. importBook drives the flow: it copies the content Uri into a cache file,
 * uploads it through the repository according to the file type, saves the returned custom book,
 * then matches the first chapter's spellings against exact vocabularies and sends their
 * interpretations. loadInitialState runs at construction and checkImportedBooks runs on demand;
 * each sets screen flags from the repository and the equipment use case inside launchSafely.
 */
package com.prinebex.momolist.android.feature.activity.setting.receiveexcel

import android.app.Application
import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.remote.entites.params.InsertOrUpdateMyInterpretationsBody
import com.prinebex.momolist.android.core.data.remote.entites.response.AddExcelWordBookResult
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.CustomBook
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.backup.BackUpUseCase
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReceiveExcelViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = ReceiveExcelRepository()

    private val importResult = MutableLiveData<AddExcelWordBookResult>()
    fun getImportResult() = importResult

    private val importing = MutableLiveData<Boolean>()
    fun getImportingLiveData(): LiveData<Boolean> = importing

    private val backUpUseCase = BackUpUseCase()

    val queryUseCase = QueryUseCase()

    private val hasBooks = MutableLiveData<Boolean>()
    fun getHasBooksLiveData(): LiveData<Boolean> = hasBooks

    private val needsSetup = MutableLiveData<Boolean>()
    fun getNeedsSetupLiveData(): LiveData<Boolean> = needsSetup

    /**
     * Kotlin runs initializers in declaration order, so properties declared below this block are
     * not yet set when it runs; loadInitialState must only use members declared above it.
     */
    init {
        loadInitialState()
    }

    private val importBookUseCase = EquipmentUseCase()
    private val importState = MutableLiveData<EquipmentUseCase.EquipmentState>()
    fun getImportState(): MutableLiveData<EquipmentUseCase.EquipmentState> = importState

    private val showWarning = MutableLiveData<Boolean>()
    fun getShowWarning(): MutableLiveData<Boolean> = showWarning


    /**
     * Looked up from the application on every access instead of being held by the ViewModel.
     */
    private val resolver: ContentResolver
        get() = Utils.getApp().contentResolver


    /**
     * Returns the cache copy together with the import result, and the caller must delete the file
     * once it is no longer needed.
     */
    suspend fun importFile(
        uri: Uri,
        fileName: String,
        fileType: EquipmentUseCase.FileType
    ): Pair<File, AddExcelWordBookResult> {//返回临时文件和导入结果
        val cacheDir = BaseApplication.application.cacheDir
        val mirrorFile = File(cacheDir, fileName)
        // Rejects names that resolve outside the cache directory; for example "../x" resolves to
        // the cache directory's parent, whose canonical path does not start with the cache path
        // plus a separator, so the call throws.
        if (!mirrorFile.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $fileName")
        }
        // Removes a leftover copy with the same name so the new copy starts from an empty file.
        if (mirrorFile.exists()) {
            mirrorFile.delete()
        }

        withContext(Dispatchers.IO) {
            copyUriToPath(uri, mirrorFile.path)
        }
        lateinit var result: BaseResponse<AddExcelWordBookResult>
        // Any file type other than EXCEL is uploaded as plain text.
        result = when (fileType) {
            EquipmentUseCase.FileType.EXCEL -> repository.uploadExcelFile(mirrorFile)
            else -> repository.uploadTxtFile(mirrorFile)
        }
        val importResult = result.data
        repository.saveCustomBook(importResult.customBook)
        return Pair(mirrorFile, importResult)
    }

    /**
     * Only the first chapter is used, so a book with no chapters makes chapters[0] throw.
     */
    suspend fun updateInterpretations(importResult: AddExcelWordBookResult) {
        val spellings = mutableListOf<String>()
        val chapter = importResult.customBook.chapters[0]
        val spellingMap = mutableMapOf<String, CustomBook.Chapter.Voc>()
        // If a spelling appears twice, the later voc replaces the earlier one in the map, while
        // the spellings list keeps both entries.
        chapter.vocs.forEach { spellingMap[it.spelling] = it }
        spellings.addAll(chapter.vocs.map { it.spelling })
       val vocabularies = queryUseCase.getExactVocsBySpellings(spellings).vocabularies
        // Vocabularies whose spelling has no entry in the map are dropped. For example, if the
        // vocs are "apple" and "pear" and the query returns only apple, one interpretation is
        // sent, tagged "IMPORTED".
        val interpretationsData = vocabularies.mapNotNull {
            spellingMap[it.vocabulary.spelling]?.let { voc ->
                InsertOrUpdateMyInterpretationsBody.Interpretation(
                    it.vocabulary.id,
                    voc.interpretation,
                    "IMPORTED"
                )
            }
        }
        repository.updateMyInterpretations(InsertOrUpdateMyInterpretationsBody(interpretationsData))
    }

    /**
     * Sets at most one flag per run, checked in this order: no users sets hasBooks to false, an
     * empty current book id sets needsSetup to true, and otherwise importing is set to true.
     */
    private fun loadInitialState() {
        launchSafely {
            val users = repository.loadUsers()
            if (users.isEmpty()) {
                hasBooks.value = false
                return@launchSafely
            }
            val currentBookId = AppConfigProvider.appConfig.currentBookId
            if (currentBookId.isEmpty()) {
                needsSetup.value = true
                return@launchSafely
            }
            importing.value = true
        }
    }

    fun setImporting(status: Boolean) {
        importing.value = status
    }

    /**
     * For xlsx, a warning shows when the equipment count exceeds the number of custom books (3
     * against 2 books warns). With 2 against 2, the state becomes Limit if equipment is not ready,
     * or Full if it is. For plain text, readiness alone chooses between a warning and Locked.
     */
    fun checkImportedBooks(
    mimeTypes: ImportFileType
    ) {
        launchSafely {
            val customBooks = repository.loadCustomBooks()
            val hasImported = importBookUseCase.isEquipmentReady()
            when (mimeTypes) {
                is ImportFileType.ExcelXlsx -> {
                    if (importBookUseCase.getEquipmentCount() > customBooks.size) {
                        showWarning.value = true
                    } else {
                        if (!hasImported) {
                            importState.value = EquipmentUseCase.EquipmentState.Limit
                        } else {
                            importState.value = EquipmentUseCase.EquipmentState.Full
                        }
                    }
                }

                is ImportFileType.TextPlain -> {
                    if (hasImported) {
                        showWarning.value = true
                    } else {
                        importState.value = EquipmentUseCase.EquipmentState.Locked
                    }
                }
            }
        }
    }

    /**
     * Any Throwable raised while opening or copying is printed and turned into false instead of
     * being thrown.
     */
    private fun copyUriToPath(uri: Uri, mirrorPath: String): Boolean {
        return try {
            val inputStream: InputStream? = resolver.openInputStream(uri)
            inputStream.use { FileIOUtils.writeFileFromIS(mirrorPath, it) }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }

    /**
     * The loading text changes between the upload step and the interpretation step. The cache file
     * is deleted only after both steps finish, and the result is posted before the loading dialog
     * closes.
     */
    fun importBook(uri: Uri, fileName: String, fileType: EquipmentUseCase.FileType) {
        launchSafely {
            showLoadingMessage(BaseApplication.application.getString(R.string.label_creating_custom_book))
            val (mirrorFile, importResult) = importFile(
                uri = uri, fileName = fileName, fileType = fileType
            )
            updateLoadingMessage(BaseApplication.application.getString(R.string.label_updating_interpretations))
            updateInterpretations(importResult)
            mirrorFile.delete()
            this@ReceiveExcelViewModel.importResult.value = importResult
            dismissLoading()
        }
    }
}
