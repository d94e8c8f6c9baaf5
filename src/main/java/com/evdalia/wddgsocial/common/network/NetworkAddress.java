package com.evdalia.wddgsocial.common.network;

/**
 * <p>
 * 网络请求地址
 * </p>
 */
@SuppressWarnings("all")
public interface NetworkAddress {

    // 线上网络请求地址: the setting wddg.server (the backend stand-in on this machine by default)
    String BASE_URL = System.getProperty("wddg.server", "http://127.0.0.1:8080/");

    //账号密码登录
    String URL_OPERATE_ACCOUNT_LOGIN = BASE_URL + "api/JJ_Login/OperAccLogin";

    //一键登录
    String URL_SIGN_IN = BASE_URL + "api/JJ_Login/UserLogin";
    //发送验证码
    String URL_VERIFY_CODE = BASE_URL + "api/VCodeManager/GetVCode";

    // 查询服务器时间戳
    String URL_GET_SERVER_TIME_STAMP = BASE_URL + "api/GlobalConfig/ServTimeStamp";
    // 获取七牛云token
    String URL_GET_QINIU_TOKEN = BASE_URL + "api/JJ_System/GetQiniuToken";
    // 通过网易云信userId获取用户信息
    String URL_GET_USER_INFO_BY_IM_ID = BASE_URL + "api/JJ_User/GetUserInfoByNeteaseId";
   // 通过网易云信userId获取用户基本信息
    String URL_LOAD_USER_INFO_BY_IM_ID = BASE_URL + "api/JJ_User/GetUserInfoByNeteaseId";
    // 通过ID修改用户信息
    String URL_UPDATE_USER_INFO_BY_ID = BASE_URL + "api/JJ_User/ModUserInfoByUserId";
    // 加载动态列表
    String URL_LOAD_TRENDS_LIST = BASE_URL + "api/JJ_DynamicInfo/GetDynamicList";
    // 加载单条动态详情
    String URL_LOAD_TRENDS_DETAIL_TOP = BASE_URL + "api/JJ_DynamicInfo/GetSingleDynamicInfo";
    // 加载单条动态Like列表
    String URL_LOAD_SUPPORT_LIST = BASE_URL + "api/JJ_DynamicInfo/GetDynamicLikeList";
    // 加载评论列表数据
    String URL_LOAD_COMMENT_LIST_DATA = BASE_URL + "api/JJ_DynamicInfo/GetSingleCommentList";
    // 加载经验值详情数据
    String URL_LOAD_EXP_DETAIL_DATA = BASE_URL + "api/JJ_User/GetUserExpDetailList";
    // 加载经验值数据
    String URL_LOAD_EXP_DATA = BASE_URL + "api/JJ_User/GetUserExpInfo";
    // 评论/回复 动态
    String URL_COMMENT_REPLY_TRENDS = BASE_URL + "api/JJ_SendDynamic/CommentDynamic";
    //发布动态
    String URL_PUBLISH_TRENDS = BASE_URL + "api/JJ_SendDynamic/SendDynamic";
    // 删除动态
    String URL_DELETE_TRENDS = BASE_URL + "api/JJ_SendDynamic/DeleteDynamic";
    // 公有配置项表
    String URL_PUBLIC_CONFIG_LIST = BASE_URL + "api/JJ_System/GetConfig";
    // 点赞/取消赞 动态
    String URL_SUPPORT_OR_UNSUPPORT_TRENDS = BASE_URL + "api/JJ_SendDynamic/LikeDynamic";
    //查询用户信息
    String URL_USER_INFO = BASE_URL + "api/JJ_User/GetUserInfoByCondition";
    //推荐用户
    String URL_USER_RECOMMEND = BASE_URL + "api/JJ_User/QueryNearbyUserInfo";
    //查询可邀请手机列表
    String URL_USER_INVITE_LIST = BASE_URL + "api/JJ_User/SelectRegInvite";
    //一键邀请
    String URL_USER_INVITE = BASE_URL + "api/JJ_User/InviteMobile";
    //标签
    String URL_USER_LABEL = BASE_URL + "api/JJ_User/GetLabelList";
    //新建标签
    String URL_USER_NEW_LABEL = BASE_URL + "api/JJ_User/AddLabelRes";
    //标签设置
    String URL_USER_BIND_LABEL = BASE_URL + "api/JJ_User/BindUserLabel";
    //用户通讯录
    String URL_USER_DATA_LIST = BASE_URL + "api/JJ_User/QueryLocalMobileStatus";
    //用户反馈
    String URL_FEEDBACK = BASE_URL + "api/JJ_User/SaveUserFeedback";
    //分享页面跳转地址
    String URL_SHARE_ADDRESS = BASE_URL + "share-dynamic/?";
    //内容发布准则
    String URL_CONTENT_PUBLISH_STANDARD = BASE_URL + "nrfbgf";
    //用户协议
    String URL_AGREEMENT = BASE_URL + "yhxy";
    //隐私协议
    String URL_PRIVACY = BASE_URL + "ysxy";
    //动态标签列表
    String URL_Label_LIST = BASE_URL + "api/JJ_DynamicInfo/GetSuggestLabel";
    //用户关系操作(关注,解除等)
    String URL_REPORT_RELATION = BASE_URL + "api/JJ_UserRelation/UserRelationAct";
    //提交举报
    String URL_SUBMIT_REPORT_DATA = BASE_URL + "api/JJ_UserRelation/UserRelationAct";
    //修改群信息
    String URL_UPDATE_TEAM_HEAD = BASE_URL + "api/JJ_Group/ModGroup";
    //标签列表-标签ID-动态获取
    String URL_GET_HOT_TOPIC_BY_ID = BASE_URL + "api/JJ_DynamicInfo/GetDynamicListByLabel";
    //通过二维码查询用户信息
    String URL_QUERY_USER_INFO_BY_QR = BASE_URL + "api/JJ_User/GetUserInfoByQrText";
    //根据经纬度获取热门动态位置
    String URL_HOT_RECOMMEND_LOCATION = BASE_URL + "api/JJ_System/GetHotPointList";
    //连接支付宝配置
    String URL_TAKE_PAY_BASIC_INFO = BASE_URL + "api/JJ_System/ConnectAlipayParams";
    //获取绑定账户信息
    String URL_GET_BIND_ACCOUNT_INFO = BASE_URL + "api/JJ_User/GetUserFundAccount";
    //绑定支付宝
    String URL_AUTH_CODE_BIND = BASE_URL + "api/JJ_System/GetAlipayUserInfo";
    //解绑支付宝
    String URL_AUTH_CODE_UNBIND = BASE_URL + "api/JJ_User/UntieUserFundAccount";
    //抢红包
    String URL_TAKE_RED_ENVELOPE = BASE_URL + "api/JJ_RedEnvelope/GetRed";
    //红包记录详情
    String URL_TAKE_RED_ENVELOP_DETAIL = BASE_URL + "api/JJ_RedEnvelope/ListRedLogById";
    //个人红包记录
    String URL_RED_ENVELOPE_RECORD = BASE_URL + "api/JJ_RedEnvelope/UserRedReceiveLog";
    //个人动态列表
    String URL_LOAD_MY_TRENDS_DATA = BASE_URL + "api/JJ_DynamicInfo/GetOneDynamicList";
    //查询未开启陌生人消息次数
    String URL_QUERY_UN_FRIEND_MSG_NUM = BASE_URL + "api/JJ_UserRelation/QueryStrangerMessageLimit";
    //添加好友或者发送消息时检查次数是否上限
    String URL_LIMIT_ADD_FRIEND_OR_SEND_MSG = BASE_URL + "api/JJ_UserRelation/SendMessageLimit";
    //拒绝好友
    String URL_USER_ADD_REFUSE = BASE_URL + "api/JJ_UserRelation/RefuseFriend";
    //同意好友
    String URL_USER_ADD_FRIEND_ALL = BASE_URL + "api/JJ_UserRelation/AddFriends";
    //好友添加上限校验
    String URL_GET_ADD_FRIEND_LIMIT = BASE_URL + "api/JJ_UserRelation/AddFriendLimit";
    //获取运营account的用户列表
    String URL_GET_OPERATE_ACCOUNT_USER_LIST = BASE_URL + "api/JJ_User/GetOprAccUserList";
    //获取点赞过的动态列表
    String URL_LOAD_MY_SUPPORTS_DATA = BASE_URL + "api/JJ_DynamicInfo/GetOneLikeDynamicList";
    //启动检查版本更新
    String URL_CHECK_FOR_UPDATE = BASE_URL + "api/JJ_System/GetAppHeadVerManeger";
    //推荐好友
    String URL_RECOMMEND_FRIENDS_IN_SIGN_IN = BASE_URL + "api/JJ_User/RecomUserInfo";
    //获取热门标签列表
    String URL_GET_DY_HOT_LABEL = BASE_URL + "api/JJ_DynamicInfo/GetDyLabel";
    //修改好友别名
    String URL_CHANGE_FRIEND_ALIAS = BASE_URL + "api/JJ_User/SetUserAliasName";
    //删除评论接口
    String URL_DELETE_COMMENT = BASE_URL + "api/JJ_SendDynamic/DeleteComment";
}
