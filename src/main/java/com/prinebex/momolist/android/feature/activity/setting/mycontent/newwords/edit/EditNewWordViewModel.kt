/*
 * Holds the notepad words as SelectVocabulary items, each with an isSelect flag, and publishes the
 * whole list through vocabularyList after every change. The list loads once when the view model is
 * constructed. toggleSelect and toggleSelectAll change the items in place and set the same list
 * again, and LiveData still dispatches it. deleteSelected removes the selected words from the
 * notepad and the study logs, drops them from the list, then sets deleteResult to true.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.newwords.edit

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.studylog.StudyLogManager
import com.prinebex.momolist.android.model.SelectVocabulary

/**
 * 编辑生词界面的 ViewModel
 * 负责管理单词列表的加载、选择和删除操作
 */
class EditNewWordViewModel(application: Application) :
    BaseAndroidViewModel(application) {

    private val vocabularyLiveData = MutableLiveData<MutableList<SelectVocabulary>>()
    val vocabularyList: LiveData<MutableList<SelectVocabulary>> = vocabularyLiveData

    // UseCase 依赖
    val localNotepadUseCase = LocalNotepadUseCase()
    val studyLogUseCase = StudyLogManager()

    // ==================== 初始化 ====================
    init {
        // Property initializers and init blocks run in declaration order, so everything
        // loadVocabularies uses must be declared above this block; deleteResult, declared below,
        // is not yet initialized here.
        loadVocabularies()
    }

    // 删除结果
    val deleteResult = MutableLiveData<Boolean>()

    /**
     * 加载单词列表的完整流程
     */
    private fun loadVocabularies() {
        launchSafely {
            vocabularyLiveData.value = fetchSelectVocabularies()
        }
    }

    /**
     * 获取生词本中的单词列表
     * @return 单词列表
     */
    private suspend fun fetchSelectVocabularies(): MutableList<SelectVocabulary> {
        // 取结果中的单词列表
        val vocabularies = localNotepadUseCase.loadNotepadVocs().second
        // Builds a new SelectVocabulary for each word, so selection state never touches the loaded
        // objects.
        return vocabularies.map { vocabulary ->
            SelectVocabulary(
                vocId = vocabulary.vocId,
                vocOriginId = vocabulary.vocOriginId,
                spelling = vocabulary.spelling,
                interpretation = vocabulary.interpretation,
                phoneticUk = vocabulary.phoneticUk,
                phoneticUs = vocabulary.phoneticUs,
                isSelect = false  // 默认未选中
            )
        }.toMutableList()
    }
    
    /**
     * 删除选中的单词
     */
    fun deleteSelected() {
        launchSafely {
            val wordsToDelete = vocabularyList.value ?: return@launchSafely
            // 筛选出选中的单词
            val vocabulariesToDelete = wordsToDelete.filter { it.isSelect }.toMutableList()
            // 从生词本中删除
            localNotepadUseCase.removeFromNotepad(vocabulariesToDelete.map { it.vocOriginId })
            // All three calls take vocOriginId values, not vocId; with nothing selected they
            // receive empty lists.
            studyLogUseCase.errorLog.removeErrorItems(vocabulariesToDelete.map { it.vocOriginId })
            studyLogUseCase.notepadSpellLog.advanceNotepad(vocabulariesToDelete.map { it.vocOriginId })
            // apply removes the items from the list instance already held, then republishes it;
            // the removal relies on the items' equality.
            vocabularyLiveData.value = vocabularyList.value?.apply {
                removeAll(vocabulariesToDelete.toSet())
            }
            deleteResult.value = true
        }
    }

    /**
     * 全选 / 取消全选
     */
    fun toggleSelectAll() {
        val wordsToToggle = vocabularyList.value ?: return
        // With 3 words and 1 selected, all is false, so every word becomes selected; with all 3
        // selected, every word is cleared. An empty list has nothing to change.
        val selectAll = !wordsToToggle.all { it.isSelect }
        wordsToToggle.forEach { it.isSelect = selectAll }
        vocabularyLiveData.value = wordsToToggle
    }

    /**
     * 切换选中状态
     * @param position 列表位置
     */
    fun toggleSelect(position: Int) {
        val wordsToToggle = vocabularyList.value
        if (wordsToToggle != null) {
            // position must be a valid index into this list; it comes from the adapter, which
            // shows the list in the same order.
            wordsToToggle[position].isSelect = !wordsToToggle[position].isSelect
        }
        // Republishes even when the list is null, and the activity observer ignores that value.
        vocabularyLiveData.value = wordsToToggle
    }
}
