/*
 * Declares the app's server endpoints as a Retrofit service in which each suspend method is one
 * HTTP call, with its path relative to the base URL from getBaseUrl. Methods that return
 * BaseResponse directly have their body parsed and throw HttpException on a non-2xx status, which
 * parseNetworkError turns into a NetworkError. Methods that return Response hand back status,
 * headers and body without throwing. Streaming calls leave the body unbuffered, so their callers
 * must read and close it. Paths carry no leading slash, so Retrofit appends them to the base URL's
 * path rather than resolving them from the host root, and a null @Query argument is left out of
 * the URL.
 */
package app.network

import com.prinebex.momolist.android.core.data.remote.entites.params.*
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.SystemCheckBody
import com.prinebex.momolist.android.core.data.remote.entites.params.systemcheck.UpdateIdentityBody
import com.prinebex.momolist.android.core.data.remote.entites.response.*
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.GetAnswerResult
import com.prinebex.momolist.android.core.data.remote.entites.response.dailyquestion.GetQuestionsResult
import com.prinebex.momolist.android.core.data.remote.entites.response.miaoji.GetNotes
import com.prinebex.momolist.android.core.data.remote.entites.response.pay.*
import com.prinebex.momolist.android.core.data.remote.entites.structure.UserCore
import com.prinebex.momolist.android.core.data.sp.AppConfigProvider
import com.prinebex.momolist.android.model.CorrectSoundResult
import com.prinebex.momolist.android.model.DictionaryList
import com.prinebex.momolist.android.model.NoviceTaskBody
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * 服务端接口。所有路径相对于 [getBaseUrl]，回复包在 BaseResponse（data / errors / success）里；
 * 出错时回复非 2xx 及 {"errors":[{"code","message","info"}]}。
 */
interface ApiConfig {

    /* -------------- 账号 -------------- */

    @POST("users/login")
    suspend fun login(@Body body: LoginBody): BaseResponse<LogIn<UserCore>>

    /**
     * Returns ThirdPartyLogin, not the LogIn<UserCore> that login and register give, so the WeChat
     * sign-in is handled with its own result type.
     */
    @POST("oauths/login")
    suspend fun loginByWechat(@Body body: WeChatAuthBody): BaseResponse<ThirdPartyLogin>

    @GET("oauths/wechat")
    suspend fun getWxAppId(): BaseResponse<WxAppId>

    /** 微信重新授权后注销账号 */
    @HTTP(method = "DELETE", path = "users/me", hasBody = true)
    suspend fun authorizeWechat(@Body body: WeChatAuthBody): BaseResponse<EmptyData>

    /**
     * Shares its return type with login, so a new account and a sign-in can go through the same
     * handling.
     */
    @POST("users/register")
    suspend fun register(@Body body: RegisterBody): BaseResponse<LogIn<UserCore>>

    /** 发送短信验证码 */
    @POST("verifycodes")
    suspend fun verify(
        @Query("identity") identity: String,
        @Query("captcha") captcha: String? = null
    ): BaseResponse<Verify>

    /** 校验当前密码 */
    @POST("users/me/verify-password")
    suspend fun verifyIdentity(@Body body: VerifyIdentityBody): BaseResponse<DataUserCore>

    @GET("captcha")
    suspend fun getCaptcha(): BaseResponse<Captcha>

    /**
     * Unlike the other password calls, it sits outside users/me and answers with ResetPwd instead
     * of EmptyData.
     */
    @POST("users/reset-password")
    suspend fun resetPassword(@Body body: ResetPwdBody): BaseResponse<ResetPwd>

    /**
     * PUT here changes a password, while changePassword POSTs to the same path; only the HTTP
     * method tells them apart.
     */
    @PUT("users/me/password")
    suspend fun alertPassword(@Body body: AlertPwdBody): BaseResponse<EmptyData>

    /** 首次设置密码 */
    @POST("users/me/password")
    suspend fun changePassword(@Body body: BindPwdBody): BaseResponse<EmptyData>

    @POST("users/me/phone")
    suspend fun bindPhone(@Body body: BindPhone): BaseResponse<DataUserCore>

    /**
     * Uses the same path as bindPhone but with PUT and an UpdateIdentityBody; both return the
     * refreshed DataUserCore.
     */
    @PUT("users/me/phone")
    suspend fun updateIdentity(@Body body: UpdateIdentityBody): BaseResponse<DataUserCore>

    /** 微信登录后绑定手机号（新建或已有账号） */
    @POST("oauths/register")
    suspend fun registerThirdParty(@Body body: ThirdPartyRegisterBody): BaseResponse<LogIn<UserCore>>

    /**
     * captcha has no default here, unlike verify, so every call must name it; passing null leaves
     * it out of the URL.
     */
    @POST("oauths/verifycodes")
    suspend fun verifyThirdParty(
        @Body body: ThirdPartyVerifyBody,
        @Query("captcha") captcha: String?
    ): BaseResponse<Verify>

    /** 当前账号绑定微信 */
    @POST("users/me/oauths")
    suspend fun bindWechat(
        @Query("type") type: String = WxOauth.WECHAT,
        @Query("appid") appId: String,
        @Body body: BindWechatBody
    ): BaseResponse<BindWechatResponse>

    /**
     * Returns the same DataUserCore that the phone, profile and avatar updates return.
     */
    @GET("users/me")
    suspend fun getUserCore(): BaseResponse<DataUserCore>

    @PUT("users/me/profile")
    suspend fun updateProfile(@Body body: ProfileBody): BaseResponse<DataUserCore>

    /** 上传头像（part "avatar"） */
    @Multipart
    @PUT("users/me/avatar")
    suspend fun uploadParts(@Part parts: List<MultipartBody.Part>): BaseResponse<DataUserCore>

    @GET("study-targets")
    suspend fun getTargets(): BaseResponse<StudyTargets>

    /* -------------- 系统、设置、推送 -------------- */

    /** 回复的 HTTP Date 头当作服务器时间 */
    @GET("system/alive")
    suspend fun getSystemAlive(): Response<BaseResponse<SystemAlive>>

    @POST("system/check")
    suspend fun checkSystem(@Body body: SystemCheckBody): BaseResponse<SystemCheck>

    @GET("users/me/app-setting")
    suspend fun getAppSetting(): BaseResponse<GetAppSetting>

    /**
     * Sends and receives GetAppSetting, the type getAppSetting reads, so settings can be fetched,
     * edited and sent back whole.
     */
    @PUT("users/me/app-setting")
    suspend fun updateAppSetting(@Body body: GetAppSetting): BaseResponse<GetAppSetting>

    @GET("abtest")
    suspend fun getABTest(): BaseResponse<ABTest>

    @GET("live-config")
    suspend fun getLiveConfig(): BaseResponse<LiveConfigResponse>

    @GET("more-products")
    suspend fun getMoreProducts(): BaseResponse<GetMoreProductsResult>

    @GET("dictionaries")
    suspend fun getDictionaries(): BaseResponse<DictionaryList>

    @POST("logs")
    suspend fun postLog(@Body body: LogBody): BaseResponse<EmptyData>

    @POST("feedbacks")
    suspend fun postFeedbacks(@Body body: FeedBacksBody): BaseResponse<EmptyData>

    @POST("devices")
    suspend fun registerPushId(@Body body: RegisterPushIdBody): BaseResponse<RegisterPushId>

    /**
     * Carries no body or query, unlike registerPushId on the same path.
     */
    @DELETE("devices")
    suspend fun unRegisterJPushId(): BaseResponse<EmptyData>

    @GET("users/me/reminders")
    suspend fun getRemindersSettings(): BaseResponse<RemindersSettings>

    /**
     * Sends one Reminder and gets back the whole RemindersSettings that getRemindersSettings
     * reads.
     */
    @PUT("users/me/reminders")
    suspend fun updateReminder(@Body body: Reminder): BaseResponse<RemindersSettings>

    /**
     * task is required, and Retrofit puts it into the query as given.
     */
    @GET("novice-tasks")
    suspend fun getNoviceTask(@Query("task") task: String): BaseResponse<GetTaskResponse>

    /**
     * Returns the raw response, so a non-2xx status does not throw and the caller must check the
     * status and body itself.
     */
    @POST("users/me/novice-tasks")
    suspend fun submitNoviceTask(@Body body: NoviceTaskBody): Response<ResponseBody>

    @GET("daily-questions/today")
    suspend fun getQuestions(): BaseResponse<GetQuestionsResult>

    /**
     * POSTs the answer in GetAnswerBody and receives GetAnswerResult for it.
     */
    @POST("daily-questions/answers")
    suspend fun getAnswer(@Body body: GetAnswerBody): BaseResponse<GetAnswerResult>

    /* -------------- 词书、单词、文件 -------------- */

    @GET("categories")
    suspend fun queryCategories(): BaseResponse<QueryCategoriesResult>

    /**
     * The query is sent as a POST body rather than as URL parameters.
     */
    @POST("books/query")
    suspend fun queryBooks(@Body body: QueryBooksBody): BaseResponse<QueryBooksResult>

    @GET("custom-books/{id}")
    suspend fun getCustomBook(@Path("id") bookId: String): BaseResponse<GetCustomBookResult>

    @GET("custom-books")
    suspend fun getCustomBooks(@Query("scope") scope: String): BaseResponse<GetCustomBooks>

    /**
     * Posts and receives the same GetCustomBooks type.
     */
    @POST("custom-books")
    suspend fun postCustomBooks(@Body body: GetCustomBooks): BaseResponse<GetCustomBooks>

    @PUT("custom-books/{id}")
    suspend fun updateCustomBook(
        @Path("id") bookId: String,
        @Body body: UpdateCustomBookBody
    ): BaseResponse<GetCustomBookResult>

    @DELETE("custom-books/{id}")
    suspend fun deleteBook(@Path("id") bookId: String): BaseResponse<EmptyData>

    /** part "excel" */
    @Multipart
    @POST("custom-books/excel")
    suspend fun uploadExcelWordBook(@Part parts: List<MultipartBody.Part>): BaseResponse<AddExcelWordBookResult>

    /** part "txt" */
    @Multipart
    @POST("custom-books/txt")
    suspend fun uploadTxtWordBook(@Part parts: List<MultipartBody.Part>): BaseResponse<AddExcelWordBookResult>

    /** 回复体是 BaseResponse<GetExactVocs>，由调用方按流读取 */
    @Streaming
    @POST("vocabularies/exact")
    suspend fun exactVocs(@Body body: ExactVocBody): Response<ResponseBody>

    @POST("vocabularies/query")
    suspend fun queryVocabulary(@Body body: VocabularyQueryBody): BaseResponse<VocabularyQueryResult>

    /** 下载音频、PDF、备份文件 */
    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String?): Response<ResponseBody>

    @GET("pdfs/{id}")
    suspend fun getPdfInfo(@Path("id") id: String): BaseResponse<PdfData>

    /* -------------- 我的释义 -------------- */

    @GET("users/me/interpretations")
    suspend fun getMyInterpretations(
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("voc_id") vocabularyId: String? = null
    ): BaseResponse<GetMyInterpretations>

    /**
     * One POST covers both inserting and updating.
     */
    @POST("users/me/interpretations")
    suspend fun insertOrUpdateMyInterpretations(@Body body: InsertOrUpdateMyInterpretationsBody): BaseResponse<EmptyData>

    @HTTP(method = "DELETE", path = "users/me/interpretations", hasBody = true)
    suspend fun resetInterpretation(@Body body: ResetInterpretationBody?): BaseResponse<EmptyData>

    @DELETE("users/me/interpretations/all")
    suspend fun resetAllInterpretations(): BaseResponse<EmptyData>

    @POST("users/me/interpretations/restore")
    suspend fun restoreInterpretations(@Body body: RestoreInterpretationsBody): BaseResponse<EmptyData>

    /* -------------- 妙记 -------------- */

    /** 公开的妙记 */
    @GET("notes")
    suspend fun getNotes(
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("vocabulary") vocabulary: String? = null
    ): BaseResponse<GetNotes>

    /** 自己写的妙记 */
    @GET("users/me/notes")
    suspend fun getFirstNotes(
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("vocabulary") vocabulary: String? = null
    ): BaseResponse<GetNotes>

    /** 自己点赞的妙记 */
    @GET("users/me/liked-notes")
    suspend fun searchNotes(
        @Query("limit") limit: Int? = null,
        @Query("offset") offset: Int? = null,
        @Query("vocabulary") vocabulary: String? = null
    ): BaseResponse<GetNotes>

    /**
     * Overloaded with the next method: without an id it POSTs a new note, and with an id it PUTs
     * to notes/{id}.
     */
    @POST("notes")
    suspend fun createMiaoJi(@Body body: CreateMiaoJiBody): BaseResponse<EmptyData>

    /**
     * PUTs the same CreateMiaoJiBody to an existing note's id.
     */
    @PUT("notes/{id}")
    suspend fun createMiaoJi(@Path("id") noteId: String, @Body body: CreateMiaoJiBody): BaseResponse<EmptyData>

    @DELETE("notes/{id}")
    suspend fun deleteNote(@Path("id") noteId: String): BaseResponse<EmptyData>

    /** 点赞 */
    @POST("notes/{id}/like")
    suspend fun restoreNote(@Path("id") noteId: String): BaseResponse<EmptyData>

    /** 取消点赞 */
    @POST("notes/dislike")
    suspend fun dislikeNotes(@Body body: DislikeNotesBody): BaseResponse<EmptyData>

    /** ids 以逗号分隔 */
    @GET("users")
    suspend fun getUserMessages(@Query("ids") userIds: String): BaseResponse<GetUserMessage>

    /* -------------- 纠音 -------------- */

    /** part "voc_id" 与 part "file"（录音） */
    @Multipart
    @POST("correct-sound-records")
    suspend fun uploadCorrectSound(
        @Part("voc_id") vocId: RequestBody,
        @Part file: List<MultipartBody.Part>
    ): BaseResponse<CorrectSoundResult>

    /**
     * Only the newest record for one voc_id is returned.
     */
    @GET("users/me/correct-sound-records/latest")
    suspend fun fetchCorrectSound(@Query("voc_id") vocId: String): BaseResponse<FetchCorrectSoundResult>

    @GET("users/me/correct-sound-setting")
    suspend fun fetchCorrectionsSetting(): BaseResponse<GetCorrectionsSettingResult>

    /**
     * PATCH sends only the visibility change for one record.
     */
    @PATCH("correct-sound-records/{id}")
    suspend fun updateCorrectVisibility(
        @Path("id") recordId: String,
        @Body body: UpdateCorrectVisibilityBody
    ): BaseResponse<EmptyData>

    @GET("correct-sound-records?type=ALL")
    suspend fun getCorrections(
        @Query("voc_id") vocId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort_type") sortType: String?
    ): BaseResponse<GetCorrectionsResult>

    /**
     * Takes the same parameters as getCorrections; only the fixed type differs, here PRIVATE.
     */
    @GET("correct-sound-records?type=PRIVATE")
    suspend fun getCorrectionsWithFlags(
        @Query("voc_id") vocId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort_type") sortType: String?
    ): BaseResponse<GetCorrectionsResult>

    /**
     * Same again, with type THUMBS_UP.
     */
    @GET("correct-sound-records?type=THUMBS_UP")
    suspend fun getCorrectionsByType(
        @Query("voc_id") vocId: String,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("sort_type") sortType: String?
    ): BaseResponse<GetCorrectionsResult>

    @POST("thumbs-up")
    suspend fun thumbsUpCorrect(@Body body: ThumbsUpCorrectBody): BaseResponse<EmptyData>

    /**
     * Removes the thumbs-up that thumbsUpCorrect adds, using the same body type.
     */
    @HTTP(method = "DELETE", path = "thumbs-up", hasBody = true)
    suspend fun cancelThumbsUpCorrect(@Body body: ThumbsUpCorrectBody): BaseResponse<EmptyData>

    @GET("correct-sound-records/{id}")
    suspend fun getCorrectRecordDetail(@Path("id") recordId: String): BaseResponse<CorrectSoundRecordDetailResult>

    @HTTP(method = "DELETE", path = "correct-sound-records/{id}", hasBody = true)
    suspend fun deleteCorrectRecord(
        @Path("id") recordId: String,
        @Body body: DeleteCorrectRecordBody
    ): BaseResponse<EmptyData>

    /* -------------- 学习数据备份、打卡 -------------- */

    @GET("users/me/backups/latest")
    suspend fun getStudyDataInfo(): BaseResponse<StudyDataInfo>

    /**
     * limit is required here; getStudyDataInfo asks for the latest backup alone.
     */
    @GET("users/me/backups")
    suspend fun getStudyDataInfos(@Query("limit") limit: Int): BaseResponse<StudyDataInfos>

    /** part "study_data"（StudyData 的 JSON 文件）、"day"、"book_id"、"type" */
    @Multipart
    @POST("users/me/backups")
    suspend fun uploadStudyData(
        @Part file: List<MultipartBody.Part>,
        @Part("day") day: RequestBody,
        @Part("book_id") bookId: RequestBody,
        @Part("type") type: RequestBody
    ): BaseResponse<StudyDataInfo>

    @GET("users/me/challenge-records")
    suspend fun queryChallengesRecords(): BaseResponse<QueryChallengesRecordsResult>

    @DELETE("users/me/challenge-records/{id}")
    suspend fun deleteChallengeRecord(@Path("id") recordId: String): BaseResponse<EmptyData>

    /**
     * start_time goes out as the caller formats it; nothing here converts it.
     */
    @GET("users/me/check-ins")
    suspend fun queryCheckins(@Query("start_time") startTime: String): BaseResponse<QueryCheckinsResult>

    /* -------------- 炭币、订单、商品 -------------- */

    @GET("users/me/wallet")
    suspend fun getWallets(): BaseResponse<GetWallets>

    /**
     * credit_types has no default, so callers must pass it explicitly; null omits the filter.
     */
    @GET("users/me/wallet-credits")
    suspend fun getWalletCredits(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("credit_types") creditTypes: String?
    ): BaseResponse<WalletsList>

    @GET("coin-packages")
    suspend fun getCoinPackages(): BaseResponse<CoinsList>

    /**
     * The order is created from two query values, with no body.
     */
    @POST("coin-orders/alipay")
    suspend fun createAlipayOrder(
        @Query("coin_package_id") coinPackageId: String,
        @Query("coin_price_id") coinPriceId: String
    ): BaseResponse<AlipayOrderInfo>

    /**
     * Mirrors createAlipayOrder with the same query values and answers with WxPayOrderInfo.
     */
    @POST("coin-orders/wxpay")
    suspend fun createWxPayOrder(
        @Query("coin_package_id") coinPackageId: String,
        @Query("coin_price_id") coinPriceId: String
    ): BaseResponse<WxPayOrderInfo>

    /**
     * limit and offset page through the order list, and both are required.
     */
    @GET("users/me/coin-orders")
    suspend fun getOrders(@Query("limit") limit: Int, @Query("offset") offset: Int): BaseResponse<OrdersList>

    /**
     * Both filters default to null, so a bare call sends neither query.
     */
    @GET("goods")
    suspend fun getGoodsList(
        @Query("type") type: String? = null,
        @Query("goods_id") goodsId: String? = null
    ): BaseResponse<GoodsList>

    /** 用炭币购买商品（装备） */
    @POST("users/me/goods-orders")
    suspend fun consumeGood(@Body body: ConsumeGoodsBody): BaseResponse<ConsumeGood>

    /**
     * 释义来源
     */
    enum class InterpretationType(val type: String) {
        // type is the string the server uses; it differs in case from the constant name, so send
        // type, not name.
        Customized("CUSTOMIZED"),
        Imported("IMPORTED")
    }

    companion object {
        /** 没有保存服务器地址时使用本机 */
        private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080"

        /**
         * 服务器地址（不带结尾的 /），H5 页面地址也拼在它后面
         */
        @JvmStatic
        fun getBaseUrl(): String {
            // Read on every call, so a newly saved address is returned by the next call.
            val saved = AppConfigProvider.appConfig.serverUrl
            // isNullOrBlank treats null, "" and whitespace-only values such as "  " alike, all
            // giving DEFAULT_BASE_URL; any other value is returned untrimmed.
            return if (saved.isNullOrBlank()) DEFAULT_BASE_URL else saved
        }
    }
}
