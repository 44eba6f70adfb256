package com.prinebex.momolist.android.feature.common.usecase.changebook

import com.prinebex.momolist.android.core.data.local.entities.Book

/**
 * Passes each call straight to ChangeBookRepository and adds no logic of its own.
 */
class ChangeBookUseCase {

    @JvmField
    val repository = ChangeBookRepository()

    suspend fun changeBook(
        book: Book,
        selectedWordNum: Int,
        studyCycles: ArrayList<Int>
    ) {
        repository.rebuildStudyPlans(
            book,
            selectedWordNum,
            studyCycles
        )
    }

    suspend fun updateConfig(config: BookChangeConfig) {
        repository.changeBook(config)
    }

}
