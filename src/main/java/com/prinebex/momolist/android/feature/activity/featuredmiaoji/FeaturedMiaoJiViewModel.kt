/*
 * Backs a screen of featured notes for one word. On creation it fetches the user's liked notes
 * page by page and one page of popular notes from FeaturedNoteRepository, fills in author names
 * with one batched user lookup, then sets loadFinished. The two lists stay in separate lateinit
 * pairs and are merged and sorted by like count on demand, so getMergedNotes and getNotesByType
 * may run only after loadNotes has assigned both. Like toggles change a note in place, post its
 * position to positionChanged and broadcast an EventBus message. Vocabulary lookup and the
 * unfamiliar-word notepad run through separate use cases.
 */
package com.prinebex.momolist.android.feature.activity.featuredmiaoji

import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.localnotepad.LocalNotepadUseCase
import com.prinebex.momolist.android.feature.common.usecase.pr.PronunciationUseCase
import com.prinebex.momolist.android.feature.common.usecase.vocabulary.VocabularyUseCase
import com.prinebex.momolist.android.model.page.Paging
import com.prinebex.momolist.android.model.vm.MessageEvent
import com.prinebex.momolist.android.model.vm.MessageType
import org.greenrobot.eventbus.EventBus

class FeaturedMiaoJiViewModel @Keep constructor(application: Application, val word: String) :
    BaseAndroidViewModel(application) {

    // 数据源
    private val noteRepository = FeaturedNoteRepository()

    private val playUseCase = PronunciationUseCase()

    private val vocabularyUseCase = VocabularyUseCase() // 单词数据源
    private val localNotepadUseCase = LocalNotepadUseCase()

    init {
        // 初始加载数据
        loadInitialNotes()
    }

    val loadFinished = MutableLiveData<Boolean>()
    val positionChanged = MutableLiveData<Int>()

    /**
     * Each pair holds the fetched notes and the total reported by the server; reading either
     * before loadNotes assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var likeNoteData: Pair<List<GetNotes.Note>, Int> //喜欢的妙记列表
    private lateinit var dislikedNoteData: Pair<List<GetNotes.Note>, Int> //热门（未点赞）的妙记
    val vocabularyData = MutableLiveData<Vocabulary?>()



    // 获取合并后的妙记列表
    fun getMergedNotes(): List<GetNotes.Note> {
        val dislikesNotes = dislikedNoteData.first
        val likeNotes = likeNoteData.first
        // 合并并按点赞数排序
        val combinedList = (dislikesNotes + likeNotes).sortedWith(Comparator { o1, o2 ->
            compareValues(
                o2.likeCount,
                o1.likeCount
            )
        })
        return combinedList
    }

    // 根据 type 筛选妙记列表
    fun getNotesByType(type: String): List<GetNotes.Note> {
        val combinedList = (dislikedNoteData.first + likeNoteData.first )
        // The type must match exactly; a type that no note has yields an empty list.
        val filteredList = combinedList.filter { it.type == type }
        return filteredList.sortedWith(Comparator { o1, o2 ->
            compareValues(
                o2.likeCount,
                o1.likeCount
            )
        }) // 按点赞数降序排序
    }




    // 获取热门妙记 (未点赞)
    private suspend fun getPopularNotes(): Pair<List<GetNotes.Note>, Int> {
        val paging = Paging()
        // Only the first page is requested, so popular notes beyond paging.limit are not loaded.
        val response = noteRepository.getNotes(paging.limit, paging.nextPage(), word)
        val pageList = response.data
        return Pair(pageList.notes, pageList.total)
    }

    // 获取用户点赞的妙记
    private suspend fun getUserLikedNotes(): Pair<List<GetNotes.Note>, Int> {
        val paging = Paging()
        val noteList: MutableList<GetNotes.Note> = arrayListOf()
        // Each page is appended until paging.offset reaches the total reported by the server;
        // every collected note is then marked liked before the list is returned.
        while (true) {
            val response = noteRepository.getAllNotes(paging.limit, paging.nextPage(), word)
            val (notes, total) = response.data
            noteList.addAll(notes)
            if (paging.offset >= total) {
                for (note in noteList) {
                    note.isLike = true // 标记为已点赞
                }
                return Pair(noteList, total)
            }
        }
    }

    // 加载用户名
    private suspend fun loadUserNames(miaoJiNotes: List<GetNotes.Note>?) {
        if (miaoJiNotes == null) return
        // Each author is requested only once: ids a, b, a become the query "a,b".
        val userIds = miaoJiNotes.map { it.userId }.distinct()
        if (userIds.isEmpty()) return
        val ids = userIds.joinToString(separator = ",")
        val response = noteRepository.getUserMessages(ids)
        val users =  response.data.users
        val userMap = users.associateBy { it.id }
        for (item in miaoJiNotes) {
            // A user missing from the response gets an empty name rather than null.
            item.userName = userMap[item.userId]?.name ?: ""
        }
    }

    // 加载妙记数据
    fun loadNotes() = launchSafely {
        // Liked notes load before popular ones. Names are then resolved over both lists in one
        // request, and only after that does loadFinished tell observers the data is ready.
        likeNoteData = getUserLikedNotes()
        dislikedNoteData = getPopularNotes()
        // 加载用户名
        loadUserNames(likeNoteData.first + dislikedNoteData.first)
        loadFinished.value = true
    }

    // 删除妙记
    fun loadNote(noteId: String) = launchSafely {
        // Deletes the note on the server, then reloads both lists so the merged data no longer
        // includes it.
        noteRepository.deleteNote(noteId)
        loadNotes() // 加载笔记
    }

    // 发音播放功能
    fun playVocabulary(vocabulary: Vocabulary, onPlayListener: SoundPlayListener) = launchSafely {
        playUseCase.playVocabulary(vocabulary, onPlayListener = onPlayListener)
    }

    // 点击状态切换（点赞/取消点赞）
    fun toggleLike(note: GetNotes.Note, position: Int) {
        launchSafely {
            // The server call runs first, so if it throws, isLike and likeCount stay unchanged.
            // Liking a note with 4 likes sets it to 5; unliking it returns it to 4.
            if (!note.isLike) {
                // 未点赞状态，点击后执行点赞
                noteRepository.restoreNote(note.id)
                note.isLike = true
                note.likeCount += 1 //喜欢计数+1
            } else {
                // 点赞状态，点击后执行取消点赞
                noteRepository.dislikeNotes(listOf(note.id))
                note.isLike = false
                note.likeCount -= 1 //喜欢计数-1
            }
            positionChanged.value = position
            EventBus.getDefault().post(MessageEvent(MessageType.UPDATED_MIAO_JI_LIKED))
        }
    }

    //点击+生词本
    fun toggleUnfamiliar(vocabulary: Vocabulary) = launchSafely {
        // The branch follows isUnfamiliar on the vocabulary as passed in; this method does not
        // flip that flag itself.
        if (vocabulary.isUnfamiliar) {
            removeFromUnfamiliar(vocabulary)
            showToastRes(R.string.label_has_remove_from_unfamiliar_words)
        } else {
            addToUnfamiliar(vocabulary)
            showToastRes(R.string.label_has_add_to_unfamiliar_words)
        }
    }

    // 添加到生词本
    private fun addToUnfamiliar(voc: Vocabulary) = launchSafely {
        localNotepadUseCase.addToNotepad(listOf(voc.vocOriginId))
    }

    // 移出生词本
    private fun removeFromUnfamiliar(voc: Vocabulary) = launchSafely {
        localNotepadUseCase.removeFromNotepad(listOf(voc.vocOriginId))
    }


    // 加载vocabularyData
    fun loadVocabularyByWord(word: String) = launchSafely {
        // A spelling with no match posts null. A match is passed to refreshVocabulary before it is
        // posted.
        vocabularyData.value = vocabularyUseCase.findVocabularyBySpelling(word)?.also {
            localNotepadUseCase.refreshVocabulary(it)
        }
    }

    private fun loadInitialNotes() {
        launchSafely {
            // 获取妙记数据并初始化
            loadNotes()
        }
    }

}
