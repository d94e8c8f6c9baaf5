/*
 * Holds general-purpose server calls: location-based content recommendations, avatars for the
 * login page, an upload token for a named bucket, and update information. Each method puts its
 * query values into a HashMap<String, String>, passes it with an action key to the inherited
 * signGetServer, and sends the returned map to the matching getApi() endpoint. The ResultBean
 * reply is unwrapped through getRealWebResponse, with the request on the io scheduler and the
 * result delivered on the main thread.
 */
package com.evdalia.baselib.mutimodel.commonmodel;

import com.evdalia.baselib.entity.ApkInfoBean;
import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.mutimodel.JinJinModelBase;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommonModelSet extends JinJinModelBase {
    /**
     * 按位置推荐动态
     * @return
     */
    public <T extends List<DynamicBean>> Observable<T> recommendContents(String userId, double longitude, double latitude) {

        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        // Coordinates go in as Double.toString text under capitalised keys. For example, 116.4
        // becomes "116.4", while 0.0001 becomes "1.0E-4", because doubles below 10^-3 print in
        // scientific notation.
        parmMap.put("Longitude", String.valueOf(longitude));
        parmMap.put("Latitude", String.valueOf(latitude));
        // The returned map replaces the local one, so the key "recommendContents" and anything the
        // signer adds are part of what the endpoint receives.
        parmMap = signGetServer(parmMap, "recommendContents");

        return getApi().recommendContents(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<List<DynamicBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<DynamicBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }


    /**
     * Takes no arguments: an empty map is signed under "loginPageViewAvatar", and the reply is
     * unwrapped as a List of Strings.
     */
    public <T extends List<String>> Observable<T> loginPageViewAvatar() {

        HashMap<String, String> parmMap = new HashMap<>();
        parmMap = signGetServer(parmMap, "loginPageViewAvatar");

        return getApi().loginPageViewAvatar(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<List<String>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<String>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }



    /**
     * 获取七牛的token
     * @return
     */
    public <T extends String> Observable<T> getToken(String bucket) {

        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("bucket", bucket);
        // The action key here is "uploadToken", not the method name, and the endpoint called is
        // getQNtoken. All three names refer to the same request.
        parmMap = signGetServer(parmMap, "uploadToken");

        return getApi().getQNtoken(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }

    /**
     * 检查更新
     * @return
     */
    public <T extends List<ApkInfoBean>> Observable<T> checkUpdate() {

        HashMap<String, String> parmMap = new HashMap<>();
        // Update checks sign an empty map under the key "versionUpdate", while the endpoint is
        // checkUpdate. The payload is a list of ApkInfoBean rather than a single item.
        parmMap = signGetServer(parmMap, "versionUpdate");

        return getApi().checkUpdate(parmMap)
                .subscribeOn(Schedulers.io())//用于决定上游的线程（Observable）
                .observeOn(AndroidSchedulers.mainThread())//用于决定下游的线程（Subscriber）
                .flatMap(new Func1<ResultBean<List<ApkInfoBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<ApkInfoBean>> listResultBean) {
                        // Whatever getRealWebResponse returns for the update list is what
                        // subscribers see on the main thread.
                        return getRealWebResponse(listResultBean);
                    }
                });
    }
}
