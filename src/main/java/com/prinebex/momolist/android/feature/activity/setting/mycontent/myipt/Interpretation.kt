/*
 * Holds one of the user's interpretations of a word, with both UK and US phonetics, and formats it
 * for display. The phonetic shown and its label both follow the app-wide UK/US setting, which is
 * read each time a method is called.
 */
package com.prinebex.momolist.android.feature.activity.setting.mycontent.myipt

import android.content.Context
import com.prinebex.momolist.android.R
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

data class Interpretation(
    var id: String,
    var vocId: String,
    var interpretation: String,
    val spelling: String,
    val phoneticUk: String,
    val phoneticUs: String,
    var isSelect: Boolean = false
) {
    /**
     * Joins the lines with a full-width semicolon so that multi-line text fits in one row. For
     * example, "a\nb" becomes "a；b".
     */
    fun getSingleLineInterpretation() : String {
        return interpretation.replace("\n", "；")
    }

    fun getPhoneticWithBrackets(context: Context): String {
        return context.getString(
            R.string.format_phonetic_bracket,
            if (AppConfigProvider.appConfig.isUkPhonetic) phoneticUk else phoneticUs
        )
    }

    fun getPhoneticLabel(context: Context): String {
        return if (AppConfigProvider.appConfig.isUkPhonetic) {
            context.getString(R.string.label_uk)
        } else {
            context.getString(R.string.label_us)
        }
    }

    fun getDisplayPhonetic(context: Context): String {
        return "${getPhoneticLabel(context)} ${getPhoneticWithBrackets(context)}"
    }
}
