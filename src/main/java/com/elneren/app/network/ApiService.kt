/*
 * Declares the app's HTTP endpoints as a Retrofit interface, where each suspend method performs
 * one request and resumes with the parsed body. Paths starting with a slash resolve against the
 * base URL of the Retrofit instance that builds the implementation, while methods given a full URL
 * go to their own hosts. Single results come wrapped in HttpData and paged lists in HttpItems,
 * whose data is an HttpItem page. Any 2xx reply parses whatever its code field holds, so code
 * carries application-level outcomes, while a non-2xx status makes the suspend call throw
 * Retrofit's HttpException.
 */
package com.elneren.app.network

import com.elneren.app.data.ContentItem
import com.elneren.app.data.SectionItem
import com.elneren.app.data.request.AppEvent
import com.elneren.app.data.request.CreateOrderReq
import com.elneren.app.data.response.ActivityListResp
import com.elneren.app.data.response.AllProductResponse
import com.elneren.app.data.response.AppChannelListResponse
import com.elneren.app.data.response.AppConfigResponse
import com.elneren.app.data.response.BindAppResp
import com.elneren.app.data.response.ContentListResponse
import com.elneren.app.data.response.HomePopup
import com.elneren.app.data.response.I18nResponse
import com.elneren.app.data.response.IaaTrackResp
import com.elneren.app.data.response.OrderResponse
import com.elneren.app.data.response.PlayResponse
import com.elneren.app.data.response.ProductResponse
import com.elneren.app.data.response.RewardResp
import com.elneren.app.data.response.SectionListResponse
import com.elneren.app.data.response.TransactionResponse
import com.elneren.app.data.response.UserInfoResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * sendHeartBeat, like every call typed HttpData<Any?>, leaves data untyped, so a reply parses
     * without a dedicated model class. Paired endpoints differ by version: bindAppIdV2 accepts
     * only nullable string values while bindAppId accepts any value, the two popup-list calls
     * share one response type, and the v3 and v5 product lists return different models.
     * getV2AppHome and getSectionList both take pageIndex and pageSize explicitly. getV2AppHome
     * returns an HttpItems page whose totals describe further pages, while getSectionList wraps
     * SectionListResponse in plain HttpData.
     */
    @POST("/api/app/HeartBeat")
    suspend fun sendHeartBeat(@Body params: Map<String, String>): HttpData<Any?>?

    @GET("/api/User/Login")
    suspend fun deviceLogin(@QueryMap params: Map<String, String>): HttpData<String?>?

    /**
     * 绑定系统服务商id
     */
    @POST("/api/v2/User/BindAppId")
    suspend fun bindAppIdV2(@Body params: Map<String, String?>): HttpData<BindAppResp?>?
    @POST("/api/User/BindAppId")
    suspend fun bindAppId(@Body params: Map<String, @JvmSuppressWildcards Any?>): HttpData<BindAppResp?>?

    /**
     * 绑定第三方登录信息
     */
    @GET("/api/User/BindSns")
    suspend fun bindSns(@QueryMap params: Map<String, String?>): HttpData<String?>?

    /**
     * Iaa事件监听
     */
    @GET("/api/Iaa/Track")
    suspend fun trackIAAEvent(@QueryMap params: Map<String, String?>): HttpData<IaaTrackResp?>?

    /**
     * 上报推送参数
     */
    @POST("/api/AppPush/Token")
    suspend fun savePushToken(@Body params: Map<String, String?>): HttpData<Any?>?

    /**
     * 上报Appsflyer参数
     */
    @POST("https://track.reporting.example/report/af")
    suspend fun reportAf(@Body data: MutableMap<String, Any?>): HttpData<Boolean?>?

    @POST("https://track.reporting.example/report/v2")
    suspend fun sendTraceData(@Body requestBody: RequestBody): HttpData<Boolean?>?

    /**
     * 上报推送参数
     */
    @POST("/api/AppPush/MessageActive")
    suspend fun messageActive(@Body data: MutableMap<String, Any>): HttpData<Any?>?

    /**
     * 订单关闭接口
     */
    @POST("/api/Order/FailureReason")
    suspend fun reportOrderFailureReason(@Body data: Map<String, String?>): HttpData<Any?>?

    @POST("/api/Order/Create")
    suspend fun createOrder(@Body params: CreateOrderReq): HttpData<String?>?

    /**
     * 验证订单接口
     */
    @POST("/api/Order/Verify")
    suspend fun verifyOrder(@Body params: Map<String, String?>): HttpData<Boolean?>?

    @POST("https://events.appdata.example/app/event")
    suspend fun postAppEvent(@Body data: AppEvent): HttpData<Any?>?

    /**
     * 获取i18n
     */
    @GET("/api/v2/App/i18n")
    suspend fun getAppI18n(@QueryMap params: Map<String, String?>): HttpData<I18nResponse?>?

    /**
     * 获取线上配置
     */
    @GET("/api/App/Config")
    suspend fun getAppConfig(@QueryMap params: Map<String, String?>): HttpData<AppConfigResponse?>?

    /**
     * 获取弹窗列表
     */
    @GET("/api/OperationPopup/List")
    suspend fun getOperationPopupList(): HttpData<List<HomePopup>?>?

    /**
     * 获取弹窗列表
     */
    @GET("/api/v2/OperationPopup/List")
    suspend fun getOperationV2PopupList(): HttpData<List<HomePopup>?>?

    /**
     * 获取首页推荐列表
     */
    @GET("/api/v2/content/List")
    suspend fun getV2AppHome(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("channelId") channelId: String
    ): HttpItems<ContentListResponse>?

    /**
     * 获取内容列表
     */
    @GET("/api/Content/List")
    suspend fun getContentList(@QueryMap params: Map<String, String>): HttpData<ContentListResponse?>?

    @GET("/api/AppChannel/List")
    suspend fun getAppChannelList(): HttpData<List<AppChannelListResponse>?>?

    /**
     * 获取内容
     */
    @GET("/api/v2/Content/Recommend")
    suspend fun contentRecommend(@QueryMap params: Map<String, String?>): HttpData<List<ContentItem>?>?

    /**
     * 获取分了内容
     */
    @GET("/api/Section/List")
    suspend fun getSectionList(
        @Query("contentId") contentId: String, @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
    ): HttpData<SectionListResponse?>?

    @GET("/api/Player/Last")
    suspend fun getLastPlay(): HttpData<SectionItem?>?

    @GET("/api/Player/Play")
    suspend fun playVideo(@QueryMap params: Map<String, String?>): HttpData<PlayResponse?>?

    /**
     * 上报观看进度
     */
    @GET("/api/Player/Report")
    suspend fun playerReport(@QueryMap params: Map<String, String?>): HttpData<String?>?

    /**
     * 上报观看主观感受
     */
    @POST("/api/userFeedback/AppRating")
    suspend fun feedbackAppRating(@Body params: Map<String, String?>): HttpData<Any?>?

    @GET("/api/Player/Next")
    suspend fun playerNext(@QueryMap params: Map<String, String?>): HttpData<PlayResponse?>?

    /**
     * 喜欢接口
     */
    @GET("/api/Like/Save")
    suspend fun like(@QueryMap params: Map<String, String?>): HttpData<String?>?

    /**
     * 收藏接口
     */
    @GET("/api/Favorite/Save")
    suspend fun favor(@QueryMap params: Map<String, String?>): HttpData<String?>?

    /**
     * 收藏列表内容获取
     */
    @GET("/api/Favorite/List")
    suspend fun getFavoriteList(@QueryMap params: Map<String, String>): HttpItems<SectionItem>?


    @GET("/api/Player/History")
    suspend fun getPlayerHistory(@QueryMap params: Map<String, String>): HttpItems<SectionItem?>?

    /**
     * 获取用户信息
     */
    @GET("/api/User/Detail")
    suspend fun getUserDetail(@QueryMap params: Map<String, String?>): HttpData<UserInfoResponse?>?

    /**
     * 删除用户接口
     */
    @GET("/api/User/DeleteAccount")
    suspend fun deleteAccount(@QueryMap params: Map<String, String?>): HttpData<String?>?

    /**
     * 获取金币商品列表
     */
    @GET("/api/v3/Product/List")
    suspend fun getAllProducts(@QueryMap params: Map<String, String?>): HttpData<AllProductResponse?>?

    /**
     * 获取金币商品列表
     */
    @GET("/api/v5/Product/List")
    suspend fun getProductList(@QueryMap params: Map<String, String?>): HttpData<ProductResponse?>?

    /**
     * 获取订单列表
     */
    @GET("/api/Order/List")
    suspend fun getOrderList(@QueryMap params: Map<String, String?>): HttpItems<OrderResponse?>?

    /**
     * 获取交易列表
     */
    @GET("/api/Transaction/List")
    suspend fun getTransactionList(@QueryMap params: Map<String, String?>): HttpItems<TransactionResponse?>?

    /**
     * 上报活动参与接口
     */
    @GET("/api/Activity/Finish")
    suspend fun finishActivity(@QueryMap data: Map<String, String?>): HttpData<Any?>?

    /**
     * 领取活动奖励接口
     */
    @GET("/api/Activity/Reward")
    suspend fun reward(@QueryMap data: Map<String, String?>): HttpData<RewardResp?>?

    /**
     * 获取活动列表接口
     */
    @GET("/api/Activity/List")
    suspend fun getActivityList(@QueryMap params: Map<String, String?>): HttpData<ActivityListResp?>?

}
