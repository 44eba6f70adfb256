/*
 * Shows a generated PDF preview and lets the user choose a template and options before exporting.
 * Launcher starts the activity with a PdfEntrance extra, and the lazily created ExportPdfViewModel
 * receives it through its factory. A tab change or a change in one of the view model's option
 * LiveData values rebuilds an ExportSettings object in publishTemplate from the selected tab's
 * title and the current options, then calls exportPdf. The checkbox calls exportPdf without
 * rebuilding the template. The resulting UiState decides whether the PDF view, a progress bar or
 * an empty hint is visible, while a bottom sheet holding the controls drives the arrow rotation
 * and the export bar's offset.
 */
package com.prinebex.momolist.android.feature.activity.exportpdf

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.pdf.table.ExportSettings
import app.pdf.table.ColumnMode
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.ActivityExportPdfBinding
import com.prinebex.momolist.android.feature.activity.pdf.PdfEntrance
import com.prinebex.momolist.android.feature.activity.pdf.preview.CustomScrollHandle
import com.prinebex.momolist.android.feature.activity.url.UrlActivity

class ExportPdfActivity : BaseVBActivity<ActivityExportPdfBinding>() {
    /**
     * Inflated once on first use; createBinding hands the base class this same instance, so every
     * binding reference here points at the views on screen.
     */
    private val binding by lazy { ActivityExportPdfBinding.inflate(layoutInflater) }

    override fun getViewModel() = pdfViewModel

    override fun createBinding() = binding

    /**
     * The factory is built on first access, which happens in observeViewModel during initView, so
     * the intent must already carry the entrance extra by then.
     */
    private val pdfViewModel by viewModels<ExportPdfViewModel> { BaseViewModelFactory(application, entrance!!) }

    private val pagerAdapter by lazy { PagerAdapter(this) }

    /**
     * Observers are registered before the listeners and views exist. Any observer that fires
     * straight away sees no selected tab yet, so it publishes the table template.
     */
    override fun initView() {
        observeViewModel()
        initListeners()
        initViews()
    }

    /**
     * The value is the gap between the container's bottom and the sheet's bottom edge. With a
     * container of 2000, a sheet of 800 and a top of 1200 the gap is 0. With a top of 1700 it is
     * -500, so clExport moves up 500 and stays level with the container's bottom.
     */
    private fun updateBottomSheetOffset() {
        val alpha =
            binding.coordinatorLayout.height - binding.bottomSheet.height - binding.bottomSheet.top
        binding.clExport.translationY = alpha.toFloat()
    }

    private val entrance by lazy {
        // Reads the extra under the same key that Launcher.start writes. It is null if the
        // activity was started without it.
        IntentCompat.getParcelableExtra(intent, "KEY_ENTRANCE", PdfEntrance::class.java)
    }

    private fun initListeners() {
        // Stores the sort flag, then regenerates the PDF with the current template. Unlike the
        // option observers, it does not republish the settings.
        binding.cbFilterFamiliarWords.setOnCheckedChangeListener { _, isChecked ->
            pdfViewModel.sortEnabledLiveData.value = isChecked
            pdfViewModel.exportPdf()
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab title picks the template in publishTemplate. A null tab or title becomes
                // an empty string, which falls through to the table template.
                publishTemplate(tab?.text?.toString().orEmpty())
                pdfViewModel.exportPdf()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

        })

        binding.btExport.setOnClickListener {
            // Only triggers the load. Its boolean result comes back through loadingLiveData, whose
            // observer decides what happens next.
            pdfViewModel.loadEquipmentData()
        }

        binding.ivDirection.setOnClickListener {
            // Only the two settled states toggle. A tap while the sheet is dragging or settling
            // does nothing.
            when (BottomSheetBehavior.from(binding.bottomSheet).state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        with(BottomSheetBehavior.from(binding.bottomSheet)) {
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                // The export bar offset is recalculated on every frame of the drag. slideOffset
                // runs from 0 when collapsed to 1 when expanded, so the arrow turns from 180 to 0
                // degrees; at 0.5 it points at 90. Negative offsets, moving toward hidden, leave
                // the arrow alone.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    updateBottomSheetOffset()
                    if (slideOffset >= 0) {
                        binding.ivDirection.rotation = 180 * (1 - slideOffset)
                    }
                }

                // Snaps the arrow to its final angle once the sheet settles, in case the last
                // onSlide call did not land exactly on 0 or 1.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            binding.ivDirection.rotation = 180f
                        }

                        BottomSheetBehavior.STATE_EXPANDED -> {
                            binding.ivDirection.rotation = 0f
                        }
                    }
                }

            })
        }
    }

    private fun observeViewModel() {
        // These five observers all do the same thing: they rebuild the settings from the tab shown
        // now and regenerate the PDF, so any option change shows up in the preview.
        pdfViewModel.themeColorLiveData.observe(this) {
            publishTemplate(selectedTabText)
            pdfViewModel.exportPdf()
        }
        pdfViewModel.includeAllLiveData.observe(this) {
            publishTemplate(selectedTabText)
            pdfViewModel.exportPdf()
        }
        pdfViewModel.layoutModeLiveData.observe(this) {
            publishTemplate(selectedTabText)
            pdfViewModel.exportPdf()
        }
        pdfViewModel.showWatermarkLiveData.observe(this) {
            publishTemplate(selectedTabText)
            pdfViewModel.exportPdf()
        }
        pdfViewModel.showPageNumberLiveData.observe(this) {
            publishTemplate(selectedTabText)
            pdfViewModel.exportPdf()
        }
        pdfViewModel.pdfPathLiveData.observe(this) {
            // Reset to null after use so the toast shows once per export and not again when the
            // observer is attached anew with the stored value.
            it ?: return@observe
            pdfViewModel.pdfPathLiveData.value = null
            Toast.makeText(this, "已导出，可在「文件管理-最近」查看", Toast.LENGTH_LONG).show()
        }
        pdfViewModel.loadingLiveData.observe(this) {
            // Null marks a result that has already been handled. True goes on to fetch the export
            // path; false opens the web page in a dialog. The value is then cleared so neither
            // action runs twice.
            if (it == null) return@observe
            if (it) {
                pdfViewModel.loadExportPath()
            } else {
                WebViewDialogFragment
                    .newInstance(UrlActivity.getFullUrl("/pages/equipments/equip/PDF 导出?open_mode=2"))
                    .show(supportFragmentManager , null)
            }
            pdfViewModel.loadingLiveData.value = null
        }

        pdfViewModel.state.observe(this) { state ->
            when (state) {
                is ExportPdfViewModel.UiState.ResultState -> {
                    binding.pdfView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.tvEmptyHint.visibility = View.GONE
                    // Each ResultState loads its file into the viewer again with a new scroll
                    // handle, replacing the previous preview.
                    binding.pdfView.fromFile(state.file)
                        .scrollHandle(CustomScrollHandle(this))
                        .load()
                }

                is ExportPdfViewModel.UiState.LoadingState -> {
                    binding.pdfView.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.tvEmptyHint.visibility = View.GONE
                }

                is ExportPdfViewModel.UiState.EmptyState -> {
                    binding.pdfView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.tvEmptyHint.visibility = View.VISIBLE

                    binding.tvEmptyHint.text = getString(R.string.label_pdf_empty_hint)
                }
            }
        }
    }

    private fun initViews() {
        // The sheet starts expanded so the options are visible straight away.
        BottomSheetBehavior.from(binding.bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        // Defaults to checked when the view model holds no value. Listeners are already attached,
        // so if this changes the checkbox state, its listener writes the value back and triggers
        // an export.
        binding.cbFilterFamiliarWords.isChecked = pdfViewModel.sortEnabledLiveData.value ?: true

        binding.toolbar.run {
            startIcon.run {
                setImageRes(this@ExportPdfActivity, R.drawable.ic_back)
                show()
                setOnClickListener { finish() }
            }
            titleContent.text = getString(R.string.label_preview_pdf)
            subTitle.run {
                text = getString(R.string.label_preview_pdf_sub_title)
                show()
            }

            endIcon.run {
                setImageRes(this@ExportPdfActivity, R.drawable.ic_more_24)
                visibility =
                    if (entrance is PdfEntrance.Book || entrance is PdfEntrance.List) View.VISIBLE else View.GONE
                setOnClickListener {
                    binding.cvFilterFamiliarWords.visibility =
                        if (binding.cvFilterFamiliarWords.visibility == View.VISIBLE) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                }
            }
        }

        binding.viewPager2.run {
            // The order here fixes the tab order. Each title is the same string resource that
            // publishTemplate compares against, so changing a title changes which template that
            // tab produces.
            adapter = pagerAdapter.apply {
                addFragment(
                    WriteWordFragment(),
                    getString(R.string.label_write_word_silently)
                )
                addFragment(
                    WriteMeaningFragment(),
                    getString(R.string.label_write_interpretation_silently)
                )
                addFragment(
                    EbbinghausFragment(),
                    getString(R.string.label_ebbinghaus)
                )
                addFragment(
                    ChineseAndEnglishFragment(),
                    getString(R.string.label_chinese_and_english_word_table)
                )
            }

            TabLayoutMediator(binding.tabLayout, binding.viewPager2) { tab, position ->
                tab.text = pagerAdapter.getTitle(position)
            }.attach()
        }
        // Runs after every layout pass, because the sheet's top and height are only known after
        // layout and can change without any slide callback.
        binding.coordinatorLayout.viewTreeObserver.addOnGlobalLayoutListener {
            updateBottomSheetOffset()
        }
    }

    /**
     * Text of the currently selected tab, or an empty string when no tab is selected or it has no
     * text. publishTemplate maps an empty string to the table template.
     */
    private val selectedTabText: String
        get() {
            return binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)?.text?.toString()
                .orEmpty()
        }

    /**
     * Writes a fresh ExportSettings built from the title and the current option values. Missing
     * options default to false and ColumnMode.ONE. For example, the Ebbinghaus tab yields an
     * EbbinghausTemplate that carries watermark, page number and include-all but no layout mode.
     * Any title that matches none of the first three, including the fourth tab's and an empty one,
     * yields TableTemplate.
     */
    private fun publishTemplate(title: String) {
        pdfViewModel.exportSettingsLiveData.value = when (title) {
            getString(R.string.label_write_word_silently) -> {
                ExportSettings.WordTemplate(
                    flags = false,
                    contentOnly = true,
                    includeAll = pdfViewModel.includeAllLiveData.value ?: false,
                    layoutMode = pdfViewModel.layoutModeLiveData.value ?: ColumnMode.ONE,
                )
            }

            getString(R.string.label_write_interpretation_silently) -> {
                ExportSettings.MeaningTemplate(
                    includeAll = pdfViewModel.includeAllLiveData.value ?: false,
                    layoutMode = pdfViewModel.layoutModeLiveData.value ?: ColumnMode.ONE,
                    flags = true,
                    contentOnly = false,
                )
            }

            getString(R.string.label_ebbinghaus) -> {
                ExportSettings.EbbinghausTemplate(
                    showWatermark = pdfViewModel.showWatermarkLiveData.value ?: false,
                    showPageNumber = pdfViewModel.showPageNumberLiveData.value ?: false,
                    includeAll = pdfViewModel.includeAllLiveData.value ?: false,
                )
            }

            else -> {
                ExportSettings.TableTemplate(
                    showWatermark = pdfViewModel.showWatermarkLiveData.value ?: false,
                    showPageNumber = pdfViewModel.showPageNumberLiveData.value ?: false,
                    includeAll = pdfViewModel.includeAllLiveData.value ?: false,
                    layoutMode = pdfViewModel.layoutModeLiveData.value ?: ColumnMode.ONE,
                )
            }
        }
    }

    companion object Launcher {
        /**
         * Puts the entrance under the key that the entrance property reads back. Callers must use
         * this to start the activity so the view model factory gets a non-null entrance.
         */
        fun start(context: Context, pdfEntrance: PdfEntrance) {
            val intent = Intent(context, ExportPdfActivity::class.java)
                .apply {
                    putExtra("KEY_ENTRANCE", pdfEntrance)
                }
            context.startActivity(intent)
        }
    }

    /**
     * Keeps two parallel lists, so index i of fragments belongs to index i of titles. addFragment
     * is the only way to add to them, which keeps their sizes equal.
     */
    class PagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        private val fragments: MutableList<Fragment> = mutableListOf()
        private val titles: MutableList<String> = mutableListOf()

        override fun getItemCount(): Int = fragments.size

        fun addFragment(fragment: Fragment, name: String) {
            fragments.add(fragment)
            titles.add(name)
        }

        fun getTitle(position: Int): String {
            // Throws for a position outside the added titles. It is only called by the mediator
            // for positions the adapter reports.
            return titles[position]
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the fragment instance that was added at this position.
            return fragments[position]
        }
    }
}
