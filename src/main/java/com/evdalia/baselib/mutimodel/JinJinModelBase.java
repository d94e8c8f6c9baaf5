/*
 * Base class for network models. It signs request parameters, calls a NetApi method chosen by name
 * through reflection, and unwraps the ResultBean response. getDataWithReflect runs the whole path:
 * signGetServerList appends five common values to the caller's parameters, implementMethod finds
 * the NetApi method by the runtime classes of those values, and getRealWebResponse turns the
 * result into a value or a MyNetException. signGetServer and addSign build the same kind of MD5
 * signature for map requests and body-object requests. Every signature joins the seconds
 * timestamp, the target method name, a fixed literal, a parameter digest from
 * StringUtil.getModelSign and the device id.
 */
package com.evdalia.baselib.mutimodel;

import android.text.TextUtils;

import com.common.app.base.commonutils.AppUtils;
import com.common.app.base.commonutils.Utils;
import com.google.gson.Gson;
import com.evdalia.baselib.constant.Const;
import com.evdalia.baselib.data.NetApi;
import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.request.base.DataBean;
import com.evdalia.baselib.network.DataServerManager;
import com.evdalia.baselib.network.MyNetException;
import com.evdalia.baselib.utils.DeviceInfoUtil;
import com.evdalia.baselib.utils.MD5Utils;
import com.evdalia.baselib.utils.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class JinJinModelBase {

    /**
     * Fetches NetApi from DataServerManager on every call rather than caching it.
     */
    protected NetApi getApi(){
       return DataServerManager.getInstance().getNetApi();

    }

    /**
     * this is the end　，if the web response error will call onError to finish work
     * if the suceess will return data to subscriber,
     */
    protected <T> Observable getRealWebResponse(final ResultBean<T> resultBean) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {

                if (resultBean.isSuccess()) {
                    subscriber.onNext(resultBean.getResult());
                } else {
                    // Codes 2111 and 2112 become the exception message themselves, so subscribers
                    // can match on them; any other failure carries the server's description text
                    // instead.
                    if ("2111".equals(resultBean.getErrorCode()) || "2112".equals(resultBean.getErrorCode())) {
                        subscriber.onError(new MyNetException(resultBean.getErrorCode()));
                    } else {
                        subscriber.onError(new MyNetException(resultBean.getErrorDesc()));
                    }
                }
                //如果是complate就不会到onNext
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Class.getMethod needs an exact public signature match: an Integer runtime class will not
     * find an int parameter. Any lookup or invocation exception is printed, and the method returns
     * null.
     */
    public Object implementMethod(Class<?> classType, Object inst, String methodName, Class[] cls, Object[] args) {
        try {

            Object retValue;
            // A null class array means a method with no parameters is called.
            if (cls == null) {
                Method getStrMethod = classType.getMethod(methodName);
                retValue = getStrMethod.invoke(inst);
            } else {
                Method getStrMethod = classType.getMethod(methodName, cls);
                retValue = getStrMethod.invoke(inst, args);
            }
            return retValue;
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }
    public Observable<Object> getDataWithReflect(final String targetClientMethod, Object[] params){
        // params must be non-null; pass an empty array when the caller has no arguments. The
        // result always holds at least the five appended values.
        final  Object[] newParams = signGetServerList(params, targetClientMethod);
        final NetApi netApi = getApi();
        final Observable<ResultBean<Object>> observable;
        if (newParams != null && newParams.length > 0) {
            Class[] paramsClass = new Class[newParams.length];
            Object[] object = new Object[newParams.length];
            for (int i = 0; i < newParams.length; i++) {
                // Every value must be non-null because getClass is called on it. For example, one
                // String argument gives six String classes, so NetApi needs a public method of
                // that name with exactly six String parameters in this order.
                paramsClass[i] = newParams[i].getClass();
                object[i] = newParams[i];
            }
            // If no method matches, implementMethod returns null, and the chain below throws a
            // NullPointerException.
            observable = (Observable<ResultBean<Object>>) implementMethod(NetApi.class, netApi, targetClientMethod, paramsClass, object);
        }else{
            observable = (Observable<ResultBean<Object>>)implementMethod(NetApi.class, netApi, targetClientMethod, null, null);
        }
        // The request subscribes on the io scheduler and delivers on the Android main thread, so
        // the unwrapping in flatMap and the subscriber callbacks run on the main thread.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<ResultBean<Object>, Observable<Object>>() {
            @Override
            public Observable<Object> call(ResultBean<Object> objectResultBean) {
                return getRealWebResponse(objectResultBean);
            }
        });
    }


    /**
     * Signs the parameters and adds the common request fields.
     */
    public HashMap<String, String> signGetServer(HashMap<String, String> hashMap, String utilName) {
        // The map passed in is changed in place and returned. The digest is taken before the
        // common fields are added, so they are not part of sign1.
        String sign1 = StringUtil.getModelSign(hashMap);
        String AppVer = "" + AppUtils.getAppVersionCode(Utils.context);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The string is JinJinApp$, seconds, $, method name, $, and then the literal, digest and
        // device id joined with no separators.
        String tempSign = "JinJinApp$" + timeStamp + "$" + utilName + "$" + "SIGN_SALT_PLACEHOLDER" + sign1 + DeviceInfoUtil.getDeviceId(Utils.context);
        String sign = MD5Utils.md5(tempSign);
        hashMap.put("sign", sign);
        hashMap.put("appVer", AppVer);
        hashMap.put("timestamp", timeStamp);
        hashMap.put("devid", DeviceInfoUtil.getDeviceId(Utils.context));
        // This path sends Const.PLANT_FORM as the platform, while signGetServerList always appends
        // the literal android.
        hashMap.put("plantform", Const.PLANT_FORM);
        return hashMap;
    }



    /**
     * 在参数后追加 appVer、timestamp、sign、devid 和平台；NetApi 的方法按这些参数的运行时类型查找。
     */
    public Object[] signGetServerList(Object[] params, String targetClientMethod) {
        String modelSign = StringUtil.getModelSign(params);

        // Two caller parameters give an array of seven; indices 2 to 6 hold appVer, timestamp,
        // sign, devid and the platform.
        Object[] newParams = new Object[params.length + 5];
        String AppVer = "" + AppUtils.getAppVersionCode(Utils.context);
        String devid = DeviceInfoUtil.getDeviceId(Utils.context);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String tempSign = "JinJinApp$" + timeStamp + "$" + targetClientMethod + "$" + "SIGN_SALT_PLACEHOLDER" + modelSign + DeviceInfoUtil.getDeviceId(Utils.context);
        String sign = MD5Utils.md5(tempSign);
        for (int j = 0; j < params.length; j++) {
            newParams[j] = params[j];
        }
        newParams[params.length] = AppVer;
        newParams[params.length + 1] = timeStamp;
        newParams[params.length + 2] = sign;
        newParams[params.length + 3] = devid;
        newParams[params.length + 4] = "android";
        return newParams;
    }




    /**
     * The digest covers only fields declared on the object's own class, not inherited ones. Each
     * value is serialized by Gson, so a String field holding abc adds "abc" with its quotes. The
     * object itself goes unchanged into DataBean.data, next to the sign and common fields.
     */
    public DataBean addSign(Object obj, String targetClientMethod) {
        Class userCla = obj.getClass();
        Field[] fs = userCla.getDeclaredFields();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < fs.length; i++) {
            Field f = fs[i];
            f.setAccessible(true); //设置些属性是可以访问的
            Object val = null;
            try {
                val = f.get(obj); //得到此属性的值
                String name = f.getName();
                // The empty check only matches String fields; nulls, serialVersionUID and $change
                // are skipped as well.
                if (name.equals("serialVersionUID") || name.equals("$change") || val == null || "".equals(val)) continue;
                String tmp = new Gson().toJson(val);
                if (!TextUtils.isEmpty(tmp)) {
                    map.put(name, new Gson().toJson(val));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        DataBean data = new DataBean();
        data.setData(obj);
        String AppVer = "" + AppUtils.getAppVersionCode(Utils.context);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String tempSign = "JinJinApp$" + timeStamp + "$" + targetClientMethod + "$" + "SIGN_SALT_PLACEHOLDER" + StringUtil.getModelSign(map) + DeviceInfoUtil.getDeviceId(Utils.context);
        String sign = MD5Utils.md5(tempSign);
        data.setSign(sign);
        data.setAppVer(AppVer);
        data.setDevid(DeviceInfoUtil.getDeviceId(Utils.context));
        data.setTimestamp(timeStamp);
        data.setPlantform(Const.PLANT_FORM);
        return data;
    }
}
