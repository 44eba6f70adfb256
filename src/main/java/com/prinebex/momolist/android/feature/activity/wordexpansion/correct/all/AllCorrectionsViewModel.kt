/*
 * Loads paged correction records for a vocabulary item, keeping a separate page loader, refresh
 * status, load-more status and running job for each correction type, keyed by that type. A load
 * call request flows through loadPages into the type's page loader, which calls a per-type
 * fetcher, and the outcome is posted to that type's LiveData. load must run first, because it sets
 * the vocabulary id that every fetch and every like request reads. The class also toggles likes
 * and plays audio from a cached file.
 */
package com.prinebex.momolist.android.feature.activity.wordexpansion.correct.all

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.LoadStatus
import com.prinebex.momolist.android.core.data.local.entities.NumberPageLoader
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectionRecord
import com.prinebex.momolist.android.core.data.remote.entites.response.CorrectionType
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.core.utils.sound.SoundPlayListener
import com.prinebex.momolist.android.feature.common.usecase.audioplayback.AudioPlayer
import com.prinebex.momolist.android.feature.common.usecase.audioplayback.lastPathSegment
import com.prinebex.momolist.android.model.CorrectionsSortType
import com.prinebex.momolist.android.model.PlaybackState

import kotlinx.coroutines.Job

import com.prinebex.momolist.android.core.utils.sound.AudioFileStore

class AllCorrectionsViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = CorrectionApi()
    /**
     * One id is shared by all types, so the most recent load call decides it for every later
     * request. Reading it before any load call throws UninitializedPropertyAccessException.
     */
    private lateinit var vocId: String

    // ✅ 每个 type 维护自己的 PageLoader
    private val pageLoaders = mutableMapOf<CorrectionType, NumberPageLoader<CorrectionRecord>>()
    /**
     * Entries are created lazily by getRefreshStatus, so observers and loaders get the same
     * LiveData instance.
     */
    private val refreshStatuses = mutableMapOf<CorrectionType, MutableLiveData<LoadStatus<List<CorrectionRecord>>>>()

    private val loadMoreStatuses = mutableMapOf<CorrectionType, MutableLiveData<LoadStatus<List<CorrectionRecord>>>>()

    /**
     * Holds at most one tracked job per type, so a newer request for a type replaces the older
     * one.
     */
    private val loadJobs = mutableMapOf<CorrectionType, Job?>()

    fun load(type: CorrectionType, vocId: String) {

        this.vocId = vocId
        // 初始化该类型的PageLoader
        getPageLoader(type)

        refreshType(type)
    }

    fun isLastPage(type: CorrectionType): Boolean {
        // A type that has never been loaded reports true, so it never triggers a load-more.
        return pageLoaders[type]?.isLastPage ?: true
    }

    // ✅ 核心加载方法，支持指定类型、刷新标志、回调
    private fun loadPages(
        type: CorrectionType,
        isRefresh: Boolean,
        onStart: (() -> Unit)?,
        onSucceed: ((List<CorrectionRecord>) -> Unit)?,
        onFailed: ((Throwable) -> Unit)?
    ) {

        // Cancelling first means a refresh overrides an unfinished load-more for the same type. A
        // cancelled job's callbacks may never run, so its status can be left unchanged.
        loadJobs[type]?.cancel()

        val pageLoader = getPageLoader(type)
        if (isRefresh) {
            // The reset happens only on refresh, and before the new job starts.
            pageLoader.reset()
        }

        // onStart runs inside the launched coroutine, so Loading is posted only once the job
        // actually starts.
        val newJob = launchSafely {
            onStart?.invoke()
            pageLoader.loadNextPage(
                onStart = { },
                load = { page, pageSize -> createPageFetcher(type)(page, pageSize) },
                onEnd = { result ->
                    result.onSuccess { data ->
                        onSucceed?.invoke(data)
                    }.onFailure { error ->
                        onFailed?.invoke(error)
                    }
                }
            )
        }

        loadJobs[type] = newJob
    }

    fun refreshType(type: CorrectionType) {

        loadPages(type, true, {
            getRefreshStatus(type).value = LoadStatus.Loading
        }, { data ->

            getRefreshStatus(type).value = LoadStatus.Success(data)
        }, { error ->

            getRefreshStatus(type).value = LoadStatus.Failure(error)
        })
    }

    fun loadMore(type: CorrectionType) {

        // Load-more posts no Loading state, only Success or Failure with the data that
        // loadNextPage returns.
        loadPages(type, false, {
        }, { data ->

            getLoadMoreStatus(type).value = LoadStatus.Success(data)
        }, { error ->

            getLoadMoreStatus(type).value = LoadStatus.Failure(error)
        })
    }

    fun refreshAllTypes() {
        // Each refreshType call launches its own job, so the three types load independently.
        launchSafely {

            CorrectionType.entries.forEach { type ->
                refreshType(type)
            }
        }
    }

    private suspend fun requestThumbsUp(recordId: String) {
        repository.likeCorrection(vocId, recordId)
    }

    private suspend fun requestCancelThumbsUp(recordId: String) {
        repository.unlikeCorrection(vocId, recordId)
    }


    /**
     * The statements run in order, so the list refresh and onSuccess happen only if the like or
     * unlike request returns without throwing.
     */
    fun toggleThumbsUp(isThumbsUp: Boolean, recordId: String, onSuccess: () -> Unit) {
        launchSafely {
            if (isThumbsUp) {
                requestThumbsUp(recordId)
            } else {
                requestCancelThumbsUp(recordId)
            }

            // Only the THUMBS_UP list is reloaded. ALL and PRIVATE keep showing the counts they
            // last fetched.
            refreshType(CorrectionType.THUMBS_UP)
            onSuccess()
        }
    }

    fun getRefreshStatus(type: CorrectionType): MutableLiveData<LoadStatus<List<CorrectionRecord>>> {

        return refreshStatuses.getOrPut(type) {

            MutableLiveData()
        }
    }

    fun getSortType(): String? {
        val sortType = AppConfigProvider.appConfig.correctionsSortType
        // With no stored sort type, Time is used. The mapped string goes straight into every fetch
        // request.
        return CorrectionsSortType.getType(sortType ?: CorrectionsSortType.Time)
    }

    // ✅ 根据类型生成分页函数
    private fun createPageFetcher(type: CorrectionType): suspend (page: Int, pageSize: Int) -> List<CorrectionRecord> {
        // The when must cover every CorrectionType entry. Each lambda reads vocId and getSortType
        // at call time, so a sort change applies from the next page that is fetched.
        return when (type) {
            CorrectionType.ALL -> { page, pageSize ->
                repository.fetchCorrections(vocId, pageSize, page, getSortType()).data.list
            }

            CorrectionType.PRIVATE -> { page, pageSize ->
                repository.fetchCorrectionsWithFlags(vocId, pageSize, page, getSortType()).data.list
            }

            CorrectionType.THUMBS_UP -> { page, pageSize ->
                repository.fetchCorrectionsByType(vocId, pageSize, page, getSortType()).data.list
            }
        }
    }

    // ✅ 获取或创建某类型的 PageLoader
    private fun getPageLoader(type: CorrectionType): NumberPageLoader<CorrectionRecord> {
        // For example, the first call for PRIVATE creates a loader, and later calls return that
        // same loader with its page position.
        return pageLoaders.getOrPut(type) {

            NumberPageLoader()
        }
    }

    fun getLoadMoreStatus(type: CorrectionType): MutableLiveData<LoadStatus<List<CorrectionRecord>>> {

        return loadMoreStatuses.getOrPut(type) {

            MutableLiveData()
        }
    }

    // --- AudioPlayer 管理 ---
    private val audioPlayer = AudioPlayer(viewModelScope)

    /**
     * Only updatePlaybackState writes this value. audioPlayer never updates it here.
     */
    private val mutablePlaybackState = MutableLiveData<PlaybackState>()
    val playbackState: LiveData<PlaybackState> = mutablePlaybackState

    fun playAudio(audioId: String, audioUrl: String, listener: SoundPlayListener) {
        // A URL with no last path segment is ignored, and the listener is never called.
        val audioName = audioUrl.lastPathSegment ?: return
        // The cache file is chosen from the file name alone, so different URLs ending in the same
        // segment map to the same file.
        val cacheFile = AudioFileStore.fileFor(audioName)
        audioPlayer.playFromUrl(audioId, cacheFile, audioUrl, listener = listener)
    }

    fun stopAudio() {
        audioPlayer.stop()
    }

    fun updatePlaybackState(state: PlaybackState) {
        // Setting value directly must happen on the main thread.
        mutablePlaybackState.value = state
    }
}
