/*
 * Keeps the app's settings and per-user study state as properties of one MMKV-backed object, which
 * callers reach through getInstance(). Each property reads and writes through a delegate: the mmkv
 * primitive delegates, mmkvJson for objects and lists, or PreferenceProperty with getter and saver
 * pairs for the spelling logs. Because a property's key is its name, renaming a property moves its
 * value to a new, empty key. clearUserSettings removes the keys it lists by their literal names,
 * then drops the singleton. The next getInstance() then builds new delegates over the cleared
 * store. resetStartupFlags puts the per-launch flags back.
 */
package com.prinebex.momolist.android.core.data.sp

import com.google.gson.Gson
import com.prinebex.momolist.android.core.data.config.MmkvOwner
import com.prinebex.momolist.android.core.data.config.PreferenceProperty
import com.prinebex.momolist.android.core.data.config.mmkvBool
import com.prinebex.momolist.android.core.data.config.mmkvInt
import com.prinebex.momolist.android.core.data.config.mmkvString
import com.prinebex.momolist.android.core.data.remote.entites.response.AppPreference
import com.prinebex.momolist.android.core.data.remote.entites.response.StudyLog
import com.prinebex.momolist.android.core.data.sp.bean.type.LayoutMode
import com.prinebex.momolist.android.core.data.sp.bean.type.PronunciationArea
import com.prinebex.momolist.android.core.data.sp.bean.type.PronunciationType
import com.prinebex.momolist.android.feature.common.usecase.studylog.LogQuestion
import com.prinebex.momolist.android.model.CorrectionsSortType
import com.prinebex.momolist.android.model.Dictionary
import com.prinebex.momolist.android.model.ShowAiTools
import java.lang.reflect.Type
import com.prinebex.momolist.android.model.User2

/**
 * The app's settings, kept in the app-level MMKV. Each property is stored under its own name;
 * JSON values go through Gson with the TypeTokens of this package, the spelling logs through the
 * Parcelable getters and savers.
 */
class AppConfig : MmkvOwner {

    /**
     * One Gson serves every JSON property. The explicit Type each property passes in keeps element
     * types such as LogQuestion inside generic lists, which the erased V alone could not.
     */
    private val gson = Gson()

    /**
     * A missing key reads as the default; writing null removes the key.
     */
    private fun <V> mmkvJson(type: Type, default: V) = PreferenceProperty(
        { key -> mmkv.decodeString(key)?.let { gson.fromJson<V>(it, type) } ?: default },
        { mmkv.encode(it.first, it.second?.let { value -> gson.toJson(value, type) }) })

    // 账号
    var user: User2? by mmkvJson(UserOrNullType().type, null)
    var token by mmkvString("")
    /**
     * This key is not in the clearUserSettings list, so it survives when the user's data is
     * dropped, as isPolicyAgreed does.
     */
    var lastLoginPhoneNumber by mmkvString("")
    var tempWechatAuthState by mmkvString()
    var isPolicyAgreed by mmkvBool(false)

    /** Set once the user has revealed a masked word by tapping it, so its tip counts as seen. */
    var isMaskTipSaved by mmkvBool(false)
    /**
     * Nothing in this class sets the flag back to false, and clearUserSettings leaves it, so the
     * tip stays seen after user data is cleared.
     */
    fun saveMaskTip() { isMaskTipSaved = true }
    var serverUrl by mmkvString("")
    var androidVersionAudit by mmkvBool(false)
    var personalizedRecommend by mmkvBool(true)
    var messageReminderEnabled by mmkvBool(true)
    /**
     * A missing key reads as a NoviceTasks with every field null.
     */
    var noviceTasks: NoviceTasks by mmkvJson(NoviceTasksType().type, NoviceTasks())
    var showMyContent by mmkvBool(true)
    var goodsJson by mmkvString("")
    var lastBalance by mmkvString("")

    // AB 测试
    var showGuidePromptWithoutRedDot by mmkvBool(false)
    var showLongPressGuidePrompt by mmkvBool(false)
    var showNotification by mmkvBool(false)
    var isAiToolsOpen by mmkvBool(false)
    var showAiTools: ShowAiTools? by mmkvJson(ShowAiToolsType().type, null)

    // 词书与学习进度
    var currentBookId by mmkvString("")
    /**
     * studyDay, learningListId and choiceQuestionPlanId read -1 until written. They read -1 again
     * after clearUserSettings removes them.
     */
    var studyDay by mmkvInt(-1)
    var learningListId by mmkvInt(-1)
    var choiceQuestionPlanId by mmkvInt(-1)
    var studyLists: List<StudyLog.Lists>? by mmkvJson(LogListsType().type, null)
    var localNotepadId by mmkvString("")
    var externalFileId by mmkvString("")
    var localNotepadCatalogId by mmkvString("")
    var externalFileCatalogId by mmkvString("")

    // 拼写与选择题记录
    var LOG_STUDY_SPELL: StudyLog.StudySpell by PreferenceProperty(
        { StudySpellGetter(this, StudyLog.StudySpell())(it) as StudyLog.StudySpell }, StudySpellSaver(this))
    /**
     * As with LOG_STUDY_SPELL, each read builds a new getter around a new empty log and casts its
     * result. Writes go through the saver built with this config.
     */
    var LOG_NOTEPAD_SPELL: StudyLog.NotepadSpell by PreferenceProperty(
        { NotepadSpellGetter(this, StudyLog.NotepadSpell())(it) as StudyLog.NotepadSpell }, NotepadSpellSaver(this))
    var LOG_KNOWN_SPELL: StudyLog.KnownSpell by PreferenceProperty(
        { KnownSpellGetter(this, StudyLog.KnownSpell())(it) as StudyLog.KnownSpell }, KnownSpellSaver(this))
    /**
     * These four lists and unfamiliarIndex are removed by clearUserSettings under these exact
     * names. A per-user list added here has to be added to that list too, or it outlives the user.
     */
    var unfamiliarItems: List<LogQuestion>? by mmkvJson(ChoicesStudyType().type, null)
    var errorItems: List<LogQuestion>? by mmkvJson(ChoicesNotepadType().type, null)
    var learningItems: List<LogQuestion>? by mmkvJson(ChoicesKnownType().type, null)
    var reviewItems: List<LogQuestion>? by mmkvJson(ChoicesBookVocType().type, null)
    var unfamiliarIndex by mmkvInt(-1)

    // 列表显示与排序
    var displayMode by mmkvString(LayoutMode.MIX)
    var sortOrder by mmkvInt(0)
    var notepadLanguage by mmkvString(LayoutMode.MIX)
    var notepadSortOrder by mmkvInt(0)
    var knownLanguage by mmkvString(LayoutMode.MIX)
    var knownSortOrder by mmkvInt(0)
    var unfamiliarWordsOrder: List<Int>? by mmkvJson(UnfamiliarWordsOrderType().type, null)
    var familiarWordsOrder: List<Int>? by mmkvJson(FamiliarWordsOrderType().type, null)
    var selectedUnfamiliarDates: List<String>? by mmkvJson(SelectedUnfamiliarDatesType().type, null)
    var selectedFamiliarDates: List<String>? by mmkvJson(SelectedFamiliarDatesType().type, null)
    var sortType by mmkvString(AppPreference.SortType.SerialNumberAndNumberOfMarkers.type)
    var vocPosition by mmkvString(AppPreference.VocPosition.Left.type)
    var showFullInterpretation by mmkvBool(false)
    var fontSizeIndex by mmkvInt(0)
    var theme by mmkvString("DEFAULT")

    // 单词点击
    var clickMode by mmkvString(PronunciationArea.PR_AREA_DEFAULT)
    var isPronounceOnly by mmkvBool(false)
    var isMaskAfterClick by mmkvBool(true)
    var isVibrate by mmkvBool(false)
    var isCopyWordEnabled by mmkvBool(false)
    var isDictionaryQueryEnabled by mmkvBool(true)

    // 发音
    var pronunciationType by mmkvString(PronunciationType.PR_TYPE_US)
    var pronunciationArea by mmkvString(PronunciationArea.PR_AREA_DEFAULT)
    val isUkPhonetic: Boolean
        get() = pronunciationType == PronunciationType.PR_TYPE_UK

    // 听力
    var isAutoPlay by mmkvBool(true)
    var isAutoNext by mmkvBool(true)
    var isPlayInterpretation by mmkvBool(false)
    var repeatIndex by mmkvInt(0)
    var speedIndex by mmkvInt(1)
    var hearRepeatIndex by mmkvInt(0)
    var hearSpeedIndex by mmkvInt(1)
    var isHearFirstSwitchOn by mmkvBool(true)
    var isHearSecondSwitchOn by mmkvBool(false)
    var isCommonSwitchOn by mmkvBool(false)
    var dictationPlayMode by mmkvInt(0)
    var isDictationAutoRead by mmkvBool(true)
    var dictationRepeatIndex by mmkvInt(0)
    var dictationSpeedIndex by mmkvInt(1)
    var dictationIntervalIndex by mmkvInt(0)
    var playModeKey by mmkvString("")

    // 拼写
    var prBeforeSpell by mmkvBool(true)
    var prAfterSpell by mmkvBool(true)
    var nextWordAfterSpellRight by mmkvBool(true)
    var markerMinusOneAfterSpellRight by mmkvBool(false)
    var markerPlusOneAfterSpellError by mmkvBool(true)
    var splitWords by mmkvBool(false)

    // 选择题
    var questionMode by mmkvInt(0)
    var changeWordPronunciation by mmkvBool(true)
    var chooseErrorPlusMarker by mmkvBool(true)
    var chooseRightMinusMarker by mmkvBool(false)
    var chooseRightNextWord by mmkvBool(true)
    var chooseRightPronunciation by mmkvBool(true)
    var isShowChoiceQuestionHint by mmkvBool(true)

    // 提示与其他
    var listTipShown by mmkvBool(false)
    var studyAreaScrolled by mmkvBool(false)
    var showFinishStudyDialog by mmkvBool(true)
    var skipVocabularyConfirm by mmkvBool(false)
    var syncStudyDataSwitchStatus by mmkvBool(false)
    var isEditIptHintEnabled by mmkvBool(true)
    var isInterpretationsUpdated by mmkvBool(false)
    /**
     * When the key is missing, the default is one list object made when the delegate is built.
     * Changes to the returned list reach MMKV only when the property is assigned.
     */
    var recentVocIds: MutableList<String> by mmkvJson(QueryHistoryType().type, mutableListOf())
    var dictionaries: List<Dictionary>? by mmkvJson(VisibleDictionariesType().type, null)
    var correctionsSortType: CorrectionsSortType? by mmkvJson(CorrectSortTypeToken().type, null)
    /**
     * The value is saved as a Tab ordinal, so inserting or reordering Tab entries changes which
     * tab an already saved number selects.
     */
    var wordExpansionTab by mmkvInt(Tab.Dictionary.ordinal)
    /**
     * The default is all seven WordType labels in declaration order. The saved list holds the
     * label strings themselves, so changing a label leaves older saved lists with the old text.
     */
    var miaoJiTypes: List<String> by mmkvJson(NoteTypesType().type, WordType.entries.map { it.type })
    var highlightVocId by mmkvString()

    /**
     * Flags that only last one launch start again on every start.
     */
    fun resetStartupFlags() {
        // Only studyAreaScrolled is reset here; other hint flags such as listTipShown persist
        // across launches.
        studyAreaScrolled = false
    }

    /**
     * Drops what belongs to the signed-in user: the account, the study progress and logs, the
     * local book ids and the novice tasks. App-wide settings stay.
     */
    fun clearUserSettings() {
        // Each string must equal a property name, since that name is the key. A renamed property
        // silently drops out of this clearing, and any key not listed stays.
        mmkv.removeValuesForKeys(
            arrayOf(
                "user", "token", "noviceTasks", "showMyContent", "goodsJson", "lastBalance",
                "currentBookId", "studyDay", "learningListId", "choiceQuestionPlanId", "studyLists", "localNotepadId",
                "externalFileId", "localNotepadCatalogId", "externalFileCatalogId",
                "LOG_STUDY_SPELL", "LOG_NOTEPAD_SPELL", "LOG_KNOWN_SPELL", "unfamiliarItems",
                "errorItems", "learningItems", "reviewItems", "unfamiliarIndex", "recentVocIds",
                "highlightVocId", "unfamiliarWordsOrder", "familiarWordsOrder",
                "selectedUnfamiliarDates", "selectedFamiliarDates"
            )
        )
        // The delegates cache what they read; a new instance reads the cleared store.
        instance = null
    }

    /**
     * 新手任务完成状态; a null field counts as not completed.
     */
    data class NoviceTasks(
        var firstCompleteLearn: Boolean? = null,
        var firstSpellingMode: Boolean? = null,
        var firstQueryWord: Boolean? = null,
        var firstLongPressListButton: Boolean? = null,
        var firstAddNewOrFamiliarWord: Boolean? = null,
        var firstChangeDisplayMode: Boolean? = null,
        var firstSelectingMode: Boolean? = null,
        var activateTanList: Boolean? = null,
        var firstChangeOrderOfVocs: Boolean? = null
    )

    /**
     * Tabs of the word expansion screen, in page order.
     */
    enum class Tab { Dictionary, MiaoJi, Correction }

    /**
     * 妙记类型
     */
    enum class WordType(val type: String) {
        XieYin("谐音"),
        LianXiang("联想"),
        KuoZhan("扩展"),
        ChuanJi("串记"),
        DuiBi("对比"),
        CiGen("词根"),
        QiTa("其他")
    }

    companion object {
        /**
         * Volatile makes a thread that skips the lock see a fully built instance, and also see the
         * null that clearUserSettings writes.
         */
        @Volatile
        private var instance: AppConfig? = null

        /**
         * The unlocked read is the fast path. Inside the lock the field is read again, so two
         * racing callers still build only one AppConfig.
         */
        @JvmStatic
        fun getInstance(): AppConfig =
            instance ?: synchronized(this) { instance ?: AppConfig().also { instance = it } }
    }
}
