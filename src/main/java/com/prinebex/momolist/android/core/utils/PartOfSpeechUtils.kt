/*
 * Replaces English part-of-speech abbreviations in a string with their Chinese names, each
 * followed by a comma.
 */
package com.prinebex.momolist.android.core.utils

object PartOfSpeechUtils {
    /**
     * mapOf keeps insertion order, and longer keys come before keys they contain. For example,
     * "adv." and "vt." are replaced before "v.", and "pron." before "n.", so the shorter keys no
     * longer match inside them.
     */
    private val partOfSpeechMap = mapOf(
        "pron." to "代词",
        "adv." to "副词",
        "vt." to "及物动词",
        "vi." to "不及物动词",
        "adj." to "形容词",
        "prep." to "介词",
        "num." to "数词",
        "art." to "冠词",
        "conj." to "连词",
        "int." to "感叹词",
        "abbr." to "缩写词",
        "phrase." to "短语",
        "sentence." to "句子",
        "auxv." to "助动词",
        "aux." to "助动词",
        "v." to "动词",
        "n." to "名词"
    )

    fun expandPartOfSpeech(text: String): String {
        var expandedText = text
        for ((key, value) in partOfSpeechMap) {
            // Every occurrence is replaced, not just whole words; for example, "adj. big" becomes
            // the adjective name followed by ", big".
            expandedText = expandedText.replace(key, "$value,")
        }
        return expandedText
    }
}
