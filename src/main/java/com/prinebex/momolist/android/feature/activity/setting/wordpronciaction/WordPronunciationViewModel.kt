/*
 * Reports how much pronunciation data is stored and clears it on request. On creation, and again
 * after each reset, it loads the existing pronunciations, adds up their data sizes and publishes
 * the total as a readable size string in pronunciationText.
 */
package com.prinebex.momolist.android.feature.activity.setting.wordpronciaction

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.extension.launchSafely

class WordPronunciationViewModel(application: Application) :
    BaseAndroidViewModel(application) {

    private val repository = PronunciationResetter()
    val pronunciationText = MutableLiveData<String>()

    init {
        launchSafely { updatePronunciationText() }
    }

    private suspend fun updatePronunciationText() {
        val pronunciations = repository.loadExistPronunciations()
        var pronunciationSize = 0
        for (p in pronunciations) {
            // A pronunciation whose data is null throws here because of the !! operator.
            pronunciationSize += p.data!!.size
        }
        pronunciationText.value = pronunciationSize.toLong().formatSizeToString()
    }

    fun refresh() {
        launchSafely {
            repository.resetPronunciations()
            updatePronunciationText()
        }
    }

    /**
     * 文件大小转换
     */
    private fun Long.formatSizeToString(): String {

        val kb = 1024L
        val mb = kb * kb
        val gb = kb * mb
        val tb = kb * gb

        // Units step by 1024 and integer division truncates, so 1536 gives "1 KB"; any value from
        // tb upward matches the TB branch, and negative values fall through to the else branch.
        return when (this) {
            in 0 until kb -> "$this B"
            in kb until mb -> "${this / kb} KB"
            in mb until gb -> "${this / mb} MB"
            in gb until tb -> "${this / gb} GB"
            in tb..this -> "${this / tb} TB"
            else -> "$this Bytes"
        }
    }
}
