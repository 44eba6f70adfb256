/*
 * Runs a profile screen where the user picks one education level from six cards and then either an
 * exam goal, narrowed by one exam chip, or self-improvement, and passes the result to
 * MyProfileViewModel. The boolean intent extra selects the mode. Initial setup shows a skip
 * action, and its button calls saveProfileSelection. Edit mode's button calls
 * saveProfileAndMarkSaved, and the saved LiveData then finishes the screen. The education choice
 * lives in the EducationItem.selected flags, while the goal lives in the checkbox and chip states.
 * Every change ends in updateSaveButton, and the two goal checkboxes are kept mutually exclusive
 * by detaching a listener while the other box is unchecked.
 */
package com.prinebex.momolist.android.feature.activity.myprofile

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.view.children
import app.ui.ext.setImageRes
import app.ui.ext.show
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseVBActivity
import com.prinebex.momolist.android.core.base.BaseViewModelFactory
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.extension.getColorCompat
import com.prinebex.momolist.android.core.extension.getDrawableCompat
import com.prinebex.momolist.android.core.extension.resolveThemeColor
import com.prinebex.momolist.android.core.widget.dialog.OperationDialog
import com.prinebex.momolist.android.databinding.ActivityCreateProfileBinding
import com.prinebex.momolist.android.databinding.ChipExamBinding
import com.prinebex.momolist.android.databinding.ItemIdBinding
import com.prinebex.momolist.android.feature.activity.bookselect.BookSelectActivity
import com.prinebex.momolist.android.model.EducationItem

class MyProfileActivity : BaseVBActivity<ActivityCreateProfileBinding>() {

    companion object {
        private const val KEY_IS_INITIAL = "KEY_IS_INITIAL"
        /**
         * Stores the mode flag in the intent. isInitial reads it back and falls back to false when
         * the extra is absent, so callers that omit it get edit mode.
         */
        fun start(context: Context, isInitial: Boolean) {
            val intent = Intent(context, MyProfileActivity::class.java)
            intent.putExtra(KEY_IS_INITIAL, isInitial)
            context.startActivity(intent)
        }
    }

    /**
     * Returns the same lazily inflated binding that every other member uses, so the layout is
     * inflated only once.
     */
    override fun createBinding() = binding

    private val isInitial by lazy {
        intent.getBooleanExtra(KEY_IS_INITIAL, false)
    }
    private val binding by lazy { ActivityCreateProfileBinding.inflate(layoutInflater) }

    /**
     * The factory receives isInitial, so the view model is built for the same mode that the
     * toolbar and save button show.
     */
    private val viewModel: MyProfileViewModel by viewModels {
        BaseViewModelFactory(application, isInitial)
    }

    /**
     * Both listeners are assigned inside setupClicks through createExamListener and
     * createImproveListener. onExamChecked and onImproveChecked reattach them by reference after
     * changing the other checkbox silently.
     */
    private lateinit var cbExamListener: CompoundButton.OnCheckedChangeListener
    private lateinit var cbSelfImproveListener: CompoundButton.OnCheckedChangeListener

    /**
     * Pairs each included card binding with its data. The selected flags are the only record of
     * the chosen education level. Levels are distinct, so both selection paths leave at most one
     * item selected.
     */
    private val items: List<Pair<ItemIdBinding, EducationItem>> by lazy {
        listOf(
            binding.includePupils to EducationItem(
                getString(R.string.label_pupils),
                getString(R.string.label_and_below),
                R.drawable.girls,
                UserCore.EducationLevel.PUPIL,
            ),
            binding.includeJuniorHighScrollStudent to EducationItem(
                getString(R.string.label_junior_high_school_students),
                "",
                R.drawable.women,
                UserCore.EducationLevel.JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT,
            ),
            binding.includeCollegeStudents to EducationItem(
                getString(R.string.label_college_students),
                "",
                R.drawable.students,
                UserCore.EducationLevel.COLLEGE_STUDENT,
            ),
            binding.includePostgraduate to EducationItem(
                getString(R.string.label_postgraduate),
                getString(R.string.label_and_above),
                R.drawable.students,
                UserCore.EducationLevel.POSTGRADUATE,
            ),
            binding.includeStaff to EducationItem(
                getString(R.string.label_staff),
                "",
                R.drawable.worker,
                UserCore.EducationLevel.STAFF,
            ),
            binding.includeFreelance to EducationItem(
                getString(R.string.label_freelance),
                "",
                R.drawable.freelance,
                UserCore.EducationLevel.FREELANCE,
            )
        )
    }

    override fun getViewModelList(): List<MyProfileViewModel> = listOf(viewModel)

    /**
     * setupClicks attaches the checkbox listeners before the profile observer sets isChecked. That
     * way restored values run through onExamChecked and onImproveChecked and update borders, chip
     * visibility and the save button.
     */
    override fun initView() {
        setupToolbar(isInitial)
        setupClicks(isInitial)
        observeViewModel()
    }

    private fun observeViewModel() {
        // 观察保存成功状态，finish activity
        viewModel.saved.observe(this) {
            finish()
        }

        // 观察选择后跳转到 BookSelectActivity
        viewModel.getMutableProfileSelection().observe(this) { (level, type, target) ->
            when (type) {
                UserCore.StudyTargetType.EXAM -> {
                    BookSelectActivity.start(this, studyTarget = target)
                }
                UserCore.StudyTargetType.IMPROVEMENT -> {
                    BookSelectActivity.start(this, educationLevel = level)
                }
                else -> {}
            }
        }

        // 观察数据列表变更，更新 UI
        viewModel.targets.observe(this) { list ->
            addChips(binding.chipGroupType, list)
        }

        // 观察 Profile 变更，更新 UI 状态
        viewModel.getProfile().observe(this) { data ->
            data ?: return@observe
            // Matches enum names against the stored string. For example, a stored
            // "COLLEGE_STUDENT" selects only the college card, and null or an unknown name leaves
            // every card unselected.
            items.forEach { (_, item) ->
                item.selected = item.level.name == data.educationLevel
            }
            refreshItems()
            // Setting true fires the exam listener, which shows the chip group and silently
            // unchecks self-improvement.
            binding.cbPassExam.isChecked = data.studyTargetType == "EXAM"
            if (binding.cbPassExam.isChecked) {
                // Finds the chip whose text equals the stored target. Checking it fires
                // onChipChecked, so the save button is re-evaluated. This only has an effect when
                // the chips already exist.
                binding.chipGroupType.children.toList().firstOrNull { (it as Chip).text == data.studyTarget }
                    ?.let { (it as Chip).isChecked = true }
            }
            // For an exam profile this stays false. For self-improvement, setting true runs
            // onImproveChecked, which unchecks the exam box without triggering its listener.
            binding.cbSelfImprovement.isChecked =
                data.studyTargetType == "IMPROVEMENT"
        }
    }

    /**
     * The left button opens book selection without saving and without finishing this screen. The
     * center button is given only a label and a colour here.
     */
    private fun onSkipDialogClick(v: View) {
        val mDialog = OperationDialog.Builder(this)
            .setTitle(R.string.label_the_file_is_not_complete)
            .setMessage(R.string.label_tan_tan_can_not_recommend_books_for_you_accurately_are_you_sure)
            .setLeftButton(
                R.string.label_skip,
                this.resolveThemeColor(R.attr.secondTextColor)
            ) {
                startActivity(Intent(this, BookSelectActivity::class.java))
            }
            .setCenterButton(
                R.string.label_continue_to_finish,
                this.resolveThemeColor(R.attr.themeColor)
            )
            .create()
        mDialog.show()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    /**
     * Clears all chips before adding new ones, so repeated emissions never duplicate them.
     */
    private fun addChips(chipGroup: ChipGroup, strings: List<String>) {
        chipGroup.removeAllViews()
        strings.forEach { str ->
            chipGroup.addView(createChip(str))
        }
    }

    // 监听 chip 选中状态变化
    private fun onChipChecked(b: CompoundButton, isChecked: Boolean) {
        updateSaveButton()
    }

    // 监听考试情况复选框状态变化
    private fun onExamChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.divider.visibility = View.VISIBLE
            binding.chipGroupType.visibility = View.VISIBLE
            // 更改复选框边框颜色
            binding.cvPassExam.strokeColor = this.resolveThemeColor(R.attr.themeColor)
            // 取消另一监听，更改另一复选框边框颜色，再重新恢复监听
            binding.cvSelfImprovement.strokeColor = this.getColorCompat(R.color.color_line)
            binding.cbSelfImprovement.setOnCheckedChangeListener(null)
            binding.cbSelfImprovement.isChecked = false
            binding.cbSelfImprovement.setOnCheckedChangeListener(cbSelfImproveListener)
        } else {
            // Only hides the chips; a checked chip stays checked. selectedStudyTarget ignores
            // chips while the exam box is unchecked, so a hidden chip cannot leak into the save.
            binding.cvPassExam.strokeColor = this.getColorCompat(R.color.color_line)
            binding.divider.visibility = View.GONE
            binding.chipGroupType.visibility = View.GONE
        }
        updateSaveButton()
    }

    // 监听自我提升复选框状态变化
    private fun onImproveChecked(isChecked: Boolean) {
        if (isChecked) {
            // 更改复选框边框颜色
            binding.cvPassExam.strokeColor = this.getColorCompat(R.color.color_line)
            binding.cvSelfImprovement.strokeColor = this.resolveThemeColor(R.attr.themeColor)
            // 取消另一监听，更改另一复选框边框颜色，再重新恢复监听
            binding.cbPassExam.setOnCheckedChangeListener(null)
            binding.cbPassExam.isChecked = false
            binding.cbPassExam.setOnCheckedChangeListener(cbExamListener)
            // 隐藏附带选择框
            binding.divider.visibility = View.GONE
            binding.chipGroupType.visibility = View.GONE
        } else {
            // 更改复选框边框颜色
            binding.cvSelfImprovement.strokeColor = this.getColorCompat(R.color.color_line)
        }
        updateSaveButton()
    }

    // 查询用户选择的教育程度
    private fun selectedEducationLevel() = items.find { it.second.selected }?.second?.level

    // 查询选择的学习目标
    private fun selectedStudyTarget(): String? {
        return if (binding.cbPassExam.isChecked) {
            val checkedChipId = binding.chipGroupType.checkedChipId
            if (checkedChipId != View.NO_ID) {
                val selection = (binding.chipGroupType.findViewById(checkedChipId) as Chip).text.toString()
                selection
            } else {
                null
            }
        } else if (binding.cbSelfImprovement.isChecked) {
            // NOTE: 选择自我提升时 StudyTarget 不推荐使用
            ""
        } else {
            null
        }
    }

    // 查询用户的学习选择，【考试】还是【自我提升】
    fun selectedStudyTargetType(): UserCore.StudyTargetType? {
        return if (binding.cbPassExam.isChecked) {
            UserCore.StudyTargetType.EXAM
        } else if (binding.cbSelfImprovement.isChecked) {
            UserCore.StudyTargetType.IMPROVEMENT
        } else {
            null
        }
    }

    // 为教育标签刷新 UI 状态
    private fun refreshItems() {
        // Rebinds all six cards on every call, including a fresh click listener. The isSelected
        // flags drive each view's selected-state appearance.
        items.forEach { (viewBinding, item) ->
            viewBinding.nameText.text = item.title
            viewBinding.nameText.isSelected = item.selected
            viewBinding.hintText.text = item.subtitle
            viewBinding.hintText.isSelected = item.selected
            viewBinding.rootCard.isSelected = item.selected
            viewBinding.emojiIcon.setImageDrawable(this.getDrawableCompat(item.icon))
            viewBinding.rootCard.setOnClickListener { v -> onIdSelected(item, v) }
        }
    }

    // 监听教育标签被点击
    private fun onIdSelected(id: EducationItem, v: View) {
        // Compares by level, so exactly one card ends up selected. Tapping the already selected
        // card keeps it selected rather than toggling it off.
        items.forEach { (_, item) ->
            item.selected = item.level == id.level
        }
        refreshItems()
        updateSaveButton()
    }

    // 初始化导航栏
    private fun setupToolbar(isInitial: Boolean) {
        // Initial setup gets a skip action that opens the warning dialog. Edit mode gets a
        // different title and hides groupHint.
        if (isInitial) {
            binding.toolbar.titleContent.show()
            binding.toolbar.titleContent.text = getString(R.string.label_my_profile)
            binding.toolbar.endText.show()
            binding.toolbar.endText.text = getString(R.string.label_skip)
            binding.toolbar.endText.setTextColor(
                this.resolveThemeColor(R.attr.secondIconColor)
            )
            binding.toolbar.endText.setOnClickListener { onSkipDialogClick(it) }
        } else {
            binding.toolbar.titleContent.show()
            binding.toolbar.titleContent.text = getString(R.string.label_profile_alert)
            binding.groupHint.visibility = View.GONE
        }
        binding.toolbar.startIcon.setImageRes(this, R.drawable.ic_back)
        binding.toolbar.startIcon.show()
        binding.toolbar.startIcon.setOnClickListener { onBackClick(it) }
        // This is the first time the cards are bound, and it also forces the lazy items list to be
        // built.
        refreshItems()
    }

    // 初始化 UI 点击监听器
    private fun setupClicks(isInitial: Boolean) {
        // The handlers differ only in which view model save method they call. Both pass the same
        // three selections.
        if (isInitial) {
            binding.saveButton.setOnClickListener { onInitialNextClick(it) }
        } else {
            binding.saveButton.setOnClickListener { onNextClick(it) }
        }
        binding.cbPassExam.setOnCheckedChangeListener(createExamListener())
        binding.cbSelfImprovement.setOnCheckedChangeListener(createImproveListener())
        // The label texts toggle their checkboxes, which fires the same listeners as tapping the
        // boxes directly.
        binding.passExamText.setOnClickListener { onExamCardClick(it) }
        binding.selfImprovementText.setOnClickListener { onImproveCardClick(it) }
    }

    // 监听初次设置时点击【下一步】
    private fun onInitialNextClick(v: View) {
        viewModel.saveProfileSelection(
            selectedEducationLevel(),
            selectedStudyTargetType(),
            selectedStudyTarget()
        )
    }

    // 监听点击【保存】
    private fun onNextClick(v: View) {
        viewModel.saveProfileAndMarkSaved(
            selectedEducationLevel(),
            selectedStudyTargetType(),
            selectedStudyTarget()
        )
    }

    // 监听点击【考试】选项卡片
    private fun onExamCardClick(v: View) {
        binding.cbPassExam.isChecked = !binding.cbPassExam.isChecked
    }

    // 监听点击【自我提升】选项卡片
    private fun onImproveCardClick(v: View) {
        binding.cbSelfImprovement.isChecked = !binding.cbSelfImprovement.isChecked
    }

    // 对比当前状态与原始数据的差异
    private fun hasUnsavedChanges(): Boolean {
        if (isInitial) return true
        val profile = viewModel.getProfile().value ?: return true
        val level = selectedEducationLevel()
        if (level?.name != profile.educationLevel) return true
        val type = selectedStudyTargetType()
        if (type?.name != profile.studyTargetType) return true
        val target = selectedStudyTarget()
        if (target != profile.studyTarget) return true
        return false
    }

    // 校验【下一步】/【保存】是否可点击
    private fun canSave(): Boolean {
        // All three selections must be non-null. The "" target from self-improvement passes this
        // check.
        return selectedEducationLevel() != null &&
                selectedStudyTargetType() != null &&
                selectedStudyTarget() != null
    }

    // 并更新【下一步】/【保存】文字是否可点击
    private fun updateSaveButton() {
        // Called after every card, checkbox or chip change. In edit mode, re-selecting exactly the
        // stored values disables the button again.
        binding.saveButton.isEnabled = canSave() && hasUnsavedChanges()
    }

    // 生成 chip 选项卡控件
    private fun createChip(str: String): Chip {
        // Each chip is inflated from its own small layout and reports check changes to
        // onChipChecked.
        val chipBinding = ChipExamBinding.inflate(layoutInflater)
        val chip = chipBinding.root
        chip.text = str
        chip.setOnCheckedChangeListener { b, isChecked ->
            onChipChecked(b, isChecked)
        }
        return chip
    }

    // 生成【考试】复选框监听器
    private fun createExamListener(): CompoundButton.OnCheckedChangeListener {
        // Saves the listener in the field before returning it, so onImproveChecked can reattach
        // this exact instance.
        cbExamListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onExamChecked(isChecked)
        }
        return cbExamListener
    }

    // 生成【自我提升】复选框监听器
    private fun createImproveListener(): CompoundButton.OnCheckedChangeListener {
        cbSelfImproveListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onImproveChecked(isChecked)
        }
        return cbSelfImproveListener
    }
}
