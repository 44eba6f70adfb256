/*
 * Fetches exact vocabulary entries from the server, by ids or by spellings, and parses the
 * streamed JSON reply. The public methods delegate to getExactVocs. It picks one of two request
 * lambdas, runs it on the IO dispatcher, reads the body with Gson and collects the vocabularies.
 * getExactVocsByIds can then reorder them with IdOrderComparator.
 */
package com.prinebex.momolist.android.feature.common.usecase.query

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.prinebex.momolist.android.core.data.remote.entites.params.ExactVocBody
import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.GetExactVocs
import com.prinebex.momolist.android.core.extension.toIndexMap
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class QueryUseCase {
    private val queryApi = QueryApi()

    companion object {
        private val gson = Gson()
    }

    /**
     * Sends the list as ids with spellings left null; a reply without a body yields null.
     */
    private val fetchByIds: suspend (List<String>, Boolean, Boolean) -> InputStream? =
        { vocabularies, needInterpretation, needSpeech ->
            queryApi.exactVocs(
                ExactVocBody(
                    ids = vocabularies,
                    spellings = null,
                    needInterpretation = needInterpretation,
                    needSpeech = needSpeech
                )
            ).body()?.byteStream()
        }
    /**
     * Same request, with the list in the spellings field instead.
     */
    private val fetchBySpellings: suspend (List<String>, Boolean, Boolean) -> InputStream? =
        { vocabularies, needInterpretation, needSpeech ->
            queryApi.exactVocs(
                ExactVocBody(
                    ids = null,
                    spellings = vocabularies,
                    needInterpretation = needInterpretation,
                    needSpeech = needSpeech
                )
            ).body()?.byteStream()
        }

    /**
     * ids wins whenever it is non-null, even if it is empty, so passing both sends only ids. The
     * result starts empty and is filled inside the scope.
     */
    suspend fun getExactVocs(
        ids: List<String>? = null,
        spellings: List<String>? = null,
        needInterpretation: Boolean = true,
        needSpeech: Boolean = true
    ): GetExactVocs {
        val getExactVocs = GetExactVocs(mutableListOf())
        coroutineScope {
            // Blank entries are not sent to the server
            val queries = (ids ?: spellings ?: emptyList()).filter { it.isNotBlank() }
            // Nothing is left to send, e.g. for ids = [" ", ""], so the empty result is returned
            // without a request.
            if (queries.isEmpty()) return@coroutineScope
            val getBody = if (ids != null) {
                fetchByIds
            } else {
                fetchBySpellings
            }
            val deferredList = async(Dispatchers.IO) {
                val blob =
                    getBody(queries, needInterpretation, needSpeech) ?: return@async emptyList()
                BufferedReader(InputStreamReader(blob)).use {
                    JsonReader(it).use {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson can
                        // build BaseResponse<GetExactVocs>.
                        val type = object : TypeToken<BaseResponse<GetExactVocs>?>() {}.type
                        val result = gson.fromJson<BaseResponse<GetExactVocs>?>(it, type)
                        result?.data?.vocabularies ?: emptyList()
                    }
                }
            }
            // Appends to the list created before the scope; await also rethrows any exception from
            // the fetch or the parse.
            getExactVocs.vocabularies += deferredList.await()
            val size = getExactVocs.vocabularies.size
            "getExactVocsSize: $size"
        }
        return getExactVocs
    }

    suspend fun getExactVocsBySpellings(
        spellings: List<String>,
        needInterpretation: Boolean = true,
        needSpeech: Boolean = true
    ): GetExactVocs {
        // An empty list returns at once; lists holding only blank entries still reach
        // getExactVocs, which returns empty for them.
        if (spellings.isEmpty()) return GetExactVocs(mutableListOf())
        return getExactVocs(
            ids = null,
            spellings = spellings,
            needInterpretation = needInterpretation,
            needSpeech = needSpeech
        )
    }

    suspend fun getExactVocsByIds(
        ids: List<String>,
        needInterpretation: Boolean = true,
        needSpeech: Boolean = true,
        keepOrder: Boolean = true
    ): GetExactVocs {
        if (ids.isEmpty()) return GetExactVocs(mutableListOf())
        val response = getExactVocs(
            ids = ids,
            spellings = null,
            needInterpretation = needInterpretation,
            needSpeech = needSpeech
        )
        // Without keepOrder, the order of the server reply is kept.
        if (!keepOrder) {
            return response
        }
        // Sort the result into the order of the requested ids
        val idIndexMap = ids.toIndexMap()
        response.vocabularies = response.vocabularies.sortedWith(IdOrderComparator(idIndexMap))
            .toMutableList()
        return response
    }

    class IdOrderComparator(private val idIndexMap: Map<String, Int>) :
        Comparator<GetExactVocs.Vocabulary> {
        /**
         * compareValues puts null before any index, so a vocabulary whose id is absent from the
         * map sorts ahead of matched ones. sortedWith is stable, so equal keys keep the order of
         * the server reply.
         */
        override fun compare(o1: GetExactVocs.Vocabulary, o2: GetExactVocs.Vocabulary): Int {
            return compareValues(idIndexMap[o1.vocabulary.id], idIndexMap[o2.vocabulary.id])
        }
    }

}
