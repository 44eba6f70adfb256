/*
 * Creates a note and then republishes it. After the create call, the notes for the body's
 * vocabulary are fetched again and the first one is posted to note for observers.
 */
package com.prinebex.momolist.android.feature.common.fragment.alertmiaoji

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.remote.entites.params.CreateMiaoJiBody
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.extension.launchSafely

class AlertMiaoJiViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = MiaoJiRepository()

    val note = MutableLiveData<GetNotes.Note>()

    /**
     * 创建喵记
     */
    fun createMiaoJi(noteId: String, createMiaoJiBody: CreateMiaoJiBody) {
        launchSafely {
            showLoadingMessage(null)
            // This call returns nothing, so the updated note comes from the refetch below.
            repository.createMiaoJi(noteId, createMiaoJiBody)
            // The indicator is dismissed before the refetch, so the refetch runs without it.
            dismissLoading()
            // 重新获取并更新 note
            note.value = repository.fetchNotes(createMiaoJiBody.vocabulary).data.notes[0]
        }
    }
}
