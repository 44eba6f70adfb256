/*
 * Answers whether the user owns each paid feature by fetching the goods list through
 * GoodsListUseCase and matching fixed product names against its purchased ids. Every check starts
 * a fresh fetch, so its result follows the server at the time of the call, and getEquipmentCount
 * costs one request. The goods lookups return the server's BaseResponse unchanged.
 */
package com.prinebex.momolist.android.feature.common.usecase.equipment

import com.prinebex.momolist.android.core.data.remote.entites.response.BaseResponse
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.GoodsList

/**
 * 装备：用户拥有哪些装备只看服务器商品列表里的 purchased（已购买的商品 id）。
 */
class EquipmentUseCase {

    /**
     * Each EquipmentUseCase has its own GoodsListUseCase, and nothing fetched is kept between
     * calls.
     */
    private val goodsListUseCase = GoodsListUseCase()

    /** 导入词书的上限提示：Locked 未解锁，Limit 未解锁且已达 3 本，Full 已解锁且已达 10 本。 */
    enum class EquipmentState {
        Locked, Limit, Full
    }

    /** 学习中的词书达到上限：已解锁时为 LearningBookLimit（10 本），未解锁时为 LearningBookLimitUnlocked（3 本，可去解锁）。 */
    enum class EquipmentCheckResult {
        LearningBookLimit, LearningBookLimitUnlocked
    }

    enum class FileType {
        EXCEL, TXT
    }

    /**
     * success 为 true 时 pair 是 (parentId, bookId)；否则 checkResult 说明达到了哪种上限。
     */
    data class BookChangeResult(
        val success: Boolean,
        val pair: Pair<String, String>?,
        val checkResult: EquipmentCheckResult?,
    )

    /* -------------- 商品列表 -------------- */

    suspend fun loadEquipment(): BaseResponse<GoodsList> = goodsListUseCase.fetchGoods()

    /**
     * A null type is passed on to fetchGoods as it is.
     */
    suspend fun getGoodsByType(type: String?): BaseResponse<GoodsList> = goodsListUseCase.fetchGoods(type = type)

    suspend fun getGoods(type: String, goodsId: String): BaseResponse<GoodsList> = goodsListUseCase.fetchGoods(type, goodsId)

    /** 纠音整包商品的 id，没有该商品时为 null。 */
    suspend fun getCachedPath(): String? = getGoodsByType(TYPE_CORRECT_PACKAGE).data.goods.firstOrNull()?.id

    /* -------------- 是否拥有装备 -------------- */

    /** 炭炭云词库：导入词书与学习中词书的上限、恢复导入释义。 */
    suspend fun isEquipmentReady(): Boolean = isPurchased(EQUIPMENT_CLOUD_BOOK)

    /** 词书上限：拥有炭炭云词库时 10 本，否则 3 本。 */
    suspend fun getEquipmentCount(): Int = if (isEquipmentReady()) BOOK_LIMIT_UNLOCKED else BOOK_LIMIT

    /** 炭炭妙记：自己的妙记与点赞。 */
    suspend fun isReady(): Boolean = isPurchased(EQUIPMENT_MIAOJI)

    /** 卷王制造机：短信与电话学习提醒。 */
    suspend fun checkEquipment(): Boolean = isPurchased(EQUIPMENT_REMINDER)

    /** 纠音大师：上传纠音录音。 */
    suspend fun isUploadAllowed(): Boolean = isPurchased(EQUIPMENT_CORRECT)

    /** PDF 导出。 */
    suspend fun loadEquipments(): Boolean = isPurchased(EQUIPMENT_PDF)

    /**
     * Every goods item whose name equals the given name exactly is checked, so one purchased id
     * among several items with that name is enough. For example, goods a and b both named 纠音大师
     * with purchased [b] give true. No item with that name, or an empty goods list, gives false.
     */
    private suspend fun isPurchased(name: String): Boolean {
        // Reads data without checking the response's status.
        val goodsList = loadEquipment().data
        val ids = goodsList.goods.filter { it.name == name }.map { it.id }
        return ids.any { goodsList.purchased.contains(it) }
    }

    companion object {
        private const val EQUIPMENT_CLOUD_BOOK = "炭炭云词库"
        private const val EQUIPMENT_MIAOJI = "炭炭妙记"
        private const val EQUIPMENT_REMINDER = "卷王制造机"
        private const val EQUIPMENT_CORRECT = "纠音大师"
        private const val EQUIPMENT_PDF = "PDF 导出"
        private const val TYPE_CORRECT_PACKAGE = "CORRECT_PACKAGE"
        private const val BOOK_LIMIT = 3
        private const val BOOK_LIMIT_UNLOCKED = 10
    }
}
