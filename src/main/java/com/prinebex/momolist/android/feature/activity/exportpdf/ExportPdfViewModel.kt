/*
 * Builds a vocabulary PDF for the screen's entry point and publishes the outcome. convertData
 * turns the PdfEntrance into an ExportSource by loading books, lists or notepad words, dropping
 * familiar words when sortEnabledLiveData is true and applying the saved sort order. exportPdf
 * then renders that source on the IO dispatcher and moves state through Loading to Empty or
 * Result. loadExportPath renders the same source again, saves the file to Downloads and posts the
 * saved path. Both read exportSettingsLiveData and themeColorLiveData, which are never null unless
 * a caller sets them to null.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pdf.table.ColumnMode
import app.pdf.table.ExportSettings
import app.pdf.table.ExportSource
import app.pdf.table.ThemeColor
import com.prinebex.momolist.android.model.SortOrder
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.capitalizeWithSpaces
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.extension.saveFileToDownloads
import com.prinebex.momolist.android.core.extension.toIndexMap
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Display the VM of PDF export page
 */
class ExportPdfViewModel @Keep constructor(application: Application, private val pdfEntrance: PdfEntrance) :
    BaseAndroidViewModel(application) {
    /**
     * Holds the running export so that a new exportPdf call cancels the previous one before
     * starting.
     */
    private var loadJob: Job? = null
    private val dataSource = ExportPdfRepository()

    // Whether the built-in param is display
    val includeAllLiveData = MutableLiveData(false)

    // Layout mode
    val layoutModeLiveData = MutableLiveData(ColumnMode.ONE)

    // Whether the watermark is to be displayed
    val showWatermarkLiveData = MutableLiveData(true)

    // Whether pagination number
    val showPageNumberLiveData = MutableLiveData(true)

    // PDF Related configuration parameters
    val exportSettingsLiveData = MutableLiveData<ExportSettings>(
        ExportSettings.WordTemplate(
            flags = false,
            contentOnly = true,
            includeAll = includeAllLiveData.value ?: false,
            layoutMode = layoutModeLiveData.value ?: ColumnMode.ONE,
        ),
    )

    // Whether words from the local notepad are left out of the export
    val sortEnabledLiveData = MutableLiveData(true)

    // Theme color
    val themeColorLiveData = MutableLiveData(ThemeColor.Green)


    // UI information displayed
    private val stateLiveData = MutableLiveData<UiState>()
    /**
     * Read-only view of stateLiveData for observers.
     */
    val state: LiveData<UiState> = stateLiveData

    private val equipmentUseCase = EquipmentUseCase()
    private val localNotepadUseCase = LocalNotepadUseCase()
    private val vocabularyUseCase = VocabularyUseCase()

    init {
        // The screen starts rendering as soon as the view model is created, using the default
        // settings declared above.
        launchSafely { exportPdf() }
    }


    /**
     * Export PDF document
     */
    fun exportPdf() {
        // Cancelling first means a finished older job cannot overwrite the state of the newest
        // request.
        loadJob?.cancel()
        loadJob = launchSafely {
            stateLiveData.value = UiState.LoadingState
            val data = convertData()
            // Only the Book and List entrances can yield null, so only they ever reach EmptyState.
            if (data == null) {
                stateLiveData.value = UiState.EmptyState
            } else {
                // Rendering runs off the main thread, but the state is set back on the launching
                // context so the LiveData value is assigned directly.
                val file = withContext(Dispatchers.IO) {
                    // Export to catalog
                    PdfExport(BaseApplication.application).invoke(
                        !com.blankj.utilcode.util.AppUtils.isAppDebug(),
                        data,
                        exportSettingsLiveData.value!!,
                        themeColorLiveData.value!!,
                    )
                }
                // The File returned by PdfExport is passed unchanged to observers.
                stateLiveData.value = UiState.ResultState(file)
            }
        }
    }

    /**
     * The result of sorting vocabulary List
     */
    fun sortVocabularies(listId: Int, lsVoc: MutableList<Vocabulary>) {
        // The stored sortOrder is an index into SortOrder.entries, so it must lie between 0 and
        // the entry count minus one, or the lookup throws.
        when (SortOrder.entries[AppConfigProvider.appConfig.sortOrder]) {
            SortOrder.ORDER_ASC_BY_LETTER -> {
                lsVoc.sortBy { it.spelling.lowercase(Locale.ENGLISH) }
            }

            SortOrder.ORDER_ORIGINAL -> {
                // Restores the stored sortOrder of each word, ascending.
                lsVoc.sortWith { v1, v2 -> v1.sortOrder.compareTo(v2.sortOrder) }
            }

            SortOrder.ORDER_UNFAMILIARITY -> {
                // Words with the most clicks come first.
                lsVoc.sortByDescending { it.clicks }
            }

            SortOrder.ORDER_RANDOM -> {
                // If the list has no saved order, or the order is empty, the words keep their
                // current order.
                studyLogUseCase.getListById(listId)?.vocSortOrder?.takeIf { it.isNotEmpty() }
                    ?.let { shuffleList ->
                        // Order the words by their position in the saved shuffle order
                        val uidIndexMap = shuffleList.toIndexMap()
                        // Words whose vocOriginId has no entry get a null key, and sortBy puts
                        // null keys before all indexed words.
                        lsVoc.sortBy { uidIndexMap[it.vocOriginId] }
                    }
            }

            else -> {}
        }
    }

    /**
     * Convert the different data entrances passed in into objects used by PDF to complete printing
     */
    private suspend fun convertData(): ExportSource? {
        return when (pdfEntrance) {
            is PdfEntrance.Book -> {
                // Lists are loaded from the book's list ids, and each list's words are then loaded
                // with the book id.
                val book = dataSource.loadBook(pdfEntrance.bookId)
                val listIds = dataSource.loadListIds(book.bookId)
                val lists = dataSource.loadVocLists(listIds)
                // A list with a null listId throws here.
                lists.forEach { it.lsVoc = vocabularyUseCase.loadListVocs(it.listId!!, book.bookId) }

                if (sortEnabledLiveData.value == true) {
                    val lcpad = localNotepadUseCase.getFamiliarWords()
                    // Familiar words are matched by vocOriginId, not by the word's own id. So a
                    // word stays out of the export if the same origin word appears in any book's
                    // notepad.
                    val origIds = lcpad.map { it.vocOriginId }
                    lists.forEach { vl->
                        vl.lsVoc = vl.lsVoc?.filter { v->
                            !origIds.contains(v.vocOriginId) // Original ID is not contained in the familiar list contained in the list, non-familiar
                        }?.toMutableList()
                    }
                }
                // Lists emptied by the filter are dropped, so one list with a single unfamiliar
                // word is still exported. If every list is empty, the result is null.
                val lst = lists.filter { !it.lsVoc.isNullOrEmpty() }

                if (lst.isEmpty()) null else ExportSource.LearningBook(book.name, lst.toMutableList())
            }

            is PdfEntrance.List -> {
                val list = dataSource.loadVocList(pdfEntrance.listId)
                // Words are loaded, then filtered, then sorted, so the saved order only applies to
                // the words that remain.
                var resultList = vocabularyUseCase.loadVocsForCurrentBook(list.listId!!).toMutableList()

                if (sortEnabledLiveData.value == true) {
                    resultList = localNotepadUseCase.filterFamiliarVocabularies(resultList.toMutableList())
                }

                // Only the List entrance applies sortVocabularies; the Book entrance keeps each
                // list in its loaded order.
                sortVocabularies(list.listId!!, resultList)

                if (resultList.isNotEmpty()) {
                    ExportSource.List(list.listName.capitalizeWithSpaces(), resultList)
                } else null
            }

            is PdfEntrance.Notepad -> {
                val noteBookName =
                    BaseApplication.application.getString(R.string.label_local_notepad)
                // Only the second element of the loaded pair is used. An empty notepad still
                // produces a Book source, never null.
                val result = localNotepadUseCase.loadNotepadVocs().second.toMutableList()
                ExportSource.Book(noteBookName, result)
            }

            is PdfEntrance.Known -> {
                val bookName =
                    BaseApplication.application.getString(R.string.label_familiar_words)
                // Same shape as the notepad case: the second element of loadPage becomes the
                // content, even when it is empty.
                val result = localNotepadUseCase.loadPage().second.toMutableList()
                ExportSource.Book(bookName, result)
            }

            is PdfEntrance.BookVoc -> {
                val book = dataSource.loadBook(pdfEntrance.bookId)
                // Exports exactly the words named by the given origin ids, in the order the
                // repository returns them.
                val voc = dataSource.loadVocabulariesByOriginIds(pdfEntrance.vocOriginIds)
                ExportSource.Book(book.name, voc)
            }
        }
    }

    // Export path
    val pdfPathLiveData = MutableLiveData<String>()
    // Result of the equipment check
    val loadingLiveData = MutableLiveData<Boolean>()
    private val studyLogUseCase = StudyLogManager()

    fun loadEquipmentData() {
        launchSafely {
            // The boolean result of loadEquipments is published as is.
            loadingLiveData.value = equipmentUseCase.loadEquipments()
        }
    }

    /**
     * Export the PDF, save it and publish the saved path
     */
    fun loadExportPath() {
        launchSafely {
            // A loading message is shown for the whole convert, render and save sequence.
            showLoadingMessage(null)

            val data = convertData()
            // When there is nothing to export, no path is posted and observers of pdfPathLiveData
            // get no update.
            if (data != null) {
                val app = BaseApplication.application
                // Save catalog
                val path = withContext(Dispatchers.IO) {
                    // Export to catalog
                    val file = PdfExport(app).invoke(false, data, exportSettingsLiveData.value!!, themeColorLiveData.value!!)
                    // Returns the saved location, which becomes the posted path.
                    app.saveFileToDownloads(file)
                }
                pdfPathLiveData.value = path
            }
            // Runs whether or not a file was saved, so the loading message is closed in both
            // cases.
            dismissLoading()
        }
    }

    /**
     * The three states the screen shows: Loading, Empty, or Result holding the rendered file.
     */
    sealed class UiState {
        data object LoadingState : UiState() {
            override fun toString() = "Loading"
        }

        data object EmptyState : UiState() {
            override fun toString() = "Empty"
        }

        data class ResultState(
            val file: File,
        ) : UiState() {
            override fun toString() = "Result(file=$file)"
        }
    }
}
