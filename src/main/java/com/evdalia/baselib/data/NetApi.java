/*
 * Declares the Retrofit endpoints the app calls, each one mapping a Java method to a relative path
 * under the configured server. Every method except downloadVideo returns an RxJava Observable of
 * ResultBean<T>, where T is the typed payload, and Retrofit's Rx adapter sends the request only
 * when that Observable is subscribed. Query parameters come either as a map the caller builds or,
 * for the paged lists, as explicit arguments that include appVer, timestamp, sign, devid and
 * plantform, so the caller has to compute those values itself. All POST bodies except the one for
 * contentsDetails are wrapped in DataBean and sent as JSON. The two nearbyContents overloads share
 * a name but call different paths (Location versus Content) and return different shapes.
 */
package com.evdalia.baselib.data;

import com.evdalia.baselib.entity.ADEntity;
import com.evdalia.baselib.entity.ApkInfoBean;
import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.request.app.FeedbackrequestBean;
import com.evdalia.baselib.entity.request.base.DataBean;
import com.evdalia.baselib.entity.request.chat.AddGroupRequestBean;
import com.evdalia.baselib.entity.request.chat.CreateGroupRequestBean;
import com.evdalia.baselib.entity.request.chat.GroupMemberBean;
import com.evdalia.baselib.entity.request.chat.GroupMemberParam;
import com.evdalia.baselib.entity.request.chat.GroupNotifyRequestBean;
import com.evdalia.baselib.entity.request.chat.RemoveGroupRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpDynamicsIdsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpReviewsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpSecReplyRequestBean;
import com.evdalia.baselib.entity.request.dynamic.PublishDynamicRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.request.user.InReporterParam;
import com.evdalia.baselib.entity.request.user.InvNoParam;
import com.evdalia.baselib.entity.request.user.LogChat;
import com.evdalia.baselib.entity.request.user.UserInfoRequestBean;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.LikeUserBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsResultBean;
import com.evdalia.baselib.entity.response.dynamic.SecReviewsResultBean;
import com.evdalia.baselib.entity.response.user.ExpInfoBean;
import com.evdalia.baselib.entity.response.user.ExpRankBean;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.entity.response.user.IReporter;
import com.evdalia.baselib.entity.response.user.InviteCountBean;
import com.evdalia.baselib.entity.response.user.PersonalCard;
import com.evdalia.baselib.entity.response.user.SearchUserInfoBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.entity.response.user.VinNo;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 所有的网络请求 Api
 */
public interface NetApi {

    // The setting wddg.server: the backend stand-in on this machine by default.
    String BASE_URL = System.getProperty("wddg.server", "http://127.0.0.1:8080/");

    /**
     * Interface fields are implicitly static and final, so this is computed once, when the
     * interface is initialized. It copies BASE_URL, so the bonus endpoint always points at the
     * same server that the system property chose.
     */
    String BASE_URL_BONUS = BASE_URL;

    /**
     * Also equal to BASE_URL, so any code that reads this constant reaches the same server as the
     * main endpoints.
     */
    String BASE_URL_R = BASE_URL;

    /**
     * BASE_URL reads the system property only once, so setting wddg.server after this interface is
     * first used changes none of these constants. HOST feeds PIC_HOST below.
     */
    String HOST = BASE_URL;
    /**
     * Cuts HOST just before its last slash. A value such as "host/api/" gives "host/api", so only
     * the trailing slash is dropped. A value without a trailing slash, such as "host/api", loses
     * its last path segment and gives "host". If the property value contains no "/" at all,
     * lastIndexOf returns -1 and substring(0, -1) throws when the interface initializes, so every
     * configured value must contain at least one slash.
     */
    String PIC_HOST = HOST.substring(0, HOST.lastIndexOf("/"));

    /**
     * 七牛上传token
     */
    @GET("QiNiu/uploadToken")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> getQNtoken(@QueryMap Map<String, String> params);

    /**
     * 定位-广场显示
     */
    @GET("Location/hotZoneSearch")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<LocationBean>>> hotZoneSearch(@QueryMap Map<String, String> params);


    /**
     * 获取 - 广场数据
     */
    @GET("Content/recommendContents")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<DynamicBean>>> recommendContents(@QueryMap Map<String, String> params);

    /**
     * 获取 - 广场数据
     */
    @GET("Content/contentNew")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<MainDynamicBean>> content(@QueryMap Map<String, String> params);


    /**
     * 发布 - 动态
     */
    @POST("Content/publishContent")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> publishContent(@Body DataBean<PublishDynamicRequestBean> par);

    /**
     * 一次获取多条动态内容
     */
    @POST("Content/contentsDetails")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<DynamicBean>>> contentsDetails(@Body CpDynamicsIdsRequestBean par);

    /**
     * Sibling of contentsDetails that differs in three ways: it posts to the "New" path, it wraps
     * the id request in DataBean instead of sending it bare, and it returns MainDynamicBean items
     * instead of DynamicBean items. Callers have to pick the method whose response type their
     * adapters expect, because the two lists are not interchangeable.
     */
    @POST("Content/contentsDetailsNew")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<MainDynamicBean>>> twentyContentsDetails(@Body DataBean<CpDynamicsIdsRequestBean> par);

    /**
     * 附近动态
     */
    @GET("Location/nearbyContents")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PageBean<LocationBean>>> nearbyContent(@QueryMap Map<String, String> params);

    /**
     * 附近动态
     */
    @GET("Location/nearbyContents")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PageBean<LocationBean>>> nearbyContents(@Query("page") String page,
                                                                  @Query("pageSize") String count,
                                                                  @Query("Longitude") String longitude,
                                                                  @Query("Latitude") String latitude,
                                                                  @Query("condition") String condition,
                                                                  @Query("appVer") String appVer,
                                                                  @Query("timestamp") String timestamp,
                                                                  @Query("sign") String sign,
                                                                  @Query("devid") String devid,
                                                                  @Query("plantform") String plantform);

    /**
     * 附近动态
     */
    @GET("Content/nearbyContents")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<DynamicBean>>> nearbyContents(@QueryMap Map<String, String> params);

    /**
     * 获取首次登陆页面头像
     */
    @GET("User/loginPageViewAvatar")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<String>>> loginPageViewAvatar(@QueryMap Map<String, String> params);


    /**
     * 发送手机验证
     */
    @GET("User/sendPhoneVcode")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> sendPhoneVcode(@QueryMap Map<String, String> params);

    /**
     * 用户登录
     */
    @GET("User/userLoginCheck")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<UserBean>> userLoginCheck(@QueryMap Map<String, String> params);

    /**
     * 首次登陆检查
     */
    @GET("User/firstLoginCheck")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<Boolean>> firstLoginCheck(@QueryMap Map<String, String> params);

    /**
     * 查询用户信息
     */
    @GET("User/searchUserInfo")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<SearchUserInfoBean>> searchUserInfo(@QueryMap Map<String, String> params);

    /**
     * 通过网易云ID查询用户信息
     */
    @GET("User/searchUserInfobyNeteaseID")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<UserInfoBean>> getUserInfoByNimID(@QueryMap Map<String, String> params);

    /**
     * 查询用户经历
     */
    @GET("User/experienceDetail")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PageBean<ExpInfoBean>>> experienceDetail(@Query("page") String page, @Query("pageSize") String pageSize, @Query("time") String experienceState, @Query("userId") String userId, @Query("appVer") String appVer, @Query("timestamp") String timestamp, @Query("sign") String sign, @Query("devid") String devid, @Query("plantform") String plantform);


    /**
     * 邀请码补填
     */
    @POST("User/makeupInvNo")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> makeupInvNo(@Body DataBean<InvNoParam> params);

    /**
     * 检查补填
     */
    @GET("User/checkFillInvNo")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<VinNo>> checkFillInvNo(@QueryMap Map<String, String> params);


    /**
     * 查询用户信息——>我的名片
     */
    @GET("User/selectUserDetailsByIuserNo") //通过iuserNo/id
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PersonalCard>> selectUserDetailsByIuserNo(@QueryMap Map<String, String> params);

    /**
     * Returns the same PersonalCard type as the iuserNo lookup above, so a screen can show one
     * card from either key. Which query keys the server expects comes from the map the caller
     * builds, not from this declaration.
     */
    @GET("User/selectUserDetailsByPhone") //通过手机号
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PersonalCard>> selectUserDetailsByPhone(@QueryMap Map<String, String> params);


    /**
     * Unlike experienceDetail, this returns a single ExpRankBean rather than a PageBean, so it
     * takes no paging arguments and the caller supplies everything through the query map.
     */
    @GET("User/selectUserExpAndRanking")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<ExpRankBean>> selectUserExpAndRanking(@QueryMap Map<String, String> params);

    /**
     * 查询朋友列表
     */
    @GET("friend/queryFriendList")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<FriendBean>>> getFriendList(@QueryMap Map<String, String> params);


    /**
     * 修改用户信息
     */
    @POST("User/updateUserInfo")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> updateUserInfo(@Body DataBean<UserInfoRequestBean> params);


    /**
     * 用户说说 -> 个人空间
     */
    @GET("Content/userContentsNew")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PageBean<MainDynamicBean>>> userContentsNew(@Query("page") String page, @Query("pageSize") String pageSize, @Query("time") String page2, @Query("loginUserId") String loginUserId,
                                                                      @Query("userId") String userId, @Query("appVer") String appVer, @Query("timestamp") String timestamp, @Query("sign") String sign, @Query("devid") String devid, @Query("plantform") String plantform);


    /**
     * 用户点赞的内容列表  ->点赞列表
     */
    @GET("Content/userLikeContentsNew")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PageBean<MainDynamicBean>>> userLikeContentsNew(@Query("page") String page, @Query("pageSize") String pageSize, @Query("time") String page2, @Query("loginUserId") String loginUserId,
                                                                          @Query("userId") String userId, @Query("appVer") String appVer, @Query("timestamp") String timestamp, @Query("sign") String sign, @Query("devid") String devid, @Query("plantform") String plantform);

    /**
     * 进入评论
     */
    @POST("Content/review")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> review(@Body DataBean<CpReviewsRequestBean> params);


    /**
     * 进入评论回复
     */
    @POST("Content/reviewReply")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> reviewReply(@Body DataBean<CpSecReplyRequestBean> params);


    /**
     * 点赞 或 取消点赞
     */
    @POST("Content/toOrCanLike")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<IfLikeResultBean>> toOrCanLike(@Body DataBean<CpLikeRequestBean> params);


    /**
     * 举报
     */
    @POST("Content/report")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> report(@Body DataBean<ReportModel> params);

    /**
     * 删除主评论
     */
    @GET("Content/delectReview")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> delectReview(@QueryMap Map<String, String> params);

    /**
     * 获取一级评论
     */
    @GET("Content/reviewsNew")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<ReviewsResultBean>> reviews(@QueryMap Map<String, String> params);

    /**
     * 二级评论
     */
    @GET("Content/reviewReplys")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<SecReviewsResultBean>> reviewReplys(@QueryMap Map<String, String> params);

    /**
     * 回复好友申请
     */
    @GET("friend/directMakeFriend")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<UserInfoBean>> directMakeFriend(@QueryMap Map<String, String> params);

    /**
     * 添加搭讪聊天
     */
    @GET("friend/insertStrangChat")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> insertStrangChat(@QueryMap Map<String, String> params);

    /**
     * 查询搭讪聊天记录
     */
    @GET("friend/searchStrangChat")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> searchStrangChat(@QueryMap Map<String, String> params);

    /**
     * 我的->动态消息->列表
     */
    @GET("Content/likeMessage")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<PageBean<LikeUserBean>>> likeMessage(@Query("page") String page, @Query("pageSize") String pageSize, @Query("time") String time,
                                                               @Query("ID") String ID, @Query("userId") String userId, @Query("appVer") String appVer,
                                                               @Query("timestamp") String timestamp, @Query("sign") String sign, @Query("devid") String devid, @Query("plantform") String plantform);

    /**
     * 删除评论回复
     */
    @GET("Content/delectReviewReply")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> delectReviewReply(@QueryMap Map<String, String> params);

    /**
     * 删除说说
     */
    @GET("Content/delectContent")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> delectContent(@QueryMap Map<String, String> params);

    /**
     * 拉黑
     */
    @GET("friend/pullBlack")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> pullBlack(@QueryMap Map<String, String> params);

    /**
     * 白名单
     */
    @GET("friend/pullWhite")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> pullWhite(@QueryMap Map<String, String> params);

    /**
     * 扫码/口令进群
     */
    @Headers("Content-Type:application/json")
    @POST("Group/addInGroupQRecode")
    Observable<ResultBean<String>> addInGroupQRecode(@Body DataBean<AddGroupRequestBean> bean);

    /**
     * 创建群组
     */
    @Headers("Content-Type:application/json")
    @POST("Group/createGroup")
    Observable<ResultBean<String>> createGroup(@Body DataBean<CreateGroupRequestBean> bean);

    /**
     * 群成员查看
     */
    @POST("Group/listGroupMember")
    Observable<ResultBean<List<GroupMemberBean>>> listGroupMember(@Body DataBean<GroupMemberParam> bean);

    /**
     * 扫码 / 口令申请进群
     */
    @Headers("Content-Type:application/json")
    @POST("Group/addInGroup")
    Observable<ResultBean<String>> addInGroup(@Body DataBean<AddGroupRequestBean> bean);

    /**
     * 群主更新
     */
    @Headers("Content-Type:application/json")
    @POST("Group/ownerUpdate")
    Observable<ResultBean<String>> ownerUpdate(@Body DataBean<AddGroupRequestBean> bean);

    /**
     * Posts a GroupNotifyRequestBean wrapped in DataBean and expects only a String result. The
     * caller must check the ResultBean to see whether the server accepted the notice, because the
     * Observable itself carries no success flag.
     */
    @Headers("Content-Type:application/json")
    @POST("Group/setGroupNotice")
    Observable<ResultBean<String>> setGroupNotice(@Body DataBean<GroupNotifyRequestBean> bean);

    /**
     * 解散群组
     */
    @Headers("Content-Type:application/json")
    @POST("Group/dismissGroup")
    Observable<ResultBean<String>> dismissGroup(@Body DataBean<AddGroupRequestBean> bean);

    /**
     * 聊天日志
     */
    @Headers("Content-Type:application/json")
    @POST("friend/logChat")
    Observable<ResultBean<String>> logChat(@Body DataBean<LogChat> bean);

    /**
     * Uses RemoveGroupRequestBean, while dismissGroup and ownerUpdate take AddGroupRequestBean.
     * The two request types are not interchangeable, so a leave-group call has to build this
     * specific bean.
     */
    @Headers("Content-Type:application/json")
    @POST("Group/quitGroup")
    Observable<ResultBean<String>> quitGroup(@Body DataBean<RemoveGroupRequestBean> bean);


    /**
     * 再次发送好友申请
     */
    @GET("friend/mkFriendApply")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> mkFriendApply(@QueryMap Map<String, String> params);

    /**
     * 忽略好友申请
     */
    @GET("friend/ignoreFriendApply")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> ignoreFriendApply(@QueryMap Map<String, String> params);

    /**
     * 同意好友申请(调取接口)
     */
    @GET("friend/handFriendApply")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> handFriendApply(@QueryMap Map<String, String> params);

    /**
     * 修改好友标记
     */
    @GET("friend/changeFriendMark")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> changeFriendMark(@QueryMap Map<String, String> params);

    /**
     * 举报次数是否超过上限
     */
    @Headers("Content-Type:application/json")
    @POST("friend/ifReportGreaterThanLimits")
    Observable<ResultBean<IReporter>> ifReportGreaterThanLimits(@Body DataBean<InReporterParam> bean);

    /**
     * 查询网易ID
     */
    @GET("User/searchNeteaseID")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> searchNeteaseID(@QueryMap Map<String, String> params);

    /**
     * 根据扫码的key值查询群信息，返回群id。
     */
    @GET("Group/searchQRcode")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> searchQRcode(@QueryMap Map<String, String> params);

    /**
     * 获取好友间邀请计数
     */
    @GET("User/getinvcount")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<InviteCountBean>> getinvcount(@QueryMap Map<String, String> frndId);

    /**
     * 删除朋友信息
     */
    @GET("friend/delFriend")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> delFriend(@QueryMap Map<String, String> params);

    /**
     * 通过网易云imid 删除好友
     */
    @GET("friend/delNeteaseFriend")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> delNeteaseFriend(@QueryMap Map<String, String> params);

    /**
     * 意见信息反馈
     */
    @Headers("Content-Type:application/json")
    @POST("User/returnMessage")
    Observable<ResultBean<String>> returnMessage(@Body DataBean<FeedbackrequestBean> params);

    /**
     * 首页广告
     */
    @GET("Banner/banner")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<ADEntity>>> banner(@QueryMap Map<String, String> params);


    /**
     * 检查更新
     */
    @GET("System/versionUpdate")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<List<ApkInfoBean>>> checkUpdate(@QueryMap Map<String, String> params);


    /**
     * A plain GET whose String payload comes back inside ResultBean, like most endpoints here. The
     * strings to send are supplied by the caller in the query map.
     */
    @GET("User/decryptString")
    @Headers("Content-Type:application/json")
    Observable<ResultBean<String>> decryptString(@QueryMap Map<String, String> params);


    /**
     * 视频下载
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadVideo(@Url String fileUrl);


}
