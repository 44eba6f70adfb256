/*
 * Handles a yes/no answer about a vocabulary entry. A true answer sets skipVocabularyConfirm, and
 * for any answer, null included, the activity's ListViewModel then inserts the entry at the stored
 * position.
 */
package com.prinebex.momolist.android.feature.activity.list

import androidx.lifecycle.ViewModelProvider
import com.prinebex.momolist.android.core.data.local.entities.Vocabulary
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

internal class VocabularyPositionHandler(
    private val activity: ListActivity,
    private val position: Int,
    private val voc: Vocabulary,
) : (Boolean?) -> Unit {
    override fun invoke(shouldSelect: Boolean?) {
        if (shouldSelect == true) {
            AppConfigProvider.appConfig.skipVocabularyConfirm = true
        }
        ViewModelProvider(activity)[ListViewModel::class.java].insertVocabulary(position, voc)
    }
}
