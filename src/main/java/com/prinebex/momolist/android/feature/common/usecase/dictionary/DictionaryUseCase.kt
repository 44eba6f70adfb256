/*
 * Loads dictionaries and their settings through DictionaryRepository and turns them into
 * visibility and ordering. The visible list is cached in AppConfigProvider.appConfig:
 * getDictionaries reads that cache first, and refreshCache recomputes the list and stores it.
 * getDictionariesWithSettings instead returns every dictionary, with visibility taken from the
 * settings. Two private comparators order the results, one by the settings' order field and one by
 * position in an id list.
 */
package com.prinebex.momolist.android.feature.common.usecase.dictionary

import com.prinebex.momolist.android.core.data.remote.entites.structure.DictionarySettingItem
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.Dictionary

class DictionaryUseCase {

    val dataSource = DictionaryRepository()

    /**
     * 获取所有字典
     * 返回所有字典列表
     */
    suspend fun fetchDictionaries(): List<Dictionary> {
        return dataSource.fetchDictionaries()
    }

    /**
     * 获取字典设置
     * 返回字典设置列表，可能为 null
     */
    suspend fun fetchDictionarySettings(): List<DictionarySettingItem>? {
        return dataSource.fetchDictionarySettings()
    }

    /**
     * 获取 AppConfig 中缓存的字典列表
     * 未缓存时返回 null
     */
    fun getCachedDictionaries(): List<Dictionary>? {
        return AppConfigProvider.appConfig.dictionaries
    }

    /**
     * 获取字典列表（主要业务方法）
     *
     * 逻辑：
     * 1. 优先从 getCachedDictionaries() 获取，不为空直接返回
     * 2. 为空则调用 getVisibleDictionaryIds() 获取
     */
    suspend fun getDictionaries(): List<Dictionary>? {
        // The fallback runs only when the cache is null, so an empty cached list is returned as it
        // is. A recomputed list is not written back to the cache.
        return getCachedDictionaries() ?: getVisibleDictionaryIds()
    }

    /**
     * 获取字典列表（含字典设置）
     */
    suspend fun getDictionariesWithSettings(): List<Dictionary> {
        val dictionaries = fetchDictionaries()
        // 获取字典设置
        val settings = fetchDictionarySettings()
        val dictionaries2 = mutableListOf<Dictionary>()
        // 按设置更新字典的可见性，并按设置的顺序排序
        if (settings != null) {
            for (dict in dictionaries) {
                val setting = settings.firstOrNull { it.id == dict.id }
                if (setting != null) {
                    // The flag is changed in place on the fetched objects. A dictionary that has
                    // no matching setting keeps its own flag.
                    dict.visible = setting.visible
                }
            }
            // A dictionary without a setting has a null order, and compareValues sorts null first.
            // For example, orders 2, null and 1 come out as null, 1, 2.
            dictionaries2.addAll(dictionaries.sortedWith(DictionaryOrderComparator(settings)))
        } else {
            dictionaries2.addAll(dictionaries)
        }
        return dictionaries2
    }

    /**
     * 查询可见字典
     *
     * 逻辑：
     * 1. 调用 fetchDictionaries() 获取所有字典
     * 2. 调用 fetchDictionarySettings() 获取字典设置
     * 3. 有设置：取设置中 visible=true 的字典ID
     * 4. 无设置：取字典自身 visible=true 的字典ID
     * 5. 返回这些ID对应的字典，并按ID的顺序排序
     */
    suspend fun getVisibleDictionaryIds(): List<Dictionary> {
        val dictionaries = fetchDictionaries()
        val settings = fetchDictionarySettings()
        // When settings exist, each dictionary's own flag is ignored, and dictionaries missing
        // from the settings are dropped. A non-null but empty settings list therefore makes
        // nothing visible.
        val visibleDictionaryIds = if (settings != null) {
            settings
                .filter { it.visible }
                .map { it.id }
        } else {
            dictionaries
                .filter { it.visible }
                .map { it.id }
        }

        // The result follows the order of the id list, which is the settings list order or the
        // fetch order, not any order field.
        return dictionaries.filter { it.id in visibleDictionaryIds }
            .sortedWith(DictionaryIndexComparator(visibleDictionaryIds))
            .toMutableList()
    }

    /**
     * 保存字典列表
     */
    suspend fun saveDictionaries(dictionaries: List<Dictionary>) {
        dataSource.saveDictionaryOrder(dictionaries)
    }

    /**
     * 刷新缓存
     *
     * 逻辑：
     * 1. 调用 getVisibleDictionaryIds() 重新获取字典列表
     * 2. 写入 AppConfig
     */
    suspend fun refreshCache() {
        val appConfig = AppConfigProvider.appConfig
        // Overwrites the cached list on each call.
        appConfig.dictionaries = getVisibleDictionaryIds()
    }

    private class DictionaryOrderComparator(private val settings: List<DictionarySettingItem>) : Comparator<Dictionary> {
        override fun compare(p0: Dictionary, p1: Dictionary): Int {
            // Each comparison scans the settings list linearly.
            val order1 = settings.find { it.id == p0.id }?.order
            val order2 = settings.find { it.id == p1.id }?.order
            return compareValues(order1, order2)
        }
    }

    private class DictionaryIndexComparator(private val visibleDictionaryIds: List<Any?>) : Comparator<Dictionary> {
        override fun compare(p0: Dictionary, p1: Dictionary): Int {
            // The ids are always present because of the filter above, so indexOf never returns -1
            // here.
            val index1 = visibleDictionaryIds.indexOf(p0.id)
            val index2 = visibleDictionaryIds.indexOf(p1.id)

            return compareValues(index1, index2)        }
    }
}
