/*
 * Runs the screen for switching vocabulary books. It is a ViewPager2 whose first two tabs hold the
 * studying list and the user's own books, followed by one BookFragment for each category that
 * ChangeBookViewModel delivers. Toolbar and dialog buttons call into ChangeBookViewModel, and its
 * LiveData outputs are observed here and turned into dialogs, tab jumps or reloads of
 * MyBookViewModel and LearningBookViewModel. Several of those LiveData serve as one-shot events:
 * the observer handles a value and then writes null back. Network errors reported through the base
 * class reveal an overlay, and tapping it retries the initial load.
 */
package com.prinebex.momolist.android.feature.activity.setting.changebook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.ext.setImageRes
import app.ui.ext.setTabMargins
import app.ui.ext.show
import com.google.android.material.tabs.TabLayoutMediator
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.base.BaseApplication
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.core.widget.dialog.WebViewDialogFragment
import com.prinebex.momolist.android.databinding.ActivityChangeBookBinding
import com.prinebex.momolist.android.feature.activity.setting.changebook.book.BookFragment
import com.prinebex.momolist.android.feature.activity.setting.changebook.book.BookViewModel
import com.prinebex.momolist.android.feature.activity.setting.changebook.learningbook.LearningBookFragment
import com.prinebex.momolist.android.feature.activity.setting.changebook.learningbook.LearningBookViewModel
import com.prinebex.momolist.android.feature.activity.setting.changebook.mybook.MyBookFragment
import com.prinebex.momolist.android.feature.activity.setting.changebook.mybook.MyBookViewModel
import com.prinebex.momolist.android.feature.activity.setting.listset.ListSettingActivity
import com.prinebex.momolist.android.feature.activity.url.UrlActivity
import com.prinebex.momolist.android.feature.common.fragment.SorterFragment
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase.EquipmentCheckResult
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase.EquipmentState
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import com.prinebex.momolist.android.core.data.remote.entites.NetworkException
import org.greenrobot.eventbus.EventBus
import ui.menu.RoundRectMenuRvItem

/**
 * 更换词库
 *
 */
class ChangeBookActivity: BaseVBActivity<ActivityChangeBookBinding>() {

    /**
     * Inflated lazily, so createBinding and every later use share this one instance.
     */
    private val binding by lazy {
        ActivityChangeBookBinding.inflate(layoutInflater)
    }

    private val changeBookViewModel by viewModels<ChangeBookViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    /**
     * Unlike the other three view models, this one is built through BaseViewModelFactory with the
     * arguments application and false.
     */
    private val bookViewModel by viewModels<BookViewModel> {
        BaseViewModelFactory(*arrayOf(application, false))
    }
    private val learningBookViewModel by viewModels<LearningBookViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    private val myBookViewModel by viewModels<MyBookViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    /**
     * Shared by the pager, the TabLayoutMediator and the tab-jump helpers, so each of them sees
     * the same fragment and title lists.
     */
    private val pagerAdapter by lazy { MyPagerAdapter(this) }

    override fun createBinding(): ActivityChangeBookBinding = binding

    /**
     * Observers are registered before the pager and adapter are set up, and intent handling runs
     * last, after the adapter holds its two fixed tabs.
     */
    override fun initView() {
        observeViewModel()
        setupViews()
        bindListeners()
    }

    private fun bindListeners() {
        // The loading overlay doubles as a retry button: a tap hides it and asks the view model
        // for the initial data again.
        binding.clLoadingView.setOnClickListener {
            binding.clLoadingView.visibility = View.GONE
            changeBookViewModel.loadInitialData()
        }
    }

    private fun observeViewModel() {
        // Jump to the category tab that fits the user's identity
        changeBookViewModel.educationLevel.observe(this) {
            // The null check skips the null that this observer writes back itself at the end.
            if (it == null) return@observe
            // Each known education level maps to a fixed category id, and any other value falls
            // back to the last id.
            val categoryId = when (it) {
                "PUPIL" -> "45c48cce2e2d7fbdea1afc51"
                "JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT" -> "6512bd43d9caa6e02c990b0a"
                else -> "6391addec85551f3b4b7c2f0"
            }
            // The tab is found by matching the category's name against the adapter titles. If the
            // categories have not arrived yet, nothing happens.
            changeBookViewModel.categories.value?.let { categories ->
                categories.firstOrNull { category -> category.id == categoryId }?.let { category ->
                    binding.pager.setCurrentItem(pagerAdapter.indexOfTitle(category.name), true)
                }
            }
            // Clearing the value makes this a one-shot event, so re-observing after a
            // configuration change does not jump tabs again.
            changeBookViewModel.educationLevel.value = null
        }

        changeBookViewModel.categories.observe(this) {
            // Category tabs are appended after the two fixed tabs. For example, three categories
            // give tabs at positions 2, 3 and 4.
            for (category in it){
                pagerAdapter.addFragment(BookFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("KEY_CATEGORY", category)
                    }
                }, category.name)
            }
            // A full refresh is needed because the adapter only appends to plain lists and does
            // not report which items were inserted.
            pagerAdapter.notifyDataSetChanged()

            // Margins are applied again because the mediator has just rebuilt the tabs for the new
            // items.
            binding.tabLayout.setTabMargins(6f,5f, 6f, 5f)
        }


        // After a rename, the user's own book list is reloaded and the event is cleared.
        changeBookViewModel.renameDone.observe(this){
            if (it == null) return@observe
            myBookViewModel.loadBooks()
            changeBookViewModel.renameDone.value = null
        }
        // Any value emitted here, with no null check, opens the import options sheet.
        changeBookViewModel.limitExceeded.observe(this) {
            showImportSorter()
        }
        // Only Limit and Full produce a dialog. Any other state is ignored here.
        changeBookViewModel.equipmentState.observe(this){
            if (it == EquipmentState.Limit){
                showUnlockDialog()
            } else if (it == EquipmentState.Full){
                showLimitDeleteDialog()
            }
        }
        // A successful check that carries a pair opens list settings, with the pair's first value
        // as the parent id and its second as the book id. The two learning-limit results each open
        // their own dialog.
        changeBookViewModel.equipmentResult.observe(this) {
            if (it == null) return@observe
            if (it.success) {
                it.pair?.let { book ->
                    openListSetting(book.first,book.second)
                }
            } else if (it.checkResult == EquipmentCheckResult.LearningBookLimitUnlocked) {
                showLearningUnlockDialog()
            } else if (it.checkResult == EquipmentCheckResult.LearningBookLimit) {
                showLearningLimitDialog()
            }
            changeBookViewModel.equipmentResult.value = null
        }

        // True means an import succeeded: the My tab is shown and its list is reloaded. False
        // shows the failure dialog.
        changeBookViewModel.loadingFlag.observe(this){
            if (it){
                openMyBookTab()
                showToast(BaseApplication.application.getString(R.string.label_import_success))
                myBookViewModel.loadBooks()
            }else {
                showImportFailedDialog()
            }
        }

        // A completed sync refreshes both the learning stats and the user's own books.
        changeBookViewModel.syncSuccess.observe(this){
            if (it == null) return@observe
            learningBookViewModel.loadInitialStats()
            myBookViewModel.loadBooks()
            changeBookViewModel.syncSuccess.value = null
        }

        changeBookViewModel.uploadDone.observe(this){
            if (it == null) return@observe
            showRiskDialog()
            changeBookViewModel.uploadDone.value = null
        }

        // The Retry button pulls from the server again, while a failed restore below retries with
        // syncWordBookData.
        changeBookViewModel.syncFailed.observe(this){
            if (it == null) return@observe
            showSyncFailDialog {
                changeBookViewModel.syncWordBookFromServer()
            }
            changeBookViewModel.syncFailed.value = null
        }

        changeBookViewModel.restoreFailed.observe(this){
            if (it == null) return@observe
            showSyncFailDialog {
                changeBookViewModel.syncWordBookData()
            }
            changeBookViewModel.restoreFailed.value = null
        }
    }

    /**
     * The back icon finishes the activity, and the Import text starts the equipment check whose
     * outcome arrives through equipmentState.
     */
    private fun setupViews() {
        binding.toolbar.startIcon.apply {
            setImageRes(context, R.drawable.ic_back)
            show()
            setOnClickListener {
                finish()
            }
        }
        binding.toolbar.titleContent.apply {
            show()
            text = getString(R.string.label_change_voc_book)
        }
        binding.toolbar.endText.apply {
            show()
            text = getString(R.string.label_import)
            setOnClickListener {
                changeBookViewModel.checkEquipmentState()
            }
        }

        // Positions 0 and 1 are fixed here, and openLearningTab and openMyBookTab depend on that
        // order.
        binding.pager.apply {
            adapter = pagerAdapter.apply {
                addFragment(LearningBookFragment(), getString(R.string.label_studying))
                addFragment(MyBookFragment(), getString(R.string.label_mine))
            }
            pagerAdapter.notifyDataSetChanged()

        }
        // Tab labels are read from the adapter by position, so they always match the titles added
        // alongside each fragment.
        TabLayoutMediator(binding.tabLayout, binding.pager){
            tab, position -> tab.text = pagerAdapter.getTitle(position)
        }.attach()
        binding.tabLayout.setTabMargins(6f,5f, 6f, 5f)


        // Handled last so the pager already has its tabs when a launch flag asks to switch to one.
        handleIntent(intent)
    }

    /**
     * Only shows the overlay. Hiding it is left to the overlay's own click listener.
     */
    private fun showLoading() {
        binding.clLoadingView.visibility = View.VISIBLE
    }

    private fun showImportFailedDialog() {
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(getString(R.string.label_import_failed))
            setMessage(getString(R.string.label_import_fail_tips))

            setRightButton(getString(R.string.label_sure)){}
            setCanceledOnTouchOutside(true)
        }.create().show()
    }

    /**
     * Shown for EquipmentState.Full. The Delete button only switches to the My tab, where the user
     * can remove a book.
     */
    private fun showLimitDeleteDialog() {
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(R.string.label_reach_import_book_num_limit_title)
            // The number 10 is passed as the format argument of the limit message.
            setMessage(getString(R.string.format_reach_import_book_num_limit_tips, 10))
            setLeftButton(
                R.string.label_cancel,
                resolveThemeColor(R.attr.mainTextColor)
            )
            setRightButton(R.string.label_delete){
                openMyBookTab()
            }
        }.create().show()
    }

    /**
     * Shown for EquipmentState.Limit. The left button switches to the My tab and the right one
     * opens the cloud library dialog.
     */
    private fun showUnlockDialog() {
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(R.string.label_reach_import_book_num_limit_title)
            setMessage(getString(R.string.format_reach_import_book_num_limit_and_unlock_tips, 3))

            setLeftButton(
                R.string.label_delete,
                resolveThemeColor(R.attr.mainTextColor)
            ){
                openMyBookTab()
            }
            setRightButton(R.string.label_to_unlock){
                showCloudLibrary()
            }
        }.create().show()
    }

    /**
     * Opens a bottom sorter with three import choices. Its item indexes 0 to 2 match the when
     * branches below.
     */
    private fun showImportSorter() {
        SorterFragment<String>(this@ChangeBookActivity).apply {
            setTitle(sorterContext.getString(R.string.label_import_thesaurus))
            setItems(listOf(
                RoundRectMenuRvItem(
                    main = this@ChangeBookActivity.getString(R.string.label_vocabulary_book_import),
                    hint =  this@ChangeBookActivity.getString(R.string.label_vocabulary_book_import_hint)),
                RoundRectMenuRvItem(
                    main = this@ChangeBookActivity.getString(R.string.label_excel_book_import),
                    hint =  this@ChangeBookActivity.getString(R.string.label_excel_book_import_hint)
                ),
                RoundRectMenuRvItem(
                    main = this@ChangeBookActivity.getString(R.string.label_txt_import),
                    hint =  this@ChangeBookActivity.getString(R.string.label_txt_import_hint),
                    hintDrawable = if (changeBookViewModel.hasEquipment.value == false){
                        // The lock icon appears only when hasEquipment is exactly false. A null
                        // value shows no icon.
                        getDrawableCompat(R.drawable.ic_lock_12)
                    } else null
                )
            ))
            // The first choice loads local notepad books through the view model. The other two
            // open the same help page, and the third adds a type=txt query.
            setOnItemSelectListener { index, _ ->
                when (index) {
                    0 -> changeBookViewModel.loadLocalNotepadBooks()
                    1 -> UrlActivity.start(
                        this@ChangeBookActivity, getString(R.string.label_import_external_file),
                        UrlActivity.getFullUrl("/pages/help-center/import-file-help"))
                    2 -> UrlActivity.start(
                        this@ChangeBookActivity, getString(R.string.label_import_external_file),
                        UrlActivity.getFullUrl("/pages/help-center/import-file-help?type=txt"))
                }
            }
            show(supportFragmentManager, null)
        }
    }

    /**
     * Learning-book counterpart of the import limit dialog. Delete switches to the studying tab at
     * position 0.
     */
    private fun showLearningLimitDialog() {
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(R.string.label_reach_learning_book_num_limit_title)
            setMessage(getString(R.string.format_reach_learning_book_num_limit_tips, 10))
            setLeftButton(
                R.string.label_cancel,
                resolveThemeColor(R.attr.mainTextColor)
            )
            setRightButton(R.string.label_delete){
                openLearningTab()
            }
        }.create().show()
    }

    /**
     * Learning-book counterpart of showUnlockDialog, using the number 3 as its format argument.
     */
    private fun showLearningUnlockDialog(){
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(R.string.label_reach_learning_book_num_limit_title)
            setMessage(getString(R.string.format_reach_learning_book_num_limit_and_unlocked_tips, 3))
            setLeftButton(
                R.string.label_delete,
                resolveThemeColor(R.attr.mainTextColor)
            ){
                openLearningTab()
            }
            setRightButton(R.string.label_to_unlock){
                showCloudLibrary()
            }
        }.create().show()
    }

    /**
     * The action passed in runs only when Retry is tapped. Cancel just closes the dialog, and
     * outside touches do nothing.
     */
    private fun showSyncFailDialog(job: () -> Unit){
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(getString(R.string.label_sync_fail))
            setMessage(getString(R.string.label_sync_fail_tips))

            setLeftButton(
                getString(R.string.label_cancel),
                resolveThemeColor(R.attr.mainTextColor)
            )
            setRightButton(getString(R.string.label_retry)){
                job.invoke()
            }
            setCanceledOnTouchOutside(false)
        }.create().show()
    }

    /**
     * Shown after uploadDone. Cancel pulls the books from the server with syncWordBookFromServer,
     * and Sync runs syncWordBookData. Neither is skipped by tapping outside, because that is
     * disabled.
     */
    private fun showRiskDialog(){
        OperationDialog.Builder(this@ChangeBookActivity).apply {
            setTitle(getString(R.string.label_risk_of_lost_of_word_book))
            setMessage(getString(R.string.label_risk_of_lost_of_word_book_tips))

            setLeftButton(
                getString(R.string.label_cancel),
                resolveThemeColor(R.attr.mainTextColor)
            ){
                changeBookViewModel.syncWordBookFromServer()
            }
            setRightButton(getString(R.string.label_sync)){
                changeBookViewModel.syncWordBookData()
            }
            setCanceledOnTouchOutside(false)
        }.create().show()
    }

    /**
     * When the web dialog is dismissed, an UPDATE_YUN_CI_KU event is posted on the default
     * EventBus so that subscribers can refresh.
     */
    private fun showCloudLibrary(){
        WebViewDialogFragment.newInstance(UrlActivity.getFullUrl("/pages/equipments/equip/炭炭云词库?open_mode=2")).apply {
            setDismissCallback {
                EventBus.getDefault().post(MessageEvent(MessageType.UPDATE_YUN_CI_KU))
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * Starts ListSettingActivity with the given ids and three fixed boolean flags.
     */
    private fun openListSetting(parentId: String, bookId: String){
        ListSettingActivity.start(
            this,
            ListSettingActivity.ListSettingParams(parentId, bookId,false ,false,true))
    }

    /**
     * Keeps fragments and titles in two parallel lists that grow only through addFragment, so
     * index i in one always pairs with index i in the other.
     */
    class MyPagerAdapter(
        fragmentActivity: FragmentActivity
    ): FragmentStateAdapter(fragmentActivity){
        private val fragments = mutableListOf<Fragment>()
        private val titles = mutableListOf<String>()

        /**
         * Returns the stored instance at that position rather than building a new fragment.
         */
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        fun addFragment(fragment: Fragment, name: String){
            fragments.add(fragment)
            titles.add(name)
        }

        fun getTitle(position: Int): String {
            return titles[position]
        }

        /**
         * Returns the first matching title, or -1 when no tab has that name.
         */
        fun indexOfTitle(name: String): Int {
            return titles.indexOf(name)
        }


        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * The two keys are read back by the Intent extensions at the end of the class.
     */
    companion object Launcher{
        const val KEY_IS_OPEN_LEARNING_TAB = "KEY_IS_OPEN_LEARNING_TAB"
        const val KEY_IS_OPEN_CUSTOM_TAB = "KEY_IS_OPEN_CUSTOM_TAB"

        /**
         * Both flags default to false. If both are true, handleIntent opens the studying tab and
         * then the My tab, so the My tab is the one left showing.
         */
        fun start(context: Context,isOpenLearningTab: Boolean = false, isOpenCustomTab: Boolean = false){
            context.startActivity(
                Intent(context, ChangeBookActivity::class.java).apply {
                    putExtra(KEY_IS_OPEN_LEARNING_TAB,isOpenLearningTab)
                    putExtra(KEY_IS_OPEN_CUSTOM_TAB,isOpenCustomTab)
                }
            )
        }
    }

    /**
     * Public entry that reloads the initial data. The categories observer then appends the
     * returned category tabs.
     */
    fun refreshChangeBook(){
        changeBookViewModel.loadInitialData()
    }

    /**
     * Hands all four view models to the base activity.
     */
    override fun getViewModelList(): MutableList<BaseAndroidViewModel> {
        return mutableListOf(
            changeBookViewModel, bookViewModel, learningBookViewModel, myBookViewModel
        )
    }

    /**
     * Each error handler keeps the base handling and then reveals the retry overlay.
     */
    override fun onApiError(netWorkException: NetworkException.ApiError) {
        super.onApiError(netWorkException)
        showLoading()
    }

    override fun onConnectError(netWorkException: NetworkException.ConnectError) {
        super.onConnectError(netWorkException)
        showLoading()
    }

    override fun onUnknownError(netWorkException: NetworkException.UnknownError) {
        super.onUnknownError(netWorkException)
        showLoading()
    }

    /**
     * Lets a fresh start call on a running instance switch tabs according to the new intent's
     * flags.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent){
        if (intent.isOpenLearningTab()){
            openLearningTab()
        }
        if (intent.isOpenCustomTab()){
            openMyBookTab()
        }
    }

    /**
     * Loads the user's identity; its observer then opens the matching category tab.
     */
    fun openAddBook() {
        changeBookViewModel.loadEducationLevel()
    }

    /**
     * Position 0 is the studying tab added first in setupViews. The switch is not animated.
     */
    fun openLearningTab(){
        binding.pager.setCurrentItem(0, false)
    }

    /**
     * Position 1 is the My tab added second in setupViews.
     */
    private fun openMyBookTab(){
        binding.pager.setCurrentItem(1, false)
    }

    /**
     * The block is held until the lifecycle reaches RESUMED again, so the event is posted when the
     * user comes back to this screen, not while it pauses.
     */
    override fun onPause() {
        super.onPause()
        lifecycleScope.launchWhenResumed{
            EventBus.getDefault().post(MessageEvent(MessageType.UPDATE_YUN_CI_KU))
        }
    }

    /**
     * Missing extras read as false, so an intent without these keys leaves the current tab
     * unchanged.
     */
    fun Intent.isOpenLearningTab(): Boolean{
        return getBooleanExtra(KEY_IS_OPEN_LEARNING_TAB, false)
    }
    fun Intent.isOpenCustomTab(): Boolean{
        return getBooleanExtra(KEY_IS_OPEN_CUSTOM_TAB, false)
    }
}
