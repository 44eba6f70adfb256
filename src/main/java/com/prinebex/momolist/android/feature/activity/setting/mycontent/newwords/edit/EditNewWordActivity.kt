/*
 * Shows the notepad's words as a selectable list and removes the selected ones after the user
 * confirms in a dialog. Every action goes to EditNewWordViewModel: item taps call toggleSelect,
 * the toolbar start text calls toggleSelectAll, and the dialog's confirm button calls
 * deleteSelected. The view model republishes its list after each change. One observer then redraws
 * the adapter, the toolbar labels, the selected count and whether tvUndock is enabled. A second
 * observer closes the screen with RESULT_OK once a deletion reports success.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.edit

import android.app.Activity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityEditNewWordBinding
import com.prinebex.momolist.android.feature.activity.setting.mycontent.adapter.SelectVocAdapter

/**
 * 编辑生词界面
 * 功能：显示单词列表，允许用户选择多个单词进行脱离操作
 */
class EditNewWordActivity : BaseVBActivity<ActivityEditNewWordBinding>() {

    // ==================== 属性 ====================
    private val binding: ActivityEditNewWordBinding by lazy {
        // Inflated lazily so that createBinding, the toolbar setup and the list setup all use one
        // binding instance.
        ActivityEditNewWordBinding.inflate(layoutInflater)
    }

    override fun getViewModelList(): List<EditNewWordViewModel> = listOf(viewModel)

    // ViewModel
    private val viewModel: EditNewWordViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(application)
    }

    // RecyclerView 适配器
    private val vocabAdapter = SelectVocAdapter()

    // ==================== 初始化 ====================
    override fun createBinding(): ActivityEditNewWordBinding = binding

    /**
     * 初始化视图
     */
    override fun initView() {
        // Wires up the list, the observers and the undock button; the toolbar buttons are set up
        // separately in onWindowReady.
        setupRecyclerView()
        observeData()
        setupClickListeners()
    }

    /**
     * 配置标题栏
     */
    override fun onWindowReady() {
        // ========== 初始化标题栏 ==========
        // 配置标题栏的起始按钮（全选）
        binding.toolbar.startText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.label_select_all)
            setTextColor(this@EditNewWordActivity.resolveThemeColor(R.attr.mainTextColor))
            // Selects every word, or clears every selection when all are already selected; the
            // list observer later switches this label to match.
            setOnClickListener { onSelectAllClick(it) }
        }

        // 配置标题栏的结束按钮（取消）
        binding.toolbar.endText.apply {
            visibility = View.VISIBLE
            text = getString(R.string.label_cancel)
            setTextColor(this@EditNewWordActivity.resolveThemeColor(R.attr.mainTextColor))
            this.setOnClickListener { onCancelClick(it) }
        }
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        binding.rvSelectVoc.adapter = vocabAdapter

        // 设置点击监听器
        setupAdapterListener()
    }

    /**
     * 设置 RecyclerView 适配器的点击监听器
     */
    private fun setupAdapterListener() {
        vocabAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    /**
     * Item 点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position indexes the list last submitted to the adapter, which holds the view
        // model's items in the same order.
        viewModel.toggleSelect(position)
    }

    /**
     * 观察数据变化
     */
    private fun observeData() {
        // 观察删除结果
        viewModel.deleteResult.observe(this) { result ->
            result?.let {
                // Only a non-null value gets here; the reset below sends null to this observer
                // again, and the let skips it.
                setResult(Activity.RESULT_OK)
                finish()
                viewModel.deleteResult.value = null // 重置，避免重复触发
            }
        }
        // 观察列表数据
        viewModel.vocabularyList.observe(this) { vocabularies ->
            vocabularies?.toMutableList()?.let { data ->
                vocabAdapter.submitList(data)

                // 更新标题
                binding.toolbar.run {
                    // 更新开始按钮是否可用
                    startText.isEnabled = data.isNotEmpty()
                    // 更新开始按钮文本
                    startText.text = if (data.all{it.isSelect}) {
                        // For an empty list, all returns true, so this label is chosen, while the
                        // line above disables the button.
                        getString(R.string.label_cancel_select_all)
                    } else {
                        getString(R.string.label_select_all)
                    }
                    // The count is the number of items with isSelect set, so 2 selected out of 5
                    // shows 2.
                    titleContent.text = getString(
                        R.string.format_has_selected_word,
                        data.filter { it.isSelect }.size
                    )
                }

                // 更新脱离按钮是否可用
                binding.tvUndock.isEnabled = !data.none { it.isSelect }
            }
        }
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {
        // 脱离按钮点击事件
        binding.tvUndock.setOnClickListener { view ->
            onUndockClick(view)
        }
    }

    /**
     * 全选按钮点击事件
     */
    private fun onSelectAllClick(view: View) {
        viewModel.toggleSelectAll()
    }

    /**
     * 取消按钮点击事件
     */
    private fun onCancelClick(view: View) {
        // Closes without calling setResult, so the caller receives the default RESULT_CANCELED.
        finish()
    }

    /**
     * 脱离按钮点击事件
     * @param view 点击的视图
     */
    private fun onUndockClick(view: View) {
        // 显示确认对话框
        OperationDialog.Builder(this)
            .setTitle(R.string.label_undock_tips)
            .setMessage(R.string.label_confirm_to_remove_the_selected_words_from_the_unfamiliar_ones)
            .setLeftButton(R.string.label_undock, this.resolveThemeColor(R.attr.errorColor)) {
                // Runs only when the user confirms; on success the view model sets deleteResult,
                // which the observer above turns into RESULT_OK and finish.
                viewModel.deleteSelected()
            }
            .setCenterButton(R.string.label_cancel, this.resolveThemeColor(R.attr.mainTextColor))
            .create()
            .show()
    }
}
