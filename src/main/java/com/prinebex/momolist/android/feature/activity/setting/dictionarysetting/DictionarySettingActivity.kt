/*
 * Settings screen that lists online dictionaries, lets the user show or hide each one and drag
 * rows to reorder them, and saves every change through DictionarySettingViewModel. The ViewModel's
 * dictionaries LiveData drives a placeholder (loading, failure with retry, hidden on success) and
 * fills OnlineDictionaryAdapter. Its editMode LiveData switches the toolbar's end label between
 * Edit and Done. Taps and drags come back through the adapter's listener, change the adapter's
 * list, then pass the whole list to saveDictionaries. Leaving by the system back press or by the
 * toolbar back icon returns RESULT_OK.
 */
package com.prinebex.momolist.android.feature.activity.setting.dictionarysetting

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.PlaceHolder
import com.prinebex.momolist.android.databinding.ActivityDictionarySettingBinding
import app.ui.ext.setImageRes
import app.ui.ext.show

class DictionarySettingActivity : BaseVBActivity<ActivityDictionarySettingBinding>() {

    /**
     * Built on first use from the same binding instance that createBinding returns, so the
     * placeholder and the screen share one inflated layout.
     */
    private val placeHolderLazy = lazy {
        with(getBindingOf(this@DictionarySettingActivity)) {
            PlaceHolder(placeHolder)
        }
    }
    @get:JvmName("lazyPlaceHolderView")
    private val placeHolderView by placeHolderLazy

    /**
     * These are assigned only in setupRecyclerView and createAdapter. Reading them earlier,
     * including through the companion getters, throws UninitializedPropertyAccessException.
     */
    private lateinit var dictionaryAdapter: OnlineDictionaryAdapter
    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var moveCallback: ItemTouchHelperMoveCallback

    private val bindingLazy = lazy { ActivityDictionarySettingBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    /**
     * The factory builds the ViewModel with the Application. Creating it starts the first load,
     * because the ViewModel's init calls loadDictionaries.
     */
    private val viewModelLazy = viewModels<DictionarySettingViewModel> {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }
    @get:JvmName("lazyDictionaryViewModel")
    private val dictionaryViewModel by viewModelLazy

    /**
     * Enabled from creation, so it handles every system back press. The toolbar icon calls it
     * directly, so both paths set RESULT_OK before finishing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initView() {
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        observeViewModel()

        setupRecyclerView()
    }

    private fun observeViewModel() {
        with(getDictionaryViewModel()) {
            // Loading and Failure reuse one placeholder. The retry action on Failure reloads
            // through the ViewModel, which emits Loading again and passes back through this
            // observer.
            dictionaries.observe(this@DictionarySettingActivity) { loadStatus ->
                when (loadStatus) {
                    is LoadStatus.Loading -> getPlaceHolderOf(this@DictionarySettingActivity).setLoading(
                        this@DictionarySettingActivity
                    )

                    is LoadStatus.Failure -> getPlaceHolderOf(this@DictionarySettingActivity).setFailure(
                        this@DictionarySettingActivity
                    ) {
                        getViewModelOf(this@DictionarySettingActivity).loadDictionaries()
                    }

                    is LoadStatus.Success -> {
                        getPlaceHolderOf(this@DictionarySettingActivity).hide()
                        getDictionaryAdapter(this@DictionarySettingActivity).submitList(loadStatus.data)
                    }
                }
            }
            // Only the toolbar label reacts here: Select shows Edit and Sort shows Done.
            editMode.observe(this@DictionarySettingActivity) { dictionaryState->
                when (dictionaryState) {
                    is DictionaryState.Select -> {
                        getBindingOf(this@DictionarySettingActivity).toolbar.endText.text =
                            getString(R.string.label_edit)
                    }

                    is DictionaryState.Sort -> {
                        getBindingOf(this@DictionarySettingActivity).toolbar.endText.text =
                            getString(R.string.label_done)
                    }
                }
            }
        }
    }

    private fun onBackClick(view: View) {
        onBackPressedCallback.handleOnBackPressed()
    }

    private fun onEditClick(view: View) {
        getDictionaryViewModel().toggleEditMode()
    }

    /**
     * The toolbar is set up here rather than in initView. The end text is made visible and each
     * tap toggles the edit mode.
     */
    override fun onWindowReady() {
        with(getBindingInstance().toolbar) {
            startIcon.show()
            startIcon.setImageRes(startIcon.context, R.drawable.ic_back)
            startIcon.setOnClickListener { onBackClick(it) }
            titleContent.text = getString(R.string.label_online_dictionary_setting)
            endText.show()
            endText.setOnClickListener { onEditClick(it) }
        }
    }

    private fun getBindingInstance(): ActivityDictionarySettingBinding = bindingLazy.value

    override fun createBinding(): ActivityDictionarySettingBinding {
        return getBindingInstance()
    }

    private fun getDictionaryViewModel() = dictionaryViewModel

    private fun getPlaceHolderView() = placeHolderView

    private fun createAdapter(): OnlineDictionaryAdapter {
        dictionaryAdapter = OnlineDictionaryAdapter(getDictionaryViewModel())
        dictionaryAdapter.setOnItemListener(object : OnlineDictionaryAdapter.OnItemListener {
            override fun onItemClick(position: Int) {
                // A visible item cannot be hidden if it is the only visible one. For example, with
                // A visible and B hidden, tapping A shows the toast and returns, while tapping B
                // makes it visible and saves.
                val item = dictionaryAdapter.items[position]
                if (
                    item.visible &&
                    dictionaryAdapter.items.filter { it.visible }.size == 1
                ) {
                    showToast(getString(R.string.label_at_least_choose_one_dictionary))
                    return
                }
                // replace the item with a copy whose visibility is toggled
                getDictionaryAdapter(this@DictionarySettingActivity)
                    .set(position, item.copy(visible = !item.visible))
                // Saves the adapter's full list after the toggle, not just the changed item.
                dictionaryAdapter.viewModel.saveDictionaries(dictionaryAdapter.items)
            }

            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
                viewHolder?.let {
                    getItemTouchHelper(this@DictionarySettingActivity)
                        .startDrag(viewHolder)
                }
            }
        })
        return dictionaryAdapter
    }

    private fun setupRecyclerView() {
        with(getBindingInstance().rvOnlineDictionary) {
            // The adapter is created first and the ItemTouchHelper is attached last. Drag starts
            // reported by the adapter reach the helper through the lateinit itemTouchHelper.
            adapter = createAdapter()
            moveCallback = ItemTouchHelperMoveCallback(this@DictionarySettingActivity)
            // Each reported move is applied and saved at once, and the listener returns true every
            // time.
            moveCallback.setItemMoveListener { fromPosition: Int,
                                         toPosition: Int ->
                onItemMove(fromPosition, toPosition)
                true
            }
            itemTouchHelper = ItemTouchHelper(moveCallback).apply {
                attachToRecyclerView(this@with)
            }
        }
    }

    /**
     * Swaps the two positions in the adapter, then saves the whole reordered list, so a drag
     * causes one save per reported move.
     */
    private fun onItemMove(i: Int, j: Int) {
        // reorder the dragged item in the adapter
        getDictionaryAdapter(this).swap(i, j)
        getDictionaryAdapter(this).viewModel.saveDictionaries(getDictionaryAdapter(this).items)
    }

    /**
     * Static accessors that reach into an instance's private members. The adapter and touch-helper
     * getters depend on setupRecyclerView having run.
     */
    companion object {
        private fun getBindingOf(activity: DictionarySettingActivity): ActivityDictionarySettingBinding {
            return activity.binding
        }

        private fun getPlaceHolderOf(activity: DictionarySettingActivity): PlaceHolder {
            return activity.getPlaceHolderView()
        }

        private fun getViewModelOf(activity: DictionarySettingActivity): DictionarySettingViewModel {
            return activity.getDictionaryViewModel()
        }

        private fun getDictionaryAdapter(activity: DictionarySettingActivity): OnlineDictionaryAdapter {
            return activity.dictionaryAdapter
        }

        private fun getItemTouchHelper(activity: DictionarySettingActivity): ItemTouchHelper {
            return activity.itemTouchHelper
        }
    }
}
