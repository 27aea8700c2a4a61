package app.network

import com.valmevio.notes.bean.AddBacklogBean
import com.valmevio.notes.bean.AddQuestionBean
import com.valmevio.notes.bean.AudioTextBean
import com.valmevio.notes.bean.BenefitInfoBean
import com.valmevio.notes.bean.ChatDetailBean
import com.valmevio.notes.bean.DictionaryBean
import com.valmevio.notes.bean.DictionaryListBean
import com.valmevio.notes.bean.GptAnswerBean
import com.valmevio.notes.bean.HomeTodoItemBean
import com.valmevio.notes.bean.MessageCenterBean
import com.valmevio.notes.bean.ModelBean
import com.valmevio.notes.bean.PrivateMessageUnreadBean
import com.valmevio.notes.bean.ProductBean
import com.valmevio.notes.bean.RecommendBean
import com.valmevio.notes.bean.RecordCategoryGroupListBean
import com.valmevio.notes.bean.RenameConversationBean
import com.valmevio.notes.bean.ResultInfoBean
import com.valmevio.notes.bean.SystemMessageListBean
import com.valmevio.notes.bean.TemplateUsageBean
import com.valmevio.notes.bean.TodoGroupListBean
import com.valmevio.notes.bean.TodoListV2Bean
import com.valmevio.notes.bean.UpgradeInfoBean
import com.valmevio.notes.bean.UploadAvatarResultBean
import com.valmevio.notes.bean.UploadFileResultBean
import com.valmevio.notes.bean.UserBean
import com.valmevio.notes.bean.db.ChatHistoryListBean
import com.valmevio.notes.bean.notes.AnalysisBean
import com.valmevio.notes.bean.notes.BraceletAndUserInfoBean
import com.valmevio.notes.bean.notes.CheckTemplateBean
import com.valmevio.notes.bean.notes.MemberProductBean
import com.valmevio.notes.bean.notes.NoteListBean
import com.valmevio.notes.bean.notes.NoteNumberBean
import com.valmevio.notes.bean.notes.NoteUmkBean
import com.valmevio.notes.bean.notes.NotesBeanNetwork
import com.valmevio.notes.bean.notes.NotesDetailBeanNetwork
import com.valmevio.notes.bean.notes.RecipientsInfoBean
import com.valmevio.notes.bean.notes.SearchNoteListBean
import com.valmevio.notes.bean.notes.ShareNoteBean
import com.valmevio.notes.bean.notes.ShareNoteV2Bean
import com.valmevio.notes.bean.notes.WelcomeMessageBean
import com.valmevio.notes.bean.notes.pay.CreateOrderBean
import com.valmevio.notes.bean.notes.pay.OrderStatusBean

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * NOTES APP - 笔记应用API接口
 * 
 * 此接口包含以下功能模块：
 * 1. 用户认证 (登录、注册、发送验证码等)
 * 2. 用户账户管理 (用户信息、头像、设备信息等)
 * 3. 笔记管理 (增删查改、搜索、分享等)
 * 4. 笔记分类和模板管理
 * 5. 会员和支付相关
 * 6. AI功能 (聊天、语音、图像分析)
 * 7. 系统功能 (升级、反馈、消息中心)
 * 8. 文件操作
 */
interface NotesApi {

    // ========== 1. 用户认证相关 API ==========

    /**
     * 获取用户列表
     */
    @GET("users")
    suspend fun getUsers(): ResultInfoBean<List<UserBean>>

    /**
     * ✅ 发送验证码
     */
    @POST("account/code")
    suspend fun sendCode(@Body requestBody: RequestBody): Response<ResultInfoBean<String>>

    /**
     * ✅ 登录
     */
    @POST("account/msg_login")
    suspend fun login(@Body requestBody: RequestBody): Response<ResultInfoBean<UserBean>>

    /**
     * ✅ 验证码登录
     */
    @POST("account/msg_login")
    suspend fun loginS(@Body requestBody: RequestBody): Response<ResultInfoBean<UserBean>>

    /**
     * 微信登录
     */
    @POST("account/wechat/login")
    suspend fun wxlogin(@Body requestBody: RequestBody): Response<ResultInfoBean<UserBean>>

    /**
     * 设备登录
     */
    @POST("account/device_login")
    suspend fun deviceLogin(@Body requestBody: RequestBody): Response<ResultInfoBean<UserBean>>

    // ========== 2. 用户账户管理 API ==========

    /**
     * ✅ 获取用户信息
     */
    @GET("account/getUserInfo")
    suspend fun getUserInfo(
        @Header("Authorization") token: String
    ): Response<ResultInfoBean<UserBean>>

    /**
     * 更新用户信息
     */
    @POST("account/update")
    suspend fun updateUserInfo(
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<UserBean>>

    /**
     * 上传头像
     */
    @Multipart
    @POST("account/upload-avatar")
    suspend fun uploadAvatar(
        @Part file: MultipartBody.Part,
    ): ResultInfoBean<UploadAvatarResultBean>

    /**
     * 删除账户
     */
    @DELETE("account/delete")
    suspend fun deleteAccount(
        @Header("Authorization") authorization: String
    ): Response<ResultInfoBean<Any>>

    /**
     * 获取设备和用户信息
     */
    @GET("fitness/getDeviceAndUserInfo")
    suspend fun getDeviceAndUserInfo(@Header("Authorization") token: String): Response<ResultInfoBean<BraceletAndUserInfoBean>>

    /**
     * 保存设备和用户信息
     */
    @POST("fitness/deviceAndUser/update")
    suspend fun saveDeviceAndUserIfo(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>

    /**
     * 获取收件人信息
     */
    @GET("fitness/deliveryAddress/detail")
    suspend fun getRecipientsIfo(@Header("Authorization") token: String): Response<ResultInfoBean<RecipientsInfoBean>>

    /**
     * 保存收件人信息
     */
    @POST("fitness/deliveryAddress/fill")
    suspend fun saveRecipientsIfo(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>

    // ========== 3. 笔记管理 API ==========

    /**
     * 新增笔记
     */
    @POST("note/add")
    suspend fun addNote(@Body requestBody: RequestBody): Response<ResultInfoBean<NotesBeanNetwork>>


    /**
     * ✅ 图片上传解析
     * 请求体：{"type": 1, "filename": "xxxx.png", "data": "文件Base64编码"}
     * type是文件类型,1=图片,2-word,3-excel,4-ppt,5-其他
     */
    @POST("note/generate")
    suspend fun imageAnalysis(@Body requestBody: RequestBody): Response<ResultInfoBean<AnalysisBean>>

    /**
     * ✅ 文本解析接口：
     * 请求体：{"type": 6, "content": "文本内容"}
     * type是文件类型,1=图片,2-word,3-excel,4-ppt,5-其他,6-纯文本
     */
    @POST("note/generate")
    suspend fun textAnalysis(@Body requestBody: RequestBody): Response<ResultInfoBean<AnalysisBean>>

    /**
     * 更新笔记
     */
    @POST("note/update")
    suspend fun updateNote(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>

    /**
     * 更新笔记详情
     */
    @POST("note/update")
    suspend fun updateDetail(@Body requestBody: RequestBody): Response<ResultInfoBean<Any>>

    /**
     * 删除笔记
     */
    @POST("note/delete")
    suspend fun deleteNote(
        @Body requestBody: RequestBody,
    ): Response<ResultInfoBean<Any>>

    /**
     * 获取笔记详情
     */
    @GET("note/detail")
    suspend fun getNoteDetail2(
        @Query("noteId") noteId: Int
    ): Response<ResultInfoBean<NotesDetailBeanNetwork>>

    /**
     * ✅ 笔记列表
     */
    @GET("note/list")
    suspend fun getNoteList(
        @Query("noteType") noteType: Int? = null,
        @Query("order") order: Int? = null,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String,
        @Header("Authorization") token: String? = null,
    ):

    Response<ResultInfoBean<NoteListBean>>

    /**
     * ✅ 笔记列表 - 增强版
     */
    @GET("note/list")
    suspend fun getNoteListNew(
        @Query("noteId") noteId: Int? = null,
        @Query("noteType") noteType: Int? = null,
        @Query("order") order: Int? = null,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String,
        @Header("Authorization") token: String? = null,
        @Query("updateTimeInterval") updateTimeInterval: Int? = null,
        @Query("updateTimeCollation") updateTimeCollation: Int? = null,
    ): Response<ResultInfoBean<NoteListBean>>

    /**
     * ✅ 笔记列表 - 简化版
     */
    @GET("note/list")
    suspend fun getNoteListNew(
        @Query("noteId") noteId: Int? = null,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String,
        @Header("Authorization") token: String? = null,
    ):

    Response<ResultInfoBean<NoteListBean>>

    /**
     * ✅ 笔记列表 - 新版本，可以根据笔记idList查找笔记
     */
    @GET("note/list")
    suspend fun getNoteListNew2(
        @Query("noteIds") noteIds: String,
        @Header("Authorization") token: String? = null,
    ): Response<ResultInfoBean<NoteListBean>>

    /**
     * ✅ 搜索笔记列表
     */
    @GET("note/search")
    suspend fun searchNote(
        @Query("question") question: String,
        @Query("page") page: Int,
        @Header("Authorization") token: String? = null,
    ):

    Response<ResultInfoBean<SearchNoteListBean>>

    /**
     * ✅ 获取剩余笔记数量
     */
    @GET("note/getNoteNumber")
    suspend fun getNoteNumber(
        @Header("Authorization") token: String
    ): Response<ResultInfoBean<NoteNumberBean>>

    /**
     * ✅ 获取umk
     */
    @GET("getNoteUmk")
    suspend fun getUmk(): Response<ResultInfoBean<NoteUmkBean>>

    /**
     * 分享笔记
     */
    @GET("note/share")
    suspend fun shareNode(
        @Query("noteId") noteId: String,
    ): Response<ResultInfoBean<ShareNoteBean>>

    /**
     * 获取分享内容
     */
    @POST("note/share/getContent")
    suspend fun getShareContent(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<ShareNoteV2Bean>>

    /**
     * 语音转文字
     */
    @Multipart
    @POST("chat/audioToText")
    suspend fun audioToText(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part
    ): Response<ResultInfoBean<AudioTextBean>>

    // ========== 4. 笔记分类和模板管理 API ==========

    /**
     * 获取笔记分类列表
     */
    @GET("note/template/list")
    suspend fun getTemplateList(
        @Header("Authorization") token: String? = null,
    ): Response<ResultInfoBean<RecordCategoryGroupListBean>>

    /**
     * 检查笔记模板
     */
    @GET("note/template/check")
    suspend fun checkTemplate(
        @Header("Authorization") token: String? = null,
        @Query("templateId") templateId: Int,
    ):

    Response<ResultInfoBean<CheckTemplateBean>>

    /**
     * 模板使用列表
     */
    @GET("note/template/usage")
    suspend fun getTemplateUsageList(
        @Header("Authorization") token: String? = null,
    ): Response<ResultInfoBean<TemplateUsageBean>>

    /**
     * 上传文件
     */
    @Multipart
    @POST("file/upload")
    suspend fun uploadFile(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
    ): ResultInfoBean<UploadFileResultBean>

    /**
     * 上传加密文件
     */
    @Multipart
    @POST("file/upload")
    suspend fun uploadFileEncrypted(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("encrypted") encrypted: RequestBody,
    ): ResultInfoBean<UploadFileResultBean>

    /**
     * ✅ 上传文件，解析为文本并返回
     */
    @Multipart
    @POST("file/upload")
    suspend fun uploadFileEncrypted(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part,
        @Part("encrypted") encrypted: RequestBody,
        @Part("parseFile") parseFile: RequestBody,
    ): ResultInfoBean<UploadFileResultBean>

    /**
     * ✅ 查看文件
     */
    @GET("file/view/{key}")
    suspend fun viewFile(
        @Path("key") key: String,
        @Query("token") token: String? = null,
        @Query("needDecrypted") needDecrypted: Boolean = false,
    ): Response<ResponseBody>

    /**
     * ✅ 下载文件
     */
    @GET("file/download/{key}")
    suspend fun downloadFile(
        @Path("key") key: String,
        @Header("Authorization") token: String? = null,
    ): Response<ResponseBody>

    /**
     * ✅ 解析文件
     */
    @GET("file/parse/{key}")
    suspend fun parseFile(
        @Path("key") key: String,
        @Header("Authorization") token: String? = null,
    ):

    Response<ResultInfoBean<Any>>

    /**
     * ✅ 获取文件预览地址
     */
    @GET("file/view/{key}")
    suspend fun getFilePreview(
        @Path("key") key: String,
        @Header("Authorization") auth: String? = null,
    ):

    Response<ResultInfoBean<String>>

    // ========== 5. 会员和支付相关 API ==========

    /**
     * ✅ 获取会员商品列表
     */
    @GET("member/product/list")
    suspend fun getProductList(
        @Header("Authorization") authorization: String = "",
        @Header("Content-Type") contentType: String = "application/json",
        @Header("Accept") accept: String = "*/*"
    ): Response<ResultInfoBean<List<ProductBean>>>

    /**
     * Fetches the member product list from "note/member/product", which is a different path and
     * element type from getProductList above, so the two results are not interchangeable. The
     * token is nullable with a null default, and Retrofit drops a header whose value is null, so a
     * call without a token sends no Authorization header at all. This differs from getProductList,
     * whose empty-string default still sends the header. Because the result is wrapped in
     * Response, a non-2xx status does not throw. Callers must check isSuccessful() and treat
     * body() as possibly null; only network or parsing failures surface as exceptions from the
     * suspend call. An empty product list arrives as an empty List inside the ResultInfoBean, not
     * as an error.
     */
    @GET("note/member/product")
    suspend fun getMemberProduct(
        @Header("Authorization") token: String? = null,
    ):

    Response<ResultInfoBean<List<MemberProductBean>>>

    /**
     * 获取权益信息
     */
    @GET("member/benefit/info")
    suspend fun getBenefitInfo(
        @Header("Authorization") token: String,
        @Header("Content-Type") contentType: String = "application/json",
        @Header("Accept") accept: String = "*/*",
    ): Response<ResultInfoBean<BenefitInfoBean>>

    /**
     * ✅ 兑换会员
     */
    @POST("note/member/redemption")
    suspend fun memberExchange(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<Any>>

    /**
     * 创建支付宝订单
     */
    @POST("pay/alipay/create")
    suspend fun alipayCreate(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<CreateOrderBean>>

    /**
     * ✅ 获取订单状态
     */
    @GET("pay/alipay/getOrderStatus")
    suspend fun getOrderStatus(
        @Header("Authorization") token: String? = null,
        @Query("orderNo") orderNo: String,
    ):

    Response<ResultInfoBean<OrderStatusBean>>

    // ========== 6. AI功能相关 API ==========

    /**
     * 问答
     */
    @POST("completions")
    suspend fun completions(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody,
    ): Response<GptAnswerBean>

    /**
     * 流式回复
     */
    @Streaming
    @POST("fetchAsk")
    suspend fun fetchAsk(
        @Header("accept") accept: String,
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody,
    ): ResponseBody

    /**
     * 欢迎语
     */
    @GET("welcome/message")
    suspend fun getWelcomeMessage(
        @Header("Authorization") token: String,
        @Query("timezone") timezone: String
    ): Response<ResultInfoBean<WelcomeMessageBean>>

    /**
     * 更新点赞点踩
     */
    @POST("conversation/upOrDown")
    suspend fun upOrDown(
        @Body requestBody: RequestBody,
    ): Response<ResultInfoBean<Any>>

    /**
     * 清空历史记录
     */
    @POST("conversation/deleteAll")
    suspend fun clearChatHistory(
        @Header("Authorization") authorization: String
    ): Response<ResultInfoBean<Any>>

    /**
     * 删除聊天
     */
    @POST("conversation/delete")
    suspend fun deleteConversation(
        @Body requestBody: RequestBody
    ): Response<Any>

    /**
     * 重命名历史记录
     */
    @POST("conversation/rename")
    suspend fun renameConversation(@Body requestBody: RequestBody): Response<ResultInfoBean<RenameConversationBean>>

    /**
     * 生成会话标题
     */
    @POST("conversation/question/getTitle")
    suspend fun getTitle(
        @Header("Authorization") authToken: String,
        @Body requestBody: RequestBody,
    ): ResponseBody

    /**
     * 获取历史记录
     */
    @GET("conversation/question/list")
    suspend fun getChatDetail(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("conversationId") conversationId: Int
    ):

    Response<ResultInfoBean<ChatDetailBean>>

    /**
     * 提问
     */
    @POST("conversation/question")
    suspend fun addQuestion(@Body requestBody: RequestBody): Response<ResultInfoBean<AddQuestionBean>>

    /**
     * 获取推荐问题列表
     */
    @GET("conversation/recommend/list")
    suspend fun getRecommendList(@Header("Authorization") token: String): Response<ResultInfoBean<List<RecommendBean>>>

    /**
     * 模型列表
     */
    @GET("model/list")
    suspend fun getModelList(): Response<ResultInfoBean<List<ModelBean>>>

    /**
     * 获取会话列表
     */
    @GET("conversation/list")
    suspend fun getChatHistoryList(
        @Header("Authorization") token: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("conversationType") conversationType: Int
    ):

    Response<ResultInfoBean<ChatHistoryListBean>>

    /**
     * ✅ 搜索会话列表
     */
    @POST("conversation/search")
    suspend fun searchHistory(
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<ChatHistoryListBean>>

    /**
     * ✅ 语音转文字
     */
    @Multipart
    @POST("chat/audioToText")
    suspend fun audioToTextCorrection(
        @Header("Authorization") authorization: String,
        @Part file: MultipartBody.Part
    ): Response<ResultInfoBean<AudioTextBean>>

    /**
     * 文本转语音
     */
    @POST("chat/textToAudio")
    suspend fun textToAudio(
        @Header("Content-Type") contentType: String,
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody,
    ): Response<ResponseBody>

    // ========== 7. 系统功能相关 API ==========

    /**
     * 获取更新信息
     */
    @POST("app/getUpgradeInfo")
    suspend fun getUpgradeInfo(@Body requestBody: RequestBody): Response<ResultInfoBean<UpgradeInfoBean>>


    /**
     * ✅ 获取最新待办列表
     */
    @GET("noteSystemBacklog/list/v1")
    suspend fun getBacklogListV1(
        @Header("Authorization") token: String? = null,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int,
        @Query("status") status: Int,
    ):

    Response<ResultInfoBean<TodoListV2Bean>>

    /**
     * ✅ 获取待办列表
     */
    @GET("noteSystemBacklog/list")
    suspend fun getBacklogList(
        @Header("Authorization") token: String? = null,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int,
    ):

    Response<ResultInfoBean<TodoGroupListBean>>

    /**
     * ✅ 新增待办
     */
    @POST("noteSystemBacklog/add")
    suspend fun addBacklog(@Header("Authorization") token: String?, @Body requestBody: RequestBody): Response<ResultInfoBean<AddBacklogBean>>

    /**
     * ✅ 删除待办
     */
    @POST("noteSystemBacklog/delete")
    suspend fun deleteTodoItem(@Header("Authorization") token: String?, @Body requestBody: RequestBody): Response<ResultInfoBean<Any>>

    /**
     * ✅ 首页待办列表
     */
    @GET("noteSystemBacklog/homePage/list")
    suspend fun getHomeBacklogList(
        @Header("Authorization") token: String? = null
    ): Response<ResultInfoBean<List<HomeTodoItemBean>>>

    /**
     * ✅ 获取词典列表
     */
    @GET("noteDict/list")
    suspend fun getDictList(
        @Header("Authorization") token: String? = null
    ): Response<ResultInfoBean<DictionaryListBean>>

    /**
     * ✅ 新增词典
     */
    @POST("noteDict/add")
    suspend fun addDict(
        @Header("Authorization") token: String?,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<DictionaryBean>>

    /**
     * ✅ 删除词典
     */
    @POST("noteDict/delete")
    suspend fun deleteDict(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<Any>>

    /**
     * 反馈
     */
    @POST("feedback/add")
    suspend fun feedback(@Header("Authorization") authToken: String, @Body requestBody: RequestBody): Response<ResultInfoBean<Any>>

    /**
     * ✅ 注册推送
     */
    @POST("push/register")
    suspend fun registerPush(
        @Header("Authorization") token: String,
        @Body requestBody: RequestBody
    ): Response<ResultInfoBean<Any>>

    /**
     * 用户消息中心消息列表
     */
    @GET("inSite/privateMessage/list")
    suspend fun getMessageCenterList(
        @Header("Authorization") token: String? = null
    ): Response<ResultInfoBean<List<MessageCenterBean>>>

    /**
     * 系统消息列表
     */
    @GET("inSite/systemMessage/list")
    suspend fun getSystemMessageList(
        @Header("Authorization") token: String? = null,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int
    ):

    Response<ResultInfoBean<SystemMessageListBean>>

    /**
     * 查询用户是否有未读信息
     */
    @GET("inSite/privateMessage/unread")
    suspend fun getPrivateMessageUnread(
        @Header("Authorization") token: String? = null
    ): Response<ResultInfoBean<PrivateMessageUnreadBean>>
}
