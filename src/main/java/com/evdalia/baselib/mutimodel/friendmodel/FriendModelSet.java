/*
 * Sends contact-related requests: looking up or recording a stranger chat between two user ids,
 * and changing a friend's remark. Each method fills a HashMap<String, String>, signs it with
 * signGetServer under its own action name, calls the matching getApi() endpoint on the io
 * scheduler, and unwraps the ResultBean on the main thread through getRealWebResponse.
 */
package com.evdalia.baselib.mutimodel.friendmodel;

import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.mutimodel.JinJinModelBase;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 联系人相关
 */

public class FriendModelSet extends JinJinModelBase {

    /**
     * 查询陌生人聊天
     * @return
     */
    public <T extends String> Observable<T> searchStrangChat(String userID, String strangerID) {

        // The query and insert calls use the same two keys, "userID" and "strangerID". Only the
        // action name and the endpoint tell them apart.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userID);
        parmMap.put("strangerID", strangerID);
        // The reassignment matters: the endpoint receives the map that signGetServer returns,
        // under the action name "searchStrangChat".
        parmMap = signGetServer(parmMap, "searchStrangChat");

        return getApi().searchStrangChat(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        // Because T is bounded by the final class String, the value delivered here
                        // is a String produced by getRealWebResponse.
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }



    /**
     * Builds the same two-key map as searchStrangChat but signs it under "insertStrangChat" and
     * calls the insert endpoint.
     */
    public <T extends String> Observable<T> insertStrangChat( String userID, String strangerID) {
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userID);
        parmMap.put("strangerID", strangerID);
        parmMap = signGetServer(parmMap, "insertStrangChat" );
        return getApi().insertStrangChat(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }



    public <T extends String> Observable<T> changeFriendMark( String userID, String friendID,String friendRemark) {
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userID", userID);
        parmMap.put("friendID", friendID);
        // The remark text is stored as given; since HashMap accepts null values, a null remark is
        // still placed in the map before signing.
        parmMap.put("friendRemark", friendRemark);
        parmMap = signGetServer(parmMap, "changeFriendMark" );
        return getApi().changeFriendMark(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        // Any value or error from getRealWebResponse reaches the subscriber on the
                        // main thread.
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }
}
