/*
 * Loads the notes for one spelling and publishes them through LiveData for the screen to observe.
 * It also handles deleting notes, toggling likes, adding or removing a word from the local
 * notepad, and playing pronunciation. In loadNotes, an equipment check decides whether the user's
 * own notes and every liked note are fetched. The first page of all notes is always fetched and is
 * used as a fallback. User names are filled in after the list is first shown, and the list is then
 * published again. Any equipment check that fails sets unfamiliarMissing.
 */
package com.prinebex.momolist.android.feature.activity.list.query.word.miaoji

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.equipment.EquipmentUseCase
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.page.Paging

class MiaoJiViewModel(application: Application) : BaseAndroidViewModel(application) {

    private val repository = NotesRepository()

    /**
     * Must be assigned before deleteNote or setHighlightAndReload runs, because reading an unset
     * lateinit property throws.
     */
    lateinit var word: String

    val loading = MutableLiveData<Boolean>()
    val notesLiveData = MutableLiveData<List<GetNotes.Note>>()
    val totalCount = MutableLiveData<Int>()
    val empty = MutableLiveData<Boolean>()
    /**
     * Only checkEquipment sets this, always to true, and nothing here resets it to false.
     */
    val unfamiliarMissing = MutableLiveData<Boolean>()
    val hasHighlight = MutableLiveData<Boolean>()

    private val equipmentUseCase = EquipmentUseCase()

    private val vocabularyUseCase = VocabularyUseCase()

    private val pronunciationUseCase = PronunciationUseCase()

    private val localNotepadUseCase = LocalNotepadUseCase()

    val showTip = MutableLiveData<Boolean>()
    private val busy = MutableLiveData<Boolean>()
    val selectedPosition = MutableLiveData<Int>()
    val vocabularyLiveData = MutableLiveData<Vocabulary>()

    /**
     * Starts its own coroutine, so the caller does not wait for the notepad change to finish.
     */
    private fun removeUnfamiliar(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId))
        }
    }

    private fun addUnfamiliar(voc: Vocabulary) {
        launchSafely {
            localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
        }
    }

    private suspend fun checkEquipment(): Boolean {
        return if (!equipmentUseCase.isReady()) {
            unfamiliarMissing.value = true
            false
        } else true
    }

    /**
     * Collects the distinct user ids and sends them in one comma-joined request. Notes from users
     * a, b, a produce the query "a,b". Names are written into the note objects in place, and a
     * note whose user is missing from the reply gets an empty name.
     */
    private suspend fun fillUserNames(miaoJiNotes: List<GetNotes.Note>?) {
        if (miaoJiNotes == null) {
            return
        }
        val userIds = miaoJiNotes.map { it.userId }.distinct()
        if (userIds.isEmpty()) {
            return
        }
        val result = repository.getUserMessages(userIds.joinToString(",")).data
        val users = result.users.associateBy { it.id }

        miaoJiNotes.forEach {
            it.userName = users[it.userId]?.name ?: ""
        }
    }

    fun loadVocabulary(spelling: String) {
        launchSafely {
            val vocabulary = vocabularyUseCase.findVocabularyBySpelling(spelling)
            // The vocabulary is refreshed only when a match is found, but a null result is still
            // published.
            vocabulary?.let { localNotepadUseCase.refreshVocabulary(it) }

            vocabularyLiveData.value = vocabulary
        }
    }

    fun deleteNote(noteId: String) {
        launchSafely {
            repository.deleteNote(noteId)
            // Reloads with highlighting off, whatever state was shown before.
            loadNotes(word, false)
        }
    }

    suspend fun loadNotes(spelling: String, isHighLightVoc: Boolean) {
        try {
            loading.value = true
            val hasEquipment = equipmentUseCase.isReady()
            // Without equipment, the user's notes and the liked notes both count as empty with a
            // total of zero.
            val notesUserAdded = if (hasEquipment) fetchNotesBySpelling(spelling) else Pair(emptyList(), 0)
            val allNotes = if (hasEquipment) fetchAllNotes(spelling) else Pair(emptyList(), 0)
            val totalNotes = fetchNotesPageOne(spelling)
            hasHighlight.value = isHighLightVoc && notesUserAdded.first.isNotEmpty()
            val notes = notesUserAdded.first + allNotes.first
            // If both lists are empty, the screen shows at most the first note from page one.
            notesLiveData.value =  notes.ifEmpty {
                totalNotes.first.firstOrNull()?.let { listOf(it) } ?: emptyList()
            }
            loading.value = false

            // This reflects only the user's own notes, not what is displayed.
            empty.value = notesUserAdded.first.isEmpty()
            // For example, a page-one total of 12 plus a liked total of 3 gives 15.
            totalCount.value = totalNotes.second + allNotes.second
            val loadedNotes = notesLiveData.value
            fillUserNames(loadedNotes)
            // The same list is assigned again so observers redraw it with the names filled in.
            notesLiveData.value = loadedNotes
        } catch (e: Throwable) {
            // Null marks a failure, as distinct from true or false. Other LiveData keep their
            // previous values.
            loading.value = null
        }
    }

    suspend fun fetchNotesPageOne(spelling: String): Pair<List<GetNotes.Note>, Int> {
        val dataPoet = repository.getNotes(1, 0, spelling).data
        return Pair(dataPoet.notes, dataPoet.total)
    }

    suspend fun fetchNotesBySpelling(spelling: String): Pair<List<GetNotes.Note>, Int> {
        val dataPoet = repository.getFirstNotes(spelling).data
        return Pair(dataPoet.notes, dataPoet.total)
    }

    /**
     * Requests pages until paging.offset reaches the total from the latest reply. At least one
     * request is always made, and the returned total comes from the last reply.
     */
    suspend fun fetchAllNotes(spelling: String): Pair<List<GetNotes.Note>, Int> {
        val allNotes = ArrayList<GetNotes.Note>()
        val paging = Paging()
        var dataPoet: GetNotes

        while (true) {
            dataPoet = repository.searchNotes(paging.limit, paging.nextPage(), spelling).data
            allNotes.addAll(dataPoet.notes)
            if (paging.offset >= dataPoet.total) {
                break
            }
        }
        // Every note gathered here is marked as liked.
        allNotes.forEach { it.isLike = true }

        return Pair(allNotes, dataPoet.total)
    }

    fun checkEquipmentAndNotify() {
        launchSafely {
            if (checkEquipment()) {
                showTip.value = true
            }
        }
    }

    fun playPronunciation(voc: Vocabulary, onPlayListener: SoundPlayListener) {
        launchSafely {
            pronunciationUseCase.playVocabulary(voc, onPlayListener = onPlayListener)
        }
    }

    /**
     * Returns false only when the equipment check fails. Local state changes only after the
     * request returns without throwing. For example, a liked note with 4 likes becomes unliked
     * with 3.
     */
    suspend fun toggleLike(note: GetNotes.Note): Boolean {
        if (!checkEquipment()) {
            return false
        }

        if (!note.isLike) {
            repository.restoreNote(note.id)
            note.isLike = true
            note.likeCount = note.likeCount.inc()
        } else {
            repository.dislikeNotes(listOf(note.id))
            note.isLike = false
            note.likeCount = note.likeCount.dec()
        }
        return true
    }

    fun toggleLikeAndSelect(note: GetNotes.Note, position: Int) {
        launchSafely {
            val succeed = toggleLike(note)
            if (succeed) {
                // Set only after a successful toggle, so the observer refreshes just that row.
                selectedPosition.value = position
            }
        }
    }

    fun toggleUnfamiliar(vocabulary: Vocabulary) {
        launchSafely {
            // Branches on the flag's current value. This method does not flip the flag itself.
            if (vocabulary.isUnfamiliar) {
                removeUnfamiliar(vocabulary)
                showToastRes(R.string.label_has_remove_from_unfamiliar_words)
            } else {
                addUnfamiliar(vocabulary)
                showToastRes(R.string.label_has_add_to_unfamiliar_words)
            }
        }
    }


    /**
     * 重新加载灵感。
     * isHighLightVoc 仅决定在用户自己的灵感非空时是否高亮词汇。
     */
    fun setHighlightAndReload(isHighLightVoc: Boolean) {
        reloadWithHighlight(isHighLightVoc)
    }

    private fun reloadWithHighlight(isHighLightVoc: Boolean) {
        launchSafely {
            loadNotes(word, isHighLightVoc)
        }
    }

}
