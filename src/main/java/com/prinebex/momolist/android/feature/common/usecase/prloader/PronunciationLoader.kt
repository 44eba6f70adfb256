/*
 * Prefetches audio bytes for a list of pronunciations on an IO coroutine and writes them to the
 * database. Each call cancels the previous job, skips urls that are already in the shared
 * in-progress set, and removes each url from that set once it has been handled. If a download
 * fails, the code falls back to the latest pronunciation of the same type, queried remotely by
 * vocabulary id. Responses that declare more than 1 MiB are skipped.
 */
package com.prinebex.momolist.android.feature.common.usecase.prloader

import app.network.ServiceProvider
import com.prinebex.momolist.android.core.data.local.AppDatabase
import com.prinebex.momolist.android.core.data.local.entities.Pronunciation
import com.prinebex.momolist.android.core.data.remote.entites.response.getLatestPrByType
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.Collections
import java.util.HashSet

object PronunciationLoader {
    /**
     * Synchronized because successive jobs may run on different IO threads while a cancelled job
     * is still unwinding.
     */
    private val downloadingUrls: MutableSet<String> =
        Collections.synchronizedSet(HashSet())
    private val queryUseCase = QueryUseCase()
    private val database = AppDatabase.getInstance()
    private var job: Job? = null

    fun prefetchPronunciations(lsPr: List<Pronunciation>) {
        job?.cancel()
        // 在 IO 协程中下载单词发音
        job = CoroutineScope(Dispatchers.IO).launch {
            val downloadingList = lsPr.filter { !downloadingUrls.contains(it.url) }
            downloadingUrls.addAll(downloadingList.map { it.url })
            // Counts the entries that have been handled, so the catch block frees only the
            // remaining urls. For example, with 5 entries and a throw on the third, released is 2
            // and the last 3 urls are removed. Cancellation by a later call arrives here as a
            // CancellationException too.
            var released = 0
            try {
                for (pronunciation in downloadingList) {
                    // 更新发音的data字段
                    val confirmSave = fillPronunciationData(pronunciation)

                    // 更新发音数据到数据库
                    if (confirmSave) {
                        // A record is written only when bytes were obtained, so failed entries
                        // keep their previous data.
                        savePronunciationRecord(pronunciation)
                    }
                    downloadingUrls.remove(pronunciation.url)
                    released++
                }
            } catch (e: Throwable) {
                downloadingUrls.removeAll(downloadingList.drop(released).map { it.url }.toSet())
                "Download pronunciation process is interrupted,Exception: $e"
            }
        }
    }

    private suspend fun downloadBytes(url: String): ByteArray? {
        val response = ServiceProvider.provideApiService().downloadFile(url)
        // The limit is 1,048,576 bytes. A body that reports an unknown length (-1) passes this
        // check and is read in full.
        return if (response != null && response.isSuccessful) {
            val body = response.body()

            // 判断接口返回的文件大小
            val contentLength = body?.contentLength()

            // 文件大小超过 1M 暂时不下载
            if (contentLength != null && contentLength > 1024 * 1024) {
                "File Size is large, aborting download, \n url: $url"
                return null
            }

            val stream: InputStream? = body?.byteStream()
            val output = ByteArrayOutputStream()
            stream.use {
                output.use { out ->
                    it?.copyTo(out)
                }
            }
            return output.toByteArray()
        } else {
            null
        }
    }

    private suspend fun fillPronunciationData(pr: Pronunciation): Boolean {

        // 尝试下载当前发音
        val data = runCatching { downloadBytes(pr.url) }.getOrNull()

        if (data != null) {
            // 下载成功直接返回
            pr.data = data
            // Always true at this point, because data was non-null.
            return pr.data != null
        }

        // 当前音标找不到有效的发音文件，尝试同类型的其它发音
        pr.data = runCatching {
            val validPr = findPronunciationByType(pr, pr.type)
            if (validPr?.url == null) null else downloadBytes(validPr.url)
        }.getOrNull()

        return pr.data != null
    }

    private suspend fun findPronunciationByType(
        pr: Pronunciation,
        prType: String
    ): Pronunciation? {
        val result = queryUseCase.getExactVocsByIds(listOf(pr.vocId))
        val pronunciations = result.transToPronunciations()

        return pronunciations.getLatestPrByType(prType)
    }

    /**
     * 更新发音数据到数据库
     */
    private suspend fun savePronunciationRecord(pr: Pronunciation) {
        database.pronunciationDao().updatePronunciation(pr)
    }
}
