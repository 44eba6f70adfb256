/*
 * Shows the treasure-box web page and exports PDFs for it. An id passed to openTreasure goes to
 * the view model, which loads the PDF and publishes a File on pdfLiveData. The observer exports
 * that file and skips null values.
 */
package com.prinebex.momolist.android.feature.activity.url.treasurechest

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.network.ApiConfig
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseWebViewActivity
import com.prinebex.momolist.android.core.extension.exportFile

class TreasureChestActivity : BaseWebViewActivity() {
    /**
     * Loads the PDF with the given id
     */
    override fun openTreasure(id: String) {
        viewModel.loadPdf(id)
    }

    override fun setupTitle() {
        super.setupTitle()
        binding.tvTitle.text = getString(R.string.label_treasure_chest)
    }

    override fun getUrlOrEmpty(): String {
        return treasureBoxUrl
    }

    override fun setupObservers() {
        super.setupObservers()
        viewModel.pdfLiveData.observe(this) { file ->
            if (file == null) {return@observe}
            exportFile(file)
            // reset so the same file is not exported again
            viewModel.pdfLiveData.value = null
        }

    }

    override fun getViewModelList(): List<TreasureChestViewModel> {
        return listOf(viewModel)
    }


    /**
     * Uses the application-wide AndroidViewModel factory, because the view model's constructor
     * takes an Application.
     */
    private val viewModel by viewModels<TreasureChestViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * This is recomputed on every read, so it follows ApiConfig's current base URL.
     */
    val treasureBoxUrl: String
        get() = ApiConfig.getBaseUrl() + "/pages/treasure-box"
}
