/*
 * Keeps in-memory caches of user profiles keyed by Nim ID, a two-way mapping between user IDs and
 * Nim IDs, and the friend and blacklist sets, all held in ConcurrentHashMaps on one shared
 * instance. Synchronous lookups read only these maps and return null on a miss. The asynchronous
 * variants fall back to requests through JinJinModelSet; each result fills the ID maps and the
 * profile map before the callback runs. The friend and blacklist maps are filled from server lists
 * by the refresh and get methods, and by the local add and remove calls. Request failures are
 * dropped, so on an error the caller's callback is simply never invoked.
 */
package com.evdalia.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import com.common.app.base.commonutils.Utils;
import com.evdalia.baselib.entity.response.user.FriendBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class UserConvertCenter {
    /**
     * Profiles keyed by Nim ID (the bean's iMappingID). It holds every user seen so far: friends,
     * blacklisted users and one-off lookups.
     */
    private ConcurrentHashMap<String, FriendBean> userBeanHashMap;
    /**
     * User ID string to Nim ID. Every write site also writes the reverse entry in
     * nimToUserHashMap, so the two maps stay mirror images.
     */
    private ConcurrentHashMap<String, String> userToNimHashMap;
    private ConcurrentHashMap<String, String> nimToUserHashMap;
    /**
     * Friend subset keyed by Nim ID. Lookups check it before userBeanHashMap. When it is filled
     * from a server list, it holds the same bean objects as userBeanHashMap.
     */
    private ConcurrentHashMap<String, FriendBean> friendBeanHashMap;
    /**
     * Blacklist keyed by Nim ID. It holds the same bean objects as userBeanHashMap when filled
     * from the server.
     */
    private ConcurrentHashMap<String, FriendBean> blackBeanHashMap;

    private static UserConvertCenter instance;

    /**
     * Created lazily on the first call; every later call gets that same object and its caches.
     */
    public static UserConvertCenter getInstance() {
        if (instance == null) {
            instance = new UserConvertCenter();
        }
        return instance;
    }

    private UserConvertCenter() {
        initCache();
    }

    /**
     * Creates only the maps that are still null, so calling it again never discards existing
     * contents. The constructor runs it, so the maps exist from construction on.
     */
    private void initCache() {
        if (userBeanHashMap == null) {
            userBeanHashMap = new ConcurrentHashMap<>();
        }
        if (userToNimHashMap == null) {
            userToNimHashMap = new ConcurrentHashMap<>();
        }
        if (friendBeanHashMap == null) {
            friendBeanHashMap = new ConcurrentHashMap<>();
        }
        if (nimToUserHashMap == null) {
            nimToUserHashMap = new ConcurrentHashMap<>();
        }
        if (blackBeanHashMap == null) {
            blackBeanHashMap = new ConcurrentHashMap<>();
        }
    }

    /**
     * 初始化
     */
    public void init() {
        // Empties all five maps synchronously, then starts both list requests. Until the responses
        // arrive, every synchronous lookup misses.
        initCache();
        friendBeanHashMap.clear();
        nimToUserHashMap.clear();
        userBeanHashMap.clear();
        userToNimHashMap.clear();
        blackBeanHashMap.clear();
        refreshFriendList();
        refreshBlackList();
    }

    /**
     * 清除所有
     */
    public void clear(){
        // Empties the caches without refetching. A request already in flight can still refill the
        // maps after this returns.
        initCache();
        friendBeanHashMap.clear();
        nimToUserHashMap.clear();
        userBeanHashMap.clear();
        userToNimHashMap.clear();
        blackBeanHashMap.clear();
    }

    /**
     * 首次初始化
     */
    public void initFirst() {
        // Unlike init, nothing is cleared here, so fetched entries merge with whatever is already
        // cached. Both calls skip their request when UserHelper holds no user bean.
        initCache();
        getFriendList();
        getBlackList();
    }

    /**
     * 根据NIMID同步获取本地JinJinID
     *
     * @param nimID
     * @return
     */
    public String getUserIdSynByNimID(String nimID) {
        // Pure cache read with no network fallback. An unknown or unmapped Nim ID yields null.
        return nimToUserHashMap != null && nimToUserHashMap.containsKey(nimID) ? nimToUserHashMap.get(nimID) : null;
    }

    /**
     * 根据JINJIN的ID同步获取用户信息
     *
     * @param UserID
     * @return
     */
    public FriendBean getUserInfoSynByUserId(String UserID) {
        // Resolves in two steps: user ID to Nim ID, then a profile through getUserSynByNimID. For
        // example, if "42" maps to "abc" but neither profile map has "abc", the result is null.
        return userToNimHashMap != null && userToNimHashMap.containsKey(UserID) ? getUserSynByNimID(userToNimHashMap.get(UserID)) : null;
    }

    /**
     * 根据JINJIN的ID异步获取用户信息
     *
     * @param userId
     * @param onLoadUserInfoSuccess
     */
    public void getUserInfoByUserId(final String userId, final OnLoadUserInfoSuccess onLoadUserInfoSuccess) {
        if (userToNimHashMap == null) {
            return;
        }
        // A known mapping goes straight to the profile lookup. Otherwise the server is first asked
        // for the Nim ID.
        if (userToNimHashMap.containsKey(userId)) {
            getUserInfoByNimID(userToNimHashMap.get(userId), onLoadUserInfoSuccess);
        } else {
            JinJinModelSet.getInstance().getUserModelSet().searchNeteaseID(userId)
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNextStep(String s) {
                            // Both directions are cached before the profile lookup, so the next
                            // call for this user ID skips the search. A null reply ends the chain
                            // with no callback.
                            if (s != null) {
                                userToNimHashMap.put(userId, s);
                                nimToUserHashMap.put(s, userId);
                                getUserInfoByNimID(s, onLoadUserInfoSuccess);
                            }
                        }

                        // Errors are swallowed, so onLoadUserInfoSuccess is never called when the
                        // ID search fails.
                        @Override
                        public void onErrorStep(String msg) {

                        }
                    });

        }
    }

    /**
     * 根据NimID同步获取用户信息
     *
     * @param nimID
     * @return
     */
    public FriendBean getUserSynByNimID(String nimID) {
        // The friend map wins over the user map. If a Nim ID is in both, the friend entry is
        // returned.
        return friendBeanHashMap != null && friendBeanHashMap.containsKey(nimID) ? friendBeanHashMap.get(nimID) : (userBeanHashMap != null && userBeanHashMap.containsKey(nimID) ? userBeanHashMap.get(nimID) : null);
    }

    /**
     * 根据NIMID异步获取用户信息
     *
     * @param nimID
     * @param onLoadUserInfoSuccess
     */
    public void getUserInfoByNimID(final String nimID, final OnLoadUserInfoSuccess onLoadUserInfoSuccess) {
        // Lookup order is friend cache, user cache, then server. Cache hits invoke the callback
        // before this method returns; a fetch invokes it later from the subscriber. The callback
        // is called without a null check, so it must be non-null.
        if (friendBeanHashMap != null && friendBeanHashMap.containsKey(nimID)) {
            FriendBean tmpUserBean = friendBeanHashMap.get(nimID);
            onLoadUserInfoSuccess.onLoadUserInfo(tmpUserBean);
        } else {
            if (userBeanHashMap == null) {
                return;
            }
            if (userBeanHashMap.containsKey(nimID)) {
                FriendBean tmpUserBean = userBeanHashMap.get(nimID);
                onLoadUserInfoSuccess.onLoadUserInfo(tmpUserBean);
            } else {
                // The server profile is converted into a FriendBean with an empty remark. It is
                // cached in userBeanHashMap only, not in the friend map.
                JinJinModelSet.getInstance().getUserModelSet().getUserInfoByNimId(nimID).subscribe(new BaseSubscriber<UserInfoBean>() {
                    @Override
                    public void onNextStep(UserInfoBean userInfoBean) {
                        if (userInfoBean != null) {
                            FriendBean tmpUserBean = new FriendBean();
                            tmpUserBean.setiAgentType(userInfoBean.getIagenttype());
                            // The mapping ID is the requested nimID rather than a value from the
                            // response, so the cache key and the bean's iMappingID agree.
                            tmpUserBean.setiMappingID(nimID);
                            tmpUserBean.setiUserID(userInfoBean.getIuserid());
                            tmpUserBean.setvFriendRemark("");
                            tmpUserBean.setiUserNo(userInfoBean.getIuserno());
                            // 昵称为空时使用占位昵称
                            if (userInfoBean.getVusernickname() != null && !userInfoBean.getVusernickname().equals("")) {
                                tmpUserBean.setvUserNickName(userInfoBean.getVusernickname());
                            } else if (userInfoBean.getIagenttype() == 0) {
                                // Agent type 0 gets "***"; any other agent type gets "*姐".
                                tmpUserBean.setvUserNickName("***");
                            } else {
                                tmpUserBean.setvUserNickName("*姐");
                            }
                            tmpUserBean.setvUserAvatar(userInfoBean.getVuseravatar());
                            tmpUserBean.setvPersonalitySignature(userInfoBean.getVpersonalitysignature());
                            tmpUserBean.setiGender(userInfoBean.getIgender());
                            userBeanHashMap.put(nimID, tmpUserBean);
                            // String.valueOf gives the string form of the user ID, which the
                            // user-ID lookups use as their key.
                            userToNimHashMap.put(String.valueOf(tmpUserBean.getiUserID()), nimID);
                            nimToUserHashMap.put(nimID, String.valueOf(tmpUserBean.getiUserID()));
                            // The callback runs only after all three maps are updated, so it can
                            // read the new entry synchronously.
                            onLoadUserInfoSuccess.onLoadUserInfo(tmpUserBean);
                        }
                    }

                    @Override
                    public void onErrorStep(String msg) {

                    }
                });
            }
        }
    }

    /**
     * 根据NIMID在线异步获取用户信息
     *
     * @param nimID
     * @param onLoadUserInfoSuccess
     */
    public void getUserInfoByNimIDOnline(final String nimID, final OnLoadUserInfoSuccess onLoadUserInfoSuccess) {
        // Skips both caches and always requests. The result overwrites the userBeanHashMap entry
        // but not the friend map entry, so for a friend getUserSynByNimID still returns the older
        // friend bean.
        JinJinModelSet.getInstance().getUserModelSet().getUserInfoByNimId(nimID).subscribe(new BaseSubscriber<UserInfoBean>() {
            @Override
            public void onNextStep(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    FriendBean tmpUserBean = new FriendBean();
                    tmpUserBean.setiAgentType(userInfoBean.getIagenttype());
                    tmpUserBean.setiMappingID(nimID);
                    tmpUserBean.setiUserID(userInfoBean.getIuserid());
                    tmpUserBean.setvFriendRemark("");
                    tmpUserBean.setiUserNo(userInfoBean.getIuserno());
                    // Of the two single-user conversions, only this one copies userExp.
                    tmpUserBean.setUserExp(userInfoBean.getUserexp());
                    // 昵称为空时使用占位昵称
                    if (userInfoBean.getVusernickname() != null && !userInfoBean.getVusernickname().equals("")) {
                        tmpUserBean.setvUserNickName(userInfoBean.getVusernickname());
                    } else if (userInfoBean.getIagenttype() == 0) {
                        tmpUserBean.setvUserNickName("***");
                    } else {
                        tmpUserBean.setvUserNickName("*姐");
                    }
                    tmpUserBean.setvUserAvatar(userInfoBean.getVuseravatar());
                    tmpUserBean.setvPersonalitySignature(userInfoBean.getVpersonalitysignature());
                    tmpUserBean.setiGender(userInfoBean.getIgender());
                    userBeanHashMap.put(nimID, tmpUserBean);
                    userToNimHashMap.put(String.valueOf(tmpUserBean.getiUserID()), nimID);
                    nimToUserHashMap.put(nimID, String.valueOf(tmpUserBean.getiUserID()));
                    onLoadUserInfoSuccess.onLoadUserInfo(tmpUserBean);
                }
            }

            @Override
            public void onErrorStep(String msg) {

            }
        });
    }

    /**
     * 在线异步获取
     *
     * @param userId
     * @param onLoadUserInfoSuccess
     */
    public void getUserInfoByUserIdOnlin(final String userId, final OnLoadUserInfoSuccess onLoadUserInfoSuccess) {
        if (userToNimHashMap == null) {
            return;
        }
        // Cached ID mappings are still used here; only the profile step always goes to the server.
        if (userToNimHashMap.containsKey(userId)) {
            getUserInfoByNimIDOnline(userToNimHashMap.get(userId), onLoadUserInfoSuccess);
        } else {
            JinJinModelSet.getInstance().getUserModelSet().searchNeteaseID(userId)
                    .subscribe(new BaseSubscriber<String>() {
                        @Override
                        public void onNextStep(String s) {
                            if (s != null) {
                                userToNimHashMap.put(userId, s);
                                nimToUserHashMap.put(s, userId);
                                getUserInfoByNimIDOnline(s, onLoadUserInfoSuccess);
                            }
                        }

                        @Override
                        public void onErrorStep(String msg) {

                        }
                    });

        }
    }

    /**
     * 判断是否好友
     *
     * @param NimId
     */
    public boolean getIsFriendByNimId(final String NimId) {
        // Checks the friend map only. Blacklisted users count as friends only if they are also in
        // friendBeanHashMap.
        return friendBeanHashMap != null && friendBeanHashMap.containsKey(NimId);
    }

    /**
     * 请求服务器好友列表
     */
    public void refreshFriendList() {
        // Runs without the login guard used by getFriendList. It adds or overwrites entries, but
        // friends missing from the new list stay in friendBeanHashMap.
        JinJinModelSet.getInstance().getUserModelSet().getFriendList(String.valueOf(UserHelper.getInstance(Utils.context).getUserId())).
                subscribe(new BaseSubscriber<List<FriendBean>>() {
                    @Override
                    public void onNextStep(List<FriendBean> friendBeans) {
                        // A null or empty list leaves every map unchanged.
                        if (friendBeans != null && friendBeans.size() > 0) {
                            for (FriendBean tmpUserBean : friendBeans) {
                                // Applies the same placeholder rule as the single-user conversion,
                                // mutating the server's bean in place before caching it.
                                if (tmpUserBean.getvUserNickName() == null || (tmpUserBean.getvUserNickName().equals(""))) {
                                    if (tmpUserBean.getiAgentType() == 0) {
                                        tmpUserBean.setvUserNickName("***");
                                    } else {
                                        tmpUserBean.setvUserNickName("*姐");
                                    }
                                }
                                // The same bean object goes into the user map and the friend map.
                                // A later setvFriendRemark on one is therefore visible through the
                                // other.
                                userBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                                userToNimHashMap.put(String.valueOf(tmpUserBean.getiUserID()), tmpUserBean.getiMappingID());
                                nimToUserHashMap.put(tmpUserBean.getiMappingID(), String.valueOf(tmpUserBean.getiUserID()));
                                // 保存好友
                                friendBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorStep(String msg) {

                    }
                });
    }

    /**
     * 从服务器拉取最新黑名单
     */
    public void refreshBlackList() {
        // The blacklist is replaced when the response arrives; a failed request keeps the old one.
        JinJinModelSet.getInstance().getUserModelSet().getBlackList(String.valueOf(UserHelper.getInstance(Utils.context).getUserId())).subscribe(
                new BaseSubscriber<List<FriendBean>>() {
                    @Override
                    public void onNextStep(List<FriendBean> friendBeans) {
                        // An empty or null list leaves the blacklist empty.
                        blackBeanHashMap.clear();
                        if (friendBeans != null && friendBeans.size() > 0) {
                            for (FriendBean tmpUserBean : friendBeans) {
                                if (tmpUserBean.getvUserNickName() == null || (tmpUserBean.getvUserNickName().equals(""))) {
                                    if (tmpUserBean.getiAgentType() == 0) {
                                        tmpUserBean.setvUserNickName("***");
                                    } else {
                                        tmpUserBean.setvUserNickName("*姐");
                                    }
                                }
                                // Blacklisted users are also cached as ordinary profiles and ID
                                // mappings. Those entries survive the next clear of the blacklist.
                                userBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                                userToNimHashMap.put(String.valueOf(tmpUserBean.getiUserID()), tmpUserBean.getiMappingID());
                                nimToUserHashMap.put(tmpUserBean.getiMappingID(), String.valueOf(tmpUserBean.getiUserID()));
                                // 保存黑名单
                                blackBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorStep(String msg) {

                    }
                }

        );
    }

    /**
     * 清除好友备注并从好友缓存中删除
     *
     * @param nim
     */
    public void deleteFriendRemarkByNim(final String nim) {
        // Acts only when the Nim ID has a cached profile; otherwise the friend map is left
        // untouched even if it holds that ID. The profile stays in userBeanHashMap after the
        // friend entry is removed.
        if(userBeanHashMap!=null&&userBeanHashMap.get(nim)!=null){
            userBeanHashMap.get(nim).setvFriendRemark("");
            delFriend(nim);
        }
    }


    /**
     * 获取好友列表 全部用户
     */
    public void getFriendList() {
        // No held user bean means no request. The cache is left exactly as it was.
        if(UserHelper.getInstance(Utils.context.getApplicationContext()).getUserBean()==null){
            return;
        }
        if(userBeanHashMap==null){
            return;
        }
        JinJinModelSet.getInstance().getUserModelSet().getFriendList(String.valueOf(UserHelper.getInstance(Utils.context).getUserId())).
                subscribe(new BaseSubscriber<List<FriendBean>>() {
                    @Override
                    public void onNextStep(List<FriendBean> friendBeans) {
                        // Logs every response, including a null one, at error level under the tag
                        // "zxing".
                        Log.e("zxing","friendBeans"+friendBeans);
                        // Same merge as refreshFriendList. The only differences are the guards
                        // above and the log.
                        if (friendBeans != null && friendBeans.size() > 0) {
                            for (FriendBean tmpUserBean : friendBeans) {
                                if (tmpUserBean.getvUserNickName() == null || (tmpUserBean.getvUserNickName().equals(""))) {
                                    if (tmpUserBean.getiAgentType() == 0) {
                                        tmpUserBean.setvUserNickName("***");
                                    } else {
                                        tmpUserBean.setvUserNickName("*姐");
                                    }
                                }
                                userBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                                userToNimHashMap.put(String.valueOf(tmpUserBean.getiUserID()), tmpUserBean.getiMappingID());
                                nimToUserHashMap.put(tmpUserBean.getiMappingID(), String.valueOf(tmpUserBean.getiUserID()));
                                // 保存好友
                                friendBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorStep(String msg) {

                    }
                });
    }

    /**
     * 获取黑名单列表 全部用户
     */
    public void getBlackList() {
        // Unlike refreshBlackList, the blacklist is not cleared first, so server entries merge
        // with those already held.
        if(UserHelper.getInstance(Utils.context.getApplicationContext()).getUserBean()==null){
            return;
        }
        if(userBeanHashMap==null){
            return;
        }
        JinJinModelSet.getInstance().getUserModelSet().getBlackList(String.valueOf(UserHelper.getInstance(Utils.context).getUserId())).subscribe(
                new BaseSubscriber<List<FriendBean>>() {
                    @Override
                    public void onNextStep(List<FriendBean> friendBeans) {
                        if (friendBeans != null && friendBeans.size() > 0) {
                            for (FriendBean tmpUserBean : friendBeans) {
                                if (tmpUserBean.getvUserNickName() == null || (tmpUserBean.getvUserNickName().equals(""))) {
                                    if (tmpUserBean.getiAgentType() == 0) {
                                        tmpUserBean.setvUserNickName("***");
                                    } else {
                                        tmpUserBean.setvUserNickName("*姐");
                                    }
                                }
                                userBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                                userToNimHashMap.put(String.valueOf(tmpUserBean.getiUserID()), tmpUserBean.getiMappingID());
                                nimToUserHashMap.put(tmpUserBean.getiMappingID(), String.valueOf(tmpUserBean.getiUserID()));
                                // 保存黑名单
                                blackBeanHashMap.put(tmpUserBean.getiMappingID(), tmpUserBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorStep(String msg) {

                    }
                }

        );
    }


    /**
     * 解除拉黑
     *
     * @param nimID
     */
    public void pullWhite(String nimID) {
        // Removes the ID only from the blacklist. The profile and ID mappings stay cached.
        if (blackBeanHashMap == null) {
            return;
        }
        if (blackBeanHashMap.containsKey(nimID)) {
            blackBeanHashMap.remove(nimID);
        }
    }

    /**
     * 拉黑
     *
     * @param nimID
     */
    public void pullBlack(final String nimID) {
        if (blackBeanHashMap == null) {
            return;
        }
        // An already-blacklisted ID is left as is. A cached profile is added at once; otherwise
        // the profile is fetched. Until that response arrives isBlack stays false, and it stays
        // false if the fetch fails.
        if (!blackBeanHashMap.containsKey(nimID)) {
            if (getUserSynByNimID(nimID) != null) {
                blackBeanHashMap.put(nimID, getUserSynByNimID(nimID));
            } else {
                getUserInfoByNimID(nimID, new OnLoadUserInfoSuccess() {
                    @Override
                    public void onLoadUserInfo(FriendBean userBean) {
                        blackBeanHashMap.put(nimID, userBean);

                    }
                });
            }
        }
    }

    /**
     * 判断是否黑名单
     *
     * @param nimID
     */
    public boolean isBlack(String nimID) {
        // Answers from the local blacklist only, so it reflects the last fetch plus any local
        // pullBlack or pullWhite calls.
        boolean isBlack = false;
        if (blackBeanHashMap == null) {
            return isBlack;
        }
        if (blackBeanHashMap.containsKey(nimID)) {
            isBlack = true;
        }
        return isBlack;
    }


    /**
     * 删除好友
     *
     * @param nimID
     */
    public Boolean delFriend(String nimID) {
        // Returns true only if the Nim ID was in the friend map and has now been removed. The user
        // and ID-mapping caches are kept.
        Boolean isDeleteSuccess = false;
        if (friendBeanHashMap == null) {
            return isDeleteSuccess;
        }
        if (friendBeanHashMap.containsKey(nimID)) {
            isDeleteSuccess = true;
            friendBeanHashMap.remove(nimID);
        }
        return isDeleteSuccess;
    }

    /**
     * 添加好友字段
     *
     * @param nimID
     */
    public Boolean AddFriend(final String nimID) {
        // True means the ID was not yet a friend. When a fetch is needed, true is returned before
        // the entry exists, and no entry is added if that fetch fails.
        Boolean isAddSuccess = false;
        if (friendBeanHashMap == null) {
            return isAddSuccess;
        }
        if (!friendBeanHashMap.containsKey(nimID)) {
            if (getUserSynByNimID(nimID) != null) {
                friendBeanHashMap.put(nimID, getUserSynByNimID(nimID));
            } else {
                getUserInfoByNimID(nimID, new OnLoadUserInfoSuccess() {
                    @Override
                    public void onLoadUserInfo(FriendBean userBean) {
                        friendBeanHashMap.put(nimID, userBean);

                    }
                });
            }
            isAddSuccess = true;
        }
        return isAddSuccess;
    }

    /**
     * 根据用户ID获取用户备注名或者昵称
     *
     * @param userId
     * @return
     */
    public String getFriendDisplayName(String userId) {
        // An unknown user ID gives a null bean here, which the overload turns into an empty
        // string.
        return getFriendDisplayName(getUserInfoSynByUserId(userId));
    }

    /**
     * 根据User获取用户备注名或者昵称
     *
     * @param friendBean
     * @return
     */
    public String getFriendDisplayName(FriendBean friendBean) {
        // A non-empty remark takes priority over the nickname, and TextUtils.isEmpty also treats
        // null as empty. For example, remark "" with nickname "***" returns "***". A null bean
        // returns "".
        return friendBean != null ? (friendBean.getvFriendRemark() != null && !TextUtils.isEmpty(friendBean.getvFriendRemark()) ? friendBean.getvFriendRemark() : friendBean.getvUserNickName()) : "";

    }

    /**
     * Invoked only with a non-null bean. On a failed lookup it is never called, so callers cannot
     * tell a failure from a pending request.
     */
    public interface OnLoadUserInfoSuccess {
        void onLoadUserInfo(FriendBean userInfoBean);
    }

    /**
     * Returns the live map, not a copy. Changes made by the caller alter the friend cache
     * directly.
     */
    public ConcurrentHashMap<String, FriendBean> getFriendBeanHashMap() {
        return friendBeanHashMap;
    }

    public boolean isFriend(String userId) {
        return false;
    }
}
