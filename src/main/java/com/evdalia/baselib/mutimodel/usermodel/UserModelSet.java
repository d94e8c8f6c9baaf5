/*
 * Wraps user, login, invite and friend server calls as RxJava Observables, one public method per
 * call. Each method either fills a string HashMap and hands it, with a name string, to the
 * inherited signGetServer, or passes a request bean and a name to the inherited addSign. It then
 * sends the result through the matching method on getApi(). Every chain subscribes on the IO
 * scheduler, switches to the Android main thread, and flatMaps the ResultBean through the
 * inherited getRealWebResponse, so callers receive only what that helper emits. The class declares
 * no fields, so its methods share only base-class helpers and need no call order.
 */
package com.evdalia.baselib.mutimodel.usermodel;

import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.request.app.FeedbackrequestBean;
import com.evdalia.baselib.entity.request.user.InReporterParam;
import com.evdalia.baselib.entity.request.user.InvNoParam;
import com.evdalia.baselib.entity.request.user.LogChat;
import com.evdalia.baselib.entity.request.user.UserInfoRequestBean;
import com.evdalia.baselib.entity.response.user.ExpRankBean;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.entity.response.user.IReporter;
import com.evdalia.baselib.entity.response.user.InviteCountBean;
import com.evdalia.baselib.entity.response.user.PersonalCard;
import com.evdalia.baselib.entity.response.user.SearchUserInfoBean;
import com.evdalia.baselib.entity.response.user.UserBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.entity.response.user.VinNo;
import com.evdalia.baselib.mutimodel.JinJinModelBase;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 用户相关的model
 */
public class UserModelSet extends JinJinModelBase {


    /**
     * 登录
     *
     * @param loginName 电话号码
     * @param vcode     验证码
     * @param inviteCode     邀请码
     * @param imei     设备号
     * @param longitude     经度
     * @param latitude     纬度
     * @param loginIP     登陆ip
     */
    public <T extends UserBean> Observable<T> loginCheck(String loginName, String vcode, String inviteCode, String imei,
                                                         String longitude, String latitude, String loginIP){
        // Keys are case-sensitive strings sent as written; note the mixed spellings such as
        // "Vcode", "Invcode" and "DeviceType", the last of which holds the imei argument. HashMap
        // accepts null values, so a null argument is stored under its key rather than skipped.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("phoneNumber", loginName);
        parmMap.put("Vcode", vcode);
        parmMap.put("Invcode", inviteCode);
        parmMap.put("DeviceType", imei);
        parmMap.put("longitude", longitude);
        parmMap.put("latitude", latitude);
        parmMap.put("loginIP", loginIP);
        // The map variable is replaced by what signGetServer returns for the name
        // "userLoginCheck", so the returned map, not necessarily the instance filled above, is
        // what getApi() receives.
        parmMap=signGetServer(parmMap,"userLoginCheck");
        // subscribeOn moves the API call onto the IO scheduler, and observeOn hands every later
        // step, including the flatMap below, to the Android main thread, so getRealWebResponse
        // runs there and subscribers get results on that thread.
        return getApi().userLoginCheck(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<UserBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<UserBean> userBeanResultBean) {
                        // flatMap subscribes to the Observable built by getRealWebResponse and
                        // forwards all it emits, values or an error, as this method's output; T is
                        // inferred at the call site, bounded by UserBean.
                        return getRealWebResponse(userBeanResultBean);
                    }
                });
    }

    /**
     * 首次登录检查
     */
    public <T extends Boolean> Observable<T> firstLoginCheck(String phone) {
        // Same pattern with one entry under "phoneNumber", the same key loginCheck uses for the
        // login name.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("phoneNumber", phone);
        parmMap = signGetServer(parmMap, "firstLoginCheck");
        return getApi().firstLoginCheck(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<Boolean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<Boolean> userBeanResultBean) {
                        // Because Boolean is final, the only type T can take is Boolean itself.
                        return getRealWebResponse(userBeanResultBean);
                    }
                });
    }

    /**
     * 发送登录验证码
     */
    public <T extends String> Observable<T> sendPhoneVcode(String number) {
        // The number goes under "phoneNumber" again; this call signs with "sendPhoneVcode" and
        // yields a String result.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("phoneNumber", number);
        parmMap = signGetServer(parmMap, "sendPhoneVcode");
        return getApi().sendPhoneVcode(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> userBeanResultBean) {
                        // As with every String-typed method in this class, String is final, so T
                        // resolves to String.
                        return getRealWebResponse(userBeanResultBean);
                    }
                });
    }

    /**
     * 获取邀请数据
     */
    public <T extends InviteCountBean> Observable<T> getinvcount(String userNo) {
        // The invite counts are keyed by "userNo", a user number, not the "userID" key used by the
        // friend calls.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userNo", userNo);
        parmMap = signGetServer(parmMap, "getinvcount");
        return getApi().getinvcount(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<InviteCountBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<InviteCountBean> bean) {
                        return getRealWebResponse(bean);
                    }
                });
    }

    /**
     * 获取最新用户信息
     */
    public <T extends UserInfoBean> Observable<T> getUserInfoByNimId(String nimId) {
        // The lookup key is the messaging account id under "neteaseID"; the name passed to
        // signGetServer, "searchUserInfobyNeteaseID", and the getApi() method getUserInfoByNimID
        // are spelled differently and neither is derived from the other.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("neteaseID", nimId);
        parmMap = signGetServer(parmMap, "searchUserInfobyNeteaseID");
        return getApi().getUserInfoByNimID(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<UserInfoBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<UserInfoBean> userBeanResultBean) {
                        return getRealWebResponse(userBeanResultBean);
                    }
                });
    }

    /**
     * 提交反馈
     * @param iuserid 用户id
     * @param vuserNikeName 用户昵称
     * @param msg 反馈消息
     */
    public <T extends String> Observable<T> returnMessage(long iuserid, String vuserNikeName, String msg) {
        // Feedback goes as a bean, not a map: the three arguments are copied into a new
        // FeedbackrequestBean, and the long user id keeps its numeric type instead of being turned
        // into a string.
        FeedbackrequestBean requestBean = new FeedbackrequestBean();
        requestBean.setIuserid(iuserid);
        requestBean.setVusernickname(vuserNikeName);
        requestBean.setVuserreturnmessage(msg);

        // addSign receives the bean with the name "returnMessage", and its result is what
        // returnMessage on getApi() sends.
        return getApi().returnMessage(addSign(requestBean, "returnMessage"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     * 修改用户信息
     * @param requestBean 请求实体类
     */
    public <T extends String> Observable<T> updateUserInfo(UserInfoRequestBean requestBean) {

        // The caller's bean goes straight to addSign with no checks or copy made here, so whatever
        // fields the caller set or left unset are what gets signed and sent.
        return getApi().updateUserInfo(addSign(requestBean, "updateUserInfo"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     * 获取黑名单
     * @param userId 用户id
     */
    public <T extends List<FriendBean>> Observable<T> getBlackList(String userId){
        // The blacklist and the friend list share the "queryFriendList" name and
        // getApi().getFriendList; only friendtype tells them apart, "1" here and "0" in
        // getFriendList.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        parmMap.put("friendtype", "1");
        parmMap = signGetServer(parmMap,"queryFriendList");
        return getApi().getFriendList(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<FriendBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<FriendBean>> friendBeanResultBean) {
                        // The list is passed on as getRealWebResponse emits it; this method adds
                        // no filtering or sorting.
                        return getRealWebResponse(friendBeanResultBean);
                    }
                });
    }

    /**
     * 查询用户经验排行榜
     * @param userId 用户id
     */
    public <T extends ExpRankBean> Observable<T> selectUserExpAndRanking(String userId){
        // Unlike the friend calls, this one keys the id as "userId" with a lower-case d.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap = signGetServer(parmMap,"selectUserExpAndRanking");
        return getApi().selectUserExpAndRanking(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<ExpRankBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<ExpRankBean> friendBeanResultBean) {
                        return getRealWebResponse(friendBeanResultBean);
                    }
                });
    }


    /**
     * 获取我的好友列表
     * @param userId 用户id
     */
    public <T extends List<FriendBean>> Observable<T> getFriendList(String userId){
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        // "0" selects the friend list; the same two keys with "1" give the blacklist in
        // getBlackList, so a key renamed in one method must be renamed in the other.
        parmMap.put("friendtype", "0");
        parmMap = signGetServer(parmMap,"queryFriendList");
        return getApi().getFriendList(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<FriendBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<FriendBean>> friendBeanResultBean) {
                        return getRealWebResponse(friendBeanResultBean);
                    }
                });
    }

    /**
     * 直接加好友
     * @param userID 用户id
     * @param friendID 对方的用户id
     */
    public <T extends UserInfoBean> Observable<T> directMakeFriend(String userID, String friendID) {
        // Sends userID and friendID only, with no message, and the response is read as a
        // UserInfoBean, unlike the String results of mkFriendApply and the other friend calls.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userID);
        parmMap.put("friendID", friendID);
        parmMap = signGetServer(parmMap,"directMakeFriend");
        return getApi().directMakeFriend(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<UserInfoBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<UserInfoBean> userInfoBean) {
                        return getRealWebResponse(userInfoBean);
                    }
                });
    }


    /**
     * 删除好友
     * @param userID 用户id
     * @param friendID 对方的用户id
     */
    public <T extends String> Observable<T> delNeteaseFriend(String userID, String friendID) {
        // Same keys as delFriend but signed with "delNeteaseFriend" and sent through a separate
        // getApi() method, so the two deletions are distinct requests.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userID);
        parmMap.put("friendID", friendID);
        parmMap = signGetServer(parmMap,"delNeteaseFriend");
        return getApi().delNeteaseFriend(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> userInfoBean) {
                        return getRealWebResponse(userInfoBean);
                    }
                });
    }

    /**
     * 聊天记录
     * @param logChat 请求体
     */
    public <T extends String> Observable<T> logChat(LogChat logChat) {
        // The caller-built LogChat is signed under "logChat" and sent; this method adds no fields
        // of its own and passes on the String reply.
        return getApi().logChat(addSign(logChat, "logChat"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     * 查询举报次数是否超过上限
     */
    public <T extends IReporter> Observable<T> ifReportGreaterThanLimits(InReporterParam inReporterParam) {
        // Report limits are checked from a caller-built InReporterParam; the IReporter reply is
        // passed on without changes made by this method.
        return getApi().ifReportGreaterThanLimits(addSign(inReporterParam, "ifReportGreaterThanLimits"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<IReporter>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<IReporter> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     * 根据用户编号查询对方名片
     * @param userId 操作者Id
     * @param userNo 对方的用户编号
     */
    public <T extends PersonalCard> Observable<T> selectUserDetailsByIuserNo(String userId, String userNo){
        // Card lookup by user number: userId names the viewer and userNo the card owner, the same
        // "userNo" key getinvcount uses.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("userNo", userNo);
        parmMap = signGetServer(parmMap,"selectUserDetailsByIuserNo");
        return getApi().selectUserDetailsByIuserNo(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<PersonalCard>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<PersonalCard> personalCardResultBean) {
                        return getRealWebResponse(personalCardResultBean);
                    }
                });
    }

    /**
     * 根据手机号查询对方名片
     * @param userId 操作者Id
     * @param phoneNumber 手机号
     */
    public <T extends PersonalCard> Observable<T> selectUserDetailsByPhone(String userId, String phoneNumber){
        // Same shape as selectUserDetailsByIuserNo, swapping userNo for "phoneNumber"; both return
        // a PersonalCard.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("phoneNumber", phoneNumber);
        parmMap = signGetServer(parmMap,"selectUserDetailsByPhone");
        return getApi().selectUserDetailsByPhone(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<PersonalCard>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<PersonalCard> personalCardResultBean) {
                        return getRealWebResponse(personalCardResultBean);
                    }
                });
    }

    /**
     * 搜索用户
     * @param myId 操作者
     * @param userId 被搜索的用户id
     */
    public <T extends SearchUserInfoBean> Observable<T> searchUserInfo(long myId, long userId) {
        HashMap<String, String> parmMap = new HashMap<>();
        // The viewer goes under "MyselfuserID"; both ids are longs turned into decimal text by
        // String.valueOf, so 42L is sent as "42" and -7L as "-7".
        parmMap.put("MyselfuserID", String.valueOf(myId));    //操作者
        parmMap.put("userID", String.valueOf(userId));
        parmMap = signGetServer(parmMap, "searchUserInfo");
        return getApi().searchUserInfo(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<SearchUserInfoBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<SearchUserInfoBean> userBeanResultBean) {
                        return getRealWebResponse(userBeanResultBean);
                    }
                });
    }

    /**
     * 由服务端解密字符串
     */
    public <T extends String> Observable<T> decryptString(String decrypt) {
        // The input is sent under "decryptStr", and the String result is whatever the server
        // returns for it; this method does no decoding on the device.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("decryptStr", decrypt);
        parmMap = signGetServer(parmMap, "decryptString");
        return getApi().decryptString(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> result) {
                        return getRealWebResponse(result);
                    }
                });
    }


    /**
     * 根据用户id查询该用户的云信账号id
     */
    public <T extends String> Observable<T> searchNeteaseID(String userId){
        // Maps a user id to the messaging account id, the opposite direction of
        // getUserInfoByNimId, which takes that account id as input.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        parmMap = signGetServer(parmMap, "searchNeteaseID");
        return getApi().searchNeteaseID(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }


    /**
     * 检查是否需要填写邀请码
     */
    public <T extends VinNo> Observable<T> checkFillInvNo(String userid){
        HashMap<String, String> parmMap = new HashMap<>();
        // The key here is all lower case, "userid", unlike "userID" and "userId" elsewhere in this
        // class.
        parmMap.put("userid", userid);
        parmMap = signGetServer(parmMap, "checkFillInvNo");
        return getApi().checkFillInvNo(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<VinNo>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<VinNo> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     * 填写别人的邀请码
     */
    public <T extends String> Observable<T> makeupInvNo(InvNoParam invNoParam){
        // Invite codes are submitted from a caller-built InvNoParam signed as "makeupInvNo", while
        // checkFillInvNo above uses a plain map.
        return getApi().makeupInvNo(addSign(invNoParam, "makeupInvNo"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }


    /**
     * 加好友申请
     * @param userId 用户id
     * @param friendId 对方的用户id
     * @param msg 消息
     */
    public <T extends String> Observable<T> mkFriendApply(String userId, String friendId, String msg){
        // The message goes under "applyMessage"; a null msg is stored as a null value rather than
        // omitted.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        parmMap.put("friendID", friendId);
        parmMap.put("applyMessage", msg);
        parmMap = signGetServer(parmMap, "mkFriendApply");
        return getApi().mkFriendApply(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }


    /**
     *  处理好友申请
     * @param userId 用户id
     * @param friendId 对方的用户id
     * @param flag 同意/拒绝
     */
    public <T extends String> Observable<T> handFriendApply(String userId, String friendId, boolean flag){
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        parmMap.put("friendID", friendId);
        // String.valueOf(boolean) yields "true" or "false", so accepting sends ifFlag "true" and
        // rejecting sends ifFlag "false".
        parmMap.put("ifFlag", String.valueOf(flag));
        parmMap = signGetServer(parmMap, "handFriendApply");
        return getApi().handFriendApply(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }


    /**
     * 忽略好友申请
     * @param userId 用户id
     * @param friendId 对方的用户id
     */
    public <T extends String> Observable<T> ignoreFriendApply(String userId, String friendId){
        // The keys are spelled "userId" and "friendId" here, unlike "userID" and "friendID" in the
        // other friend calls; map keys are case-sensitive, so the spelling is part of what is
        // sent.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("friendId", friendId);
        parmMap = signGetServer(parmMap, "ignoreFriendApply");
        return getApi().ignoreFriendApply(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     *  删除好友
     * @param userId 用户id
     * @param friendId 对方的用户id
     */
    public <T extends String> Observable<T> delFriend(String userId, String friendId){
        // Signs with "delFriend" and goes through getApi().delFriend, separate from
        // delNeteaseFriend though the keys match.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        parmMap.put("friendID", friendId);
        parmMap = signGetServer(parmMap, "delFriend");
        return getApi().delFriend(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

    /**
     *  拉黑
     * @param userId 用户id
     * @param friendId 对方的用户id
     */
    public <T extends String> Observable<T> pullBlack(String userId, String friendId){
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        // The other user's id goes under "blackUserID", not "friendID", even though the parameter
        // is named friendId.
        parmMap.put("blackUserID", friendId);
        parmMap = signGetServer(parmMap, "pullBlack");
        return getApi().pullBlack(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }


    /**
     * 从黑名单移除
     * @param userId 用户id
     * @param friendId 对方的用户id
     */
    public <T extends String> Observable<T> pullWhite(String userId, String friendId){
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userId);
        // Removing from the blacklist mirrors pullBlack, with the other user's id under
        // "whiteUserID" and the name "pullWhite".
        parmMap.put("whiteUserID", friendId);
        parmMap = signGetServer(parmMap, "pullWhite");
        return getApi().pullWhite(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> str) {
                        return getRealWebResponse(str);
                    }
                });
    }

}
