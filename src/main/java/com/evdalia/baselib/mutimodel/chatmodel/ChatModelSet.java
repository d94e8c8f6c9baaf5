/*
 * Wraps the group-chat server calls, each returning an RxJava Observable of the unwrapped reply.
 * Eight of the nine methods pass a request bean and an action name to the inherited addSign, then
 * send the result to the matching getApi() endpoint. searchQRcode instead builds a string map and
 * signs it with signGetServer. Every chain subscribes on Schedulers.io() and observes on
 * AndroidSchedulers.mainThread(), then flatMaps each ResultBean through getRealWebResponse, so
 * callers receive payloads on the Android main thread.
 */
package com.evdalia.baselib.mutimodel.chatmodel;

import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.request.chat.AddGroupRequestBean;
import com.evdalia.baselib.entity.request.chat.CreateGroupRequestBean;
import com.evdalia.baselib.entity.request.chat.GroupMemberBean;
import com.evdalia.baselib.entity.request.chat.GroupMemberParam;
import com.evdalia.baselib.entity.request.chat.GroupNotifyRequestBean;
import com.evdalia.baselib.entity.request.chat.RemoveGroupRequestBean;
import com.evdalia.baselib.mutimodel.JinJinModelBase;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Declares no fields of its own, so the only state the methods share is whatever JinJinModelBase
 * provides through getApi, addSign and getRealWebResponse.
 */
public class ChatModelSet extends JinJinModelBase {

    /**
     *  创建群
     * @return
     */
    public<T extends String>  Observable<T> createGroup(CreateGroupRequestBean param){
       // The action string given to addSign is the same as the endpoint method name. subscribeOn
       // sends the upstream request to the io scheduler, and observeOn moves everything below it,
       // including the flatMap function, onto the main thread.
       return  getApi().createGroup(addSign(param,"createGroup"))
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        // flatMap replaces each emitted ResultBean with the Observable that
                        // getRealWebResponse returns, so whatever that helper emits or signals
                        // becomes the caller's stream. Because String is final, T can only be
                        // String here.
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     *  加群
     * @return
     */
    public<T extends String>  Observable<T> addInGroup(AddGroupRequestBean param){
        // addInGroup, addInGroupQRecode, dismissGroup and ownerUpdate all take an
        // AddGroupRequestBean; they differ only in the endpoint called and the action string
        // passed to addSign.
        return  getApi().addInGroup(addSign(param,"addInGroup"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     *  退群
     * @return
     */
    public<T extends String>  Observable<T> quitGroup(RemoveGroupRequestBean param){
        // Quitting is the only call here that takes a RemoveGroupRequestBean; it is signed under
        // the action name "quitGroup".
        return  getApi().quitGroup(addSign(param,"quitGroup"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     *  群通知
     * @return
     */
    public<T extends String>  Observable<T> setGroupNotice(GroupNotifyRequestBean param){
        // Signed under "setGroupNotice" and unwrapped the same way as the other String-returning
        // group calls.
        return  getApi().setGroupNotice(addSign(param,"setGroupNotice"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     *  扫描加群
     * @return
     */
    public<T extends String>  Observable<T> addInGroupQRecode(AddGroupRequestBean param){
        // The action string "addInGroupQRecode" is kept spelled exactly as the endpoint method is
        // named.
        return  getApi().addInGroupQRecode(addSign(param,"addInGroupQRecode"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     * 解散群
     * @return
     */
    public<T extends String>  Observable<T> dismissGroup(AddGroupRequestBean param){
        // Takes the same bean type as adding a member; only the "dismissGroup" action and endpoint
        // make this a dissolve request.
        return  getApi().dismissGroup(addSign(param,"dismissGroup"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     * 更新群主
     * @return
     */
    public<T extends String>  Observable<T> ownerUpdate(AddGroupRequestBean param){
        // Changing the owner also reuses AddGroupRequestBean, signed under "ownerUpdate".
        return  getApi().ownerUpdate(addSign(param,"ownerUpdate"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     * 群成员列表
     * @return
     */
    public<T extends List<GroupMemberBean>>  Observable<T> listGroupMember(GroupMemberParam param){
        // This is the only group call whose payload is a list. The Func1 input is declared as
        // ResultBean<List<GroupMemberBean>>, so the endpoint must emit that type for this chain to
        // compile.
        return  getApi().listGroupMember(addSign(param,"listGroupMember"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<GroupMemberBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<GroupMemberBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }



    /**
     * 群二维码
     * @return
     */
    public <T extends String> Observable<T> searchQRcode(String igroupid) {

        // Sends a plain map instead of a bean, with the group id under the key "igroupid". HashMap
        // accepts a null value, so a null igroupid is stored as given.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("igroupid", igroupid);
        // The map is replaced by the one signGetServer returns, so that returned map, not the one
        // built above, is what getApi().searchQRcode receives. Signing must therefore happen
        // before the call.
        parmMap = signGetServer(parmMap, "searchQRcode");
        return getApi().searchQRcode(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }

}
