/*
 * Backs a screen for one word: it loads that word's vocabulary entry and its notes, and exposes
 * each result as LiveData for the view to observe. The constructor starts loading at once through
 * loadInitialData. Every public action runs in its own launchSafely coroutine, so nothing here
 * blocks the caller and calls do not wait for one another. Notes come from three repository
 * queries, merged in loadNotes, and user names are filled in afterwards. Like toggles and
 * unfamiliar-word toggles update the shared objects in place before the server replies, and like
 * toggles are rolled back if the request fails.
 */
package com.prinebex.momolist.android.feature.common.fragment.miaoji

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes.Note
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.page.Paging

/**
 * word is the spelling used by every load, reload and delete refresh, so one instance serves only
 * one word.
 */
class MiaoJiViewModel @Keep constructor(application: Application, val word: String) : BaseAndroidViewModel(application) {
    private val miaoJiRepository = MiaoJiRepository()
    val vocabularyData = MutableLiveData<Vocabulary?>()
    val loginRequired = MutableLiveData<Boolean>()

    val notesData = MutableLiveData<List<Note>?>()

    val notesCount = MutableLiveData<Int>()
    val noResult = MutableLiveData<Boolean>()
    val highlightVisible = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()
    private val playUseCase = PronunciationUseCase()
    private val equipmentUseCase = EquipmentUseCase()
    private val localNotepadUseCase = LocalNotepadUseCase()
    private val vocabularyUseCase = VocabularyUseCase()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so only fields above
     * this block are set when loading starts; the LiveData that loadNotes and loadVocabularyByWord
     * write are all declared above it.
     */
    init {
        loadInitialData()
    }

    val showPrompt = MutableLiveData<Boolean>()
    val showDialog = MutableLiveData<Boolean>()
    val likePosition = MutableLiveData<Int>()
    val searchedVocabulary = MutableLiveData<Vocabulary?>()

    private fun addToNotepadCoroutine(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
        }
    }

    /**
     * Gate for actions that need a ready device; when not ready it also sets loginRequired so the
     * view can ask the user to log in.
     */
    private suspend fun isEquipmentReady(): Boolean {
        val isReady = equipmentUseCase.isReady()
        return if (isReady) {
            true
        } else {
            loginRequired.value = true
            false
        }
    }

    private fun removeFromNotepadCoroutine(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId))
        }
    }

    /**
     * Runs whether or not the device is ready; its total counts toward notesCount and its first
     * note is the fallback when the user-specific lists are empty.
     */
    private suspend fun fetchNotesByPage(spelling: String): Pair<List<Note>, Int> {
        val allResponse = miaoJiRepository.getNotes(1, 0, spelling)
        return allResponse.data.let { it.notes to it.total }
    }

    private suspend fun fetchNotesBySpelling(spelling: String): Pair<List<Note>, Int> {
        val response = miaoJiRepository.getLatestNote(spelling)
        return response.data.let { it.notes to it.total }
    }

    /**
     * 获取所有的喵记
     */
    private suspend fun fetchAllNotes(spelling: String): Pair<List<Note>, Int> {
        val paging = Paging()
        val list = arrayListOf<Note>()
        // total is re-read from every response and the loop stops only once paging.offset reaches
        // it, so the page count follows the server's current total.
        val first = miaoJiRepository.getRecentNotes(paging.limit, paging.nextPage(), spelling).data
        list.addAll(first.notes)
        var total = first.total
        while (paging.offset < total) { // 加载到超过总数
            val noteResponse = miaoJiRepository.getRecentNotes(paging.limit, paging.nextPage(), spelling)
            list.addAll(noteResponse.data.notes)
            total = noteResponse.data.total
        }
        // Every note gathered here is marked liked, so toggleLike on one of them sends a dislike
        // request.
        list.onEach { it.isLike = true }
        return Pair(list, total)
    }

    /**
     * 加载喵记。highlightCreateMiaoJi 决定是否显示高亮
     */
    private suspend fun loadNotes(spelling: String, highlightCreateMiaoJi: Boolean = false) {
        try {
            loading.value = true
            // When not ready, both user-specific queries are replaced by empty lists with total 0,
            // and only fetchNotesByPage hits the network.
            val hasLogin = equipmentUseCase.isReady()
            val notesBySpelling = if (hasLogin) fetchNotesBySpelling(spelling) else Pair(emptyList(), 0)
            val allNotes = if (hasLogin) fetchAllNotes(spelling) else Pair(emptyList(), 0)
            val notesByPage = fetchNotesByPage(spelling)
            // Highlight shows only when the caller asks for it and the latest-note query returned
            // something.
            highlightVisible.value = highlightCreateMiaoJi && notesBySpelling.first.isNotEmpty()
            val notes = notesBySpelling.first + allNotes.first

            // When both user lists are empty, at most one note is shown: the first note of the
            // page query, or none.
            val notesData = if (notes.isEmpty()) {
                notesByPage.first.firstOrNull()?.let { listOf(it) } ?: emptyList()
            } else {
                notes
            }
            this@MiaoJiViewModel.notesData.value = notesData
            loading.value = false
            // noResult follows only the latest-note query, not the list that is shown, which may
            // hold a fallback note.
            noResult.value = notesBySpelling.first.isEmpty()
            // For example, a page total of 7 and an all-notes total of 3 give a count of 10; the
            // latest-note total is not added.
            notesCount.value = notesByPage.second + allNotes.second
            // fillUserNames changes the notes in place; the list is set again so observers see the
            // filled names after the first emit.
            val loadedNotes = this@MiaoJiViewModel.notesData.value?.also { fillUserNames(it) }
            this@MiaoJiViewModel.notesData.value = loadedNotes
        } catch (e: Throwable) {
            // null, not false, marks a failed load; notesData keeps its old value if the failure
            // came before it was set.
            loading.value = null
        }
    }

    private suspend fun fillUserNames(miaoJiNotes: List<Note>?) {
        miaoJiNotes ?: return
        // Ids are deduplicated so one request covers them all; for example, ids a, b, a are sent
        // as "a,b".
        val userIds = miaoJiNotes.map { it.userId }.distinct()
        if (userIds.isEmpty()) return
        val response = miaoJiRepository.getUserMessages(userIds.joinToString(","))
        val users = response.data.users.associateBy { it.id }
        miaoJiNotes.forEach {
            val user = users[it.userId]
            // A user missing from the response gets an empty name instead of keeping an old one.
            it.userName = user?.name ?: ""
        }
    }

    fun checkEquipment() {
        launchSafely {
            equipmentUseCase.isReady()
        }
    }

    fun searchVocabulary(word: String) {
        launchSafely {
            // The notepad status is refreshed before the result is published; a word that is not
            // found publishes null.
            searchedVocabulary.value = vocabularyUseCase.findVocabularyBySpelling(word)?.also {
                localNotepadUseCase.refreshVocabulary(it)
            }
        }
    }

    fun showEquipmentDialog() {
        launchSafely {
            if (isEquipmentReady()) {
                showDialog.value = true
            }
        }
    }

    fun deleteNote(noteId: String) {
        launchSafely {
            miaoJiRepository.deleteNote(noteId)
            // Reloads without highlight, because the default argument is false.
            loadNotes(word) // 删除之后需要重新加载数据
        }
    }

    fun loadInitialData() {
        // Three separate coroutines with no order between them; notes may arrive before the
        // vocabulary.
        loadVocabulary()
        reloadNotes(false)
        checkEquipment()
    }

    /**
     * 根据 word 加载词汇，并刷新其生词本状态
     */
    private suspend fun loadVocabularyByWord() {
        vocabularyData.value = miaoJiRepository.getVocabularyBySpelling(word)?.also {
            localNotepadUseCase.refreshVocabulary(it)
        }
    }

    fun reloadNotes(highlightCreateMiaoJi: Boolean) {
        launchSafely {
            loadNotes(word, highlightCreateMiaoJi)
        }
    }

    fun loadVocabulary() {
        launchSafely {
            loadVocabularyByWord()
        }
    }

    fun showEquipmentPrompt() {
        launchSafely {
            if (isEquipmentReady()) {
                showPrompt.value = true
            }
        }
    }

    fun playVocabulary(voc: Vocabulary, onPlayListener: SoundPlayListener) {
        launchSafely {
            playUseCase.playVocabulary(voc, onPlayListener = onPlayListener)
        }
    }

    fun playAudio(audioId: String, onPlayListener: SoundPlayListener) {
        launchSafely {
            // Nothing plays until the vocabulary has loaded, since playback needs the Vocabulary
            // object.
            val voc = vocabularyData.value ?: return@launchSafely
            playUseCase.playVocabulary(voc, onPlayListener = onPlayListener, audioId = audioId)
        }
    }

    fun toggleLike(note: Note, position: Int) {
        launchSafely {
            if (!isEquipmentReady()) return@launchSafely
            // Original values are saved so the nested request can roll back. For example, a liked
            // note with 5 likes shows 4, not liked; if the dislike request fails it returns to 5,
            // liked.
            val originLike = note.isLike
            val originLikeCount = note.likeCount
            note.likeCount += if (originLike) -1 else 1
            note.isLike = !originLike
            // likePosition is posted before the request, so the view redraws that row at once, and
            // is posted again on rollback.
            likePosition.value = position

            // The nested launch lets the outer coroutine end right after the local update.
            launchSafely {
                try {
                    if (originLike) {
                        miaoJiRepository.dislikeNotes(listOf(note.id))
                    } else {
                        miaoJiRepository.collectNote(note.id)
                    }
                } catch (e: Throwable) {
                    ToastUtils.showShort(R.string.label_network_connection_failed)
                    // 回退
                    note.likeCount = originLikeCount
                    note.isLike = originLike
                    likePosition.value = position
                }
            }
        }
    }

    fun toggleUnfamiliar() {
        launchSafely {
            vocabularyData.value = vocabularyData.value?.also { voc ->
                if (voc.isUnfamiliar) {
                    launchSafely { localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId)) }
                } else {
                    launchSafely { localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId)) }
                }
                showToastRes(if (voc.isUnfamiliar) R.string.label_has_remove_from_unfamiliar_words else R.string.label_has_add_to_unfamiliar_words)
                voc.isUnfamiliar = !voc.isUnfamiliar
            }
        }
    }

    fun refreshVocabulary() {
        launchSafely {
            vocabularyData.value = vocabularyData.value?.also { localNotepadUseCase.refreshVocabulary(it) }
        }
    }

    /**
     * Unlike toggleUnfamiliar, this does not flip vocabulary.isUnfamiliar; the toast shows before
     * the notepad change completes.
     */
    fun syncUnfamiliarStatus(vocabulary: Vocabulary) {
        launchSafely {
            if (vocabulary.isUnfamiliar) {
                removeFromNotepadCoroutine(vocabulary)
                showToastRes(R.string.label_has_remove_from_unfamiliar_words)
            } else {
                addToNotepadCoroutine(vocabulary)
                showToastRes(R.string.label_has_add_to_unfamiliar_words)
            }
        }
    }
}
