/*
 * Singleton factory that builds a new ListRepository on every call.
 */
package com.prinebex.momolist.android.feature.activity.list

object VocabularyRepositoryFactory:() -> ListRepository{
    override fun invoke(): ListRepository = ListRepository()
}
