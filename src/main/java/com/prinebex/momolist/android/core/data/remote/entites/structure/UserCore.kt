/*
 * Holds the user record as the server sends it in JSON, read through Gson's field names, with the
 * novice-task flags and the study profile nested inside. toUser turns the record into the local
 * User entity and fills in empty values where the server sent null. NoviceTasks.updateNoviceTask
 * copies the server's flags into the shared AppConfigProvider.appConfig, so the app's local
 * settings follow the server.
 */
package com.prinebex.momolist.android.core.data.remote.entites.structure

import com.google.gson.annotations.SerializedName
import com.prinebex.momolist.android.core.data.local.entities.User
import com.prinebex.momolist.android.core.data.local.entities.structure.StudyPreference
import com.prinebex.momolist.android.core.data.remote.entites.response.WxOauth
import com.prinebex.momolist.android.core.data.sp.AppConfig
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider

// Json格式数据类
data class UserCore(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("email")
    val email: String,
    @SerializedName("email_verified")
    val emailVerified: Boolean,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("phone_verified")
    val phoneVerified: Boolean,
    @SerializedName("password_bind")
    var passwordBind: Boolean = false,
    @SerializedName("oauths")
    val oauths: List<WxOauth>? = null,
    @SerializedName("novice_tasks")
    val noviceTasks: NoviceTasks = NoviceTasks(),
    @SerializedName("profile")
    val profile: Profile? = Profile(),
){

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor. Gson can use
     * it, and any flag key missing from the JSON stays false.
     */
    data class NoviceTasks(
        @SerializedName("first_complete_learn")
        val firstCompleteLearn: Boolean = false,
        @SerializedName("first_spelling_mode")
        val firstSpellingMode: Boolean = false,
        @SerializedName("first_query_word")
        val firstQueryWord: Boolean = false,
        @SerializedName("activate_tan_exam")
        val activateTanExam: Boolean = false,
        @SerializedName("activate_tan_list")
        val activateTanList: Boolean = false,
        @SerializedName("first_long_press_list_button")
        val firstLongPressListButton: Boolean = false,
        @SerializedName("first_add_new_or_familiar_word")
        val firstAddNewOrFamiliarWord: Boolean = false,
        @SerializedName("first_change_display_mode")
        val firstChangeDisplayMode: Boolean = false,
        @SerializedName("first_selecting_mode")
        val firstSelectingMode: Boolean = false,
        @SerializedName("first_change_order_of_vocs")
        val firstChangeOrderOfVocs: Boolean = false
    ){
        /**
         * This builds a new AppConfig.NoviceTasks and assigns it as a whole, so the flags stored
         * locally are replaced by this object's values instead of being merged with them.
         */
        fun updateNoviceTask(){
            AppConfigProvider.appConfig.noviceTasks = AppConfig.NoviceTasks(
                    firstCompleteLearn = firstCompleteLearn,
                    firstSpellingMode = firstSpellingMode,
                    firstQueryWord = firstQueryWord,
                    firstLongPressListButton = firstLongPressListButton,
                    firstAddNewOrFamiliarWord = firstAddNewOrFamiliarWord,
                    firstChangeDisplayMode = firstChangeDisplayMode,
                    firstSelectingMode= firstSelectingMode,
                    activateTanList= activateTanList,
                    firstChangeOrderOfVocs= firstChangeOrderOfVocs
                )
        }
    }

    /**
     * The constants follow the order of the comment below: pupil, middle or high school student,
     * college student, postgraduate, teaching staff, and freelancer.
     */
    enum class EducationLevel{
        //小学生，初中生/高中生，大学生，研究生，教职员工，自由职业者
        PUPIL,
        JUNIOR_HIGH_AND_HIGH_SCHOOL_STUDENT,
        COLLEGE_STUDENT,
        POSTGRADUATE,
        STAFF,
        FREELANCE
    }

    /**
     * EXAM stands for entrance exams, and IMPROVEMENT for raising grades at the student's current
     * school level.
     */
    enum class StudyTargetType{
        //升学考试 提升本级别校内学业成绩
        EXAM,
        IMPROVEMENT
    }

    /**
     * Each field is kept as a nullable string rather than one of the enums above, so any text the
     * server sends is accepted.
     */
    data class Profile(
        @SerializedName("education_level")
        val educationLevel: String? = null,
        @SerializedName("study_target_type")
        val studyTargetType: String? = null,
        @SerializedName("study_target")
        val studyTarget: String? = null
    ){
        /**
         * This is true only when all three fields are null. A profile that has only
         * studyTargetType set returns false.
         */
        fun isProfileNotExist(): Boolean {
            return educationLevel == null &&  studyTarget == null && studyTargetType == null
        }
    }

    /**
     * A null avatar becomes "", null oauths become an empty list, and a null profile becomes
     * Profile(), whose isProfileNotExist() is true. Leaving out lsCustomVoc passes a new empty
     * list, while passing null explicitly sends null on to StudyPreference.
     */
    fun toUser(lsCustomVoc: List<String>? = arrayListOf()): User{
        return User(
            userId = id,
            name = name,
            avatar = avatar?:"",
            studyPreference = StudyPreference(
               lsCustomVoc = lsCustomVoc
            ),
            email = email,
            emailVerified = emailVerified,
            phone = phone,
            phoneVerified = phoneVerified,
            passwordBind = passwordBind,
            oauths = oauths?: listOf(),
            noviceTasks = noviceTasks,
            profile =  profile?: Profile(),
        )
    }
}
