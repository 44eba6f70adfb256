/*
 * Loads the daily question, or the user's earlier answer record, into LiveData and submits a
 * chosen option. The init block fetches once and fills question, options and noQuestion.
 * selectOption sends the option's order with the stored questionId, then updates each option's
 * isSelect flag, which selectedAnalysis reads back.
 */
package com.prinebex.momolist.android.feature.activity.setting.dailyquestion

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.GetAnswerBody
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.Option
import kotlinx.coroutines.launch

class DailyQuestionViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val dataSource = DailyQuestionRemoteDataSource()

    val noQuestion: MutableLiveData<Boolean> = MutableLiveData()

    private val optionsMutable = MutableLiveData<List<Option>>()

    val options: LiveData<List<Option>> = optionsMutable

    private val questionMutable = MutableLiveData<String>()

    val question: LiveData<String> = questionMutable

    /**
     * Set only when the response carries a question; selectOption reads it, so it throws if no
     * question was loaded.
     */
    private lateinit var questionId: String

    init {
        viewModelScope.launch(exceptionHandler) {
            val response = dataSource.getQuestions()
            val data = response.data
            val options = mutableListOf<Option>()
            if (data.question != null) {
                questionMutable.value = data.question.question
                questionId = data.question.id
                options.addAll(data.question.options)
            }
            // A record's question text overrides the question's; with optionOrder 2, only the item
            // at index 1 is marked selected.
            if (data.record != null) {
                questionMutable.value = data.record.question
                // optionOrder is 1-based
                data.record.options.forEachIndexed { index, item ->
                    item.isSelect = index + 1 == data.record.optionOrder
                }
                options.addAll(data.record.options)
            }
            optionsMutable.value = options
            // True whenever no open question came back, even if a record was shown.
            noQuestion.value = data.question == null
        }
    }


    fun selectOption(position: Int) {
        viewModelScope.launch(exceptionHandler) {
            val options = optionsMutable.value
            // With no options loaded, both live values are cleared and no answer is sent.
            if (options == null) {
                optionsMutable.value = null
                selectedOption.value = null
                return@launch
            }
            val order = options[position].order
            // Flags change only after this call returns, so a failed request leaves the earlier
            // selection shown.
            dataSource.submitAnswer(GetAnswerBody(questionId, order)).data
            var selectedOption: Option? = null
            options.forEachIndexed { index, _ ->
                if (position == index) {
                    selectedOption = options[index]
                }
                options[index].isSelect = position == index
            }
            optionsMutable.value = options
            this@DailyQuestionViewModel.selectedOption.value = selectedOption
        }
    }

    val selectedOption: MutableLiveData<Option?> = MutableLiveData()

    /**
     * Analysis text of the first option flagged selected, or empty when nothing is loaded or
     * selected.
     */
    val selectedAnalysis: String
        get() {
            val options = optionsMutable.value ?: return ""
            val option = options.firstOrNull { it.isSelect == true }
            return option?.optionAnalysis ?: ""
        }
}
