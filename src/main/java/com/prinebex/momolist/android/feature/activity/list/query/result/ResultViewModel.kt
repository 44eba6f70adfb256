/*
 * Turns typed search text into a list of vocabulary matches exposed as LiveData, and also saves
 * picked words and records recently viewed ones. Text emitted on queryFlow is debounced, sanitized
 * and trimmed, then sent to a definition search if it contains Chinese characters or to a spelling
 * search otherwise. Each search sorts its repository results before they are posted to
 * vocabularies. The collector is started from init, while makeUniqueAndSave and
 * recordRecentVocabulary work apart from that pipeline.
 */
package com.prinebex.momolist.android.feature.activity.list.query.result

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.prinebex.momolist.android.core.base.BaseAndroidViewModel
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.core.extension.launchSafely
import com.prinebex.momolist.android.feature.common.usecase.query.QueryUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import java.util.Locale

class ResultViewModel(application: Application) : BaseAndroidViewModel(application) {
    private val repository = ResultVocabularyRepository()
    private val queryUseCase = QueryUseCase()

    /**
     * Replaced as a whole for each query; it gets an empty list for blank input or a failed
     * search.
     */
    val vocabularies = MutableLiveData<List<Vocabulary>>()

    /**
     * Has no replay or extra buffer, so emit suspends until the active collector in
     * startObservingQuery takes the value.
     */
    val queryFlow = MutableSharedFlow<String>()

    init {
        startObservingQuery()
    }

    private fun startObservingQuery() {
        launchSafely {
            // debounce waits for 200 ms without new text, and distinctUntilChanged compares the
            // raw text, so "hi" followed by "hi " still searches twice. flatMapLatest cancels an
            // unfinished search when newer text arrives.
            queryFlow
                .debounce(200)
                .distinctUntilChanged()
                .flatMapLatest { query ->
                    val processedQuery = processQuery(query)
                    // Example: "  你好 " trims to "你好" and goes to the definition search. Input that
                    // is empty after sanitizing yields an empty list without touching the
                    // repository.
                    val results = if (processedQuery.isBlank()) {
                        emptyList()
                    } else {
                        // Any exception from the search becomes an empty list, so the collection
                        // keeps running.
                        runCatching { searchVocabularies(processedQuery) }
                            .getOrDefault(emptyList())
                    }
                    flowOf(results)
                }
                .collect {
                    vocabularies.value = it
                }
        }
    }

    private fun processQuery(query: String): String {
        val sanitizedQuery = sanitizeQuery(query).trim()

        return sanitizedQuery
    }

    /**
     * Deletes every character outside the bracketed class, which admits CJK ideographs, ASCII
     * letters and digits, whitespace, common punctuation and a set of accented letters, so an
     * emoji is removed.
     */
    private fun sanitizeQuery(query: String): String {
        val regex = "[^\\u4e00-\\u9fa5a-zA-Z0-9\\s'~`!@#$%^&*()_+,./|\\\\\"-=?āáǎàαâãÆβγōóǒòôöÔēéěèёêëīíǐîïūúǔùñ°]".toRegex()
        return regex.replace(query, "")
    }

    /**
     * A query that mixes Latin letters with a single ideograph still counts as Chinese.
     */
    private fun containsChinese(query: String): Boolean {
        return "[\u4e00-\u9fa5]".toRegex().containsMatchIn(query)
    }

    private suspend fun searchVocabularies(processedQuery: String): List<Vocabulary> {
        return if (containsChinese(processedQuery)) {
            searchByDefinition(processedQuery)
        } else {
            searchBySpelling(processedQuery)
        }
    }

    private suspend fun searchByDefinition(definition: String): List<Vocabulary> {
        // Exact interpretation first, then shorter interpretations, then by spelling
        val results = repository.searchByIpt(definition).sortedWith { v1: Vocabulary, v2: Vocabulary ->
            when {
                v1.interpretation == definition && v2.interpretation != definition -> -1
                v2.interpretation.length != v1.interpretation.length ->
                    v1.interpretation.length.compareTo(v2.interpretation.length)
                else -> v1.spelling.lowercase(Locale.getDefault())
                    .compareTo(v2.spelling.lowercase(Locale.getDefault()))
            }
        }

        return results
    }

    private suspend fun searchBySpelling(spelling: String): List<Vocabulary> {
        var results = repository.searchBySpelling(spelling)

        // Falls back to the QueryUseCase exact lookup only when the repository finds nothing.
        if (results.isEmpty()) {
            results = queryUseCase.getExactVocsBySpellings(listOf(spelling))
                .transToVocabularies()
        }

        // If sortedWith throws, the exception is swallowed and results keep the repository order.
        kotlin.runCatching {
            // Exact spelling first, then shorter spellings, then alphabetically
            results = results.sortedWith { v1: Vocabulary, v2: Vocabulary ->
                when {
                    v1.spelling == spelling -> -1
                    v2.spelling == spelling -> 1
                    v1.spelling.length != v2.spelling.length ->
                        v1.spelling.length.compareTo(v2.spelling.length)
                    else -> v1.spelling.lowercase(Locale.getDefault())
                        .compareTo(v2.spelling.lowercase(Locale.getDefault()))
                }
            }
        }

        return results
    }

    /**
     * Returns null when a word with the same spelling is already stored. Otherwise it copies the
     * word with loadMaxOriginId plus one, using 0 when that is null so the result is 1, and passes
     * 0 as the last field.
     */
    private suspend fun makeUniqueVocabulary(voc: Vocabulary): Vocabulary? {
        val existed = repository.loadVocBySpelling(voc.spelling)
        if (existed != null) {
            return null
        }
        return Vocabulary(
            voc.vocId,
            (repository.loadMaxOriginId() ?: 0) + 1,
            voc.interpretation,
            voc.spelling,
            voc.phoneticUk,
            voc.phoneticUs,
            0
        )
    }

    /**
     * Drops every entry whose spelling already exists and writes the rest in one
     * insertOrUpdateVocs call. That list is empty if all entries exist.
     */
    suspend fun makeUniqueAndSave(lsVoc: List<Vocabulary>) {
        val lsNewVoc = mutableListOf<Vocabulary>()
        lsVoc.forEach {
            val newVoc = makeUniqueVocabulary(it)
            if (newVoc != null) {
                lsNewVoc.add(newVoc)
            }
        }
        repository.insertOrUpdateVocs(lsNewVoc)
    }

    /**
     * Puts the id first and keeps the first 50, so the oldest id drops once there are 50. Repeated
     * ids are not removed, so recording the same word twice stores its id twice.
     */
    fun recordRecentVocabulary(voc: Vocabulary) {
        AppConfigProvider.appConfig.recentVocIds.let {
            it.add(0, voc.vocId)
            val recentVocIds = it.take(50).toMutableList()
            AppConfigProvider.appConfig.recentVocIds = recentVocIds
        }
    }
}
