/*
 * Keeps the word shown on screen in the vocabulary LiveData and acts on it. loadWord (or setWord)
 * fetches the word by spelling, runs the notepad refresh on it and publishes it. Playback, the
 * unfamiliar toggle, sync and refresh all read vocabulary.value, so they have no word to act on
 * until one is loaded. Notepad changes run in their own coroutines, and the equipment check
 * reports through equipmentReady or equipmentMissing.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase

class WordViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val wordRepository = WordRepository()

    val vocabulary = MutableLiveData<Vocabulary>()
    val wordLoaded = MutableLiveData<Boolean>()
    val markFlag = MutableLiveData<Boolean>()
    private val queryRepository = PronunciationUseCase()
    private val notepadUseCase = LocalNotepadUseCase()
    private val equipmentUseCase = EquipmentUseCase()
    val equipmentReady = MutableLiveData<Boolean>()
    val equipmentMissing = MutableLiveData<Boolean>()

    fun loadWord(word: String) {
        launchSafely {
            val v = wordRepository.loadVocBySpelling(word)
            v?.let { notepadUseCase.refreshVocabulary(it) }
            vocabulary.value = v
            // Set even when no entry matched, so observers learn the load finished while
            // vocabulary holds null.
            wordLoaded.value = true
        }
    }

    fun playSpelling(onPlayListener: SoundPlayListener) = launchSafely {
        val vocabulary = vocabulary.value ?: return@launchSafely
        val vocId = vocabulary.vocId
        // The second and fourth parameters keep their defaults
        queryRepository.playVocabulary(vocabulary, onPlayListener = onPlayListener, audioId = vocId)
    }

    fun toggleUnfamiliar() {
        launchSafely {
            vocabulary.value?.let {
                if (it.isUnfamiliar) {
                    removeVocFromNotepad(it)
                } else {
                    addVocToNotepad(it)
                }
                // The message is picked before the flag flips, so an entry that was unfamiliar
                // gets the removed message.
                showToastRes(
                    if (it.isUnfamiliar) R.string.label_has_remove_from_unfamiliar_words else R.string.label_has_add_to_unfamiliar_words
                )
                // The flag flips at once, without waiting for the notepad coroutine started above.
                it.isUnfamiliar = !it.isUnfamiliar
            }
            // The entry was changed in place, so assigning the same value again is what notifies
            // observers.
            vocabulary.value = vocabulary.value
        }
    }

    fun syncCurrentWord() {
        launchSafely {
            val current = vocabulary.value
            current?.let {
                notepadUseCase.refreshVocabulary(it)
            }
            vocabulary.value = current
        }
    }

    /**
     * Returns true only when the equipment use case reports ready; otherwise it sets
     * equipmentMissing for observers and returns false.
     */
    suspend fun isEquipmentReady(): Boolean {
        return if (equipmentUseCase.isReady()) {
            true
        } else {
            equipmentMissing.value = true
            false
        }
    }

    fun notifyEquipmentReady() {
        launchSafely {
            if (isEquipmentReady()) {
                equipmentReady.value = true
            }
        }
    }

    fun setWord(word: String) {
        loadWord(word)
    }

    private fun addVocToNotepad(vocabulary: Vocabulary) {
        launchSafely {
            // Runs in its own coroutine, so toggleUnfamiliar goes on without waiting; the entry is
            // passed by vocOriginId as a one-item list.
            notepadUseCase.addToNotepad(listOf(vocabulary.vocOriginId))
        }
    }

    private fun removeVocFromNotepad(vocabulary: Vocabulary) {
        launchSafely {
            notepadUseCase.removeFromNotepad(listOf(vocabulary.vocOriginId))
        }
    }

    fun refreshCurrentWord() {
        launchSafely {
            // Reloads by the current spelling; if that no longer finds an entry, vocabulary
            // becomes null.
            vocabulary.value?.let { vocabulary.value = wordRepository.loadVocBySpelling(it.spelling) }
        }
    }
}
