/*
 * Wraps the server calls for posts, comments, replies, likes, publishing and reporting, and keeps
 * the lists the screens page through. Each call builds a parameter map or request bean and signs
 * it with signGetServer or addSign under a method name. It then calls getApi(), subscribes on the
 * io scheduler, observes on the Android main thread and unwraps the ResultBean through
 * getRealWebResponse. The stateful part works in order: getDynamicIds fills allIdList with nearby
 * ids, then getDynamicListByIds turns slices of 20 ids into full posts appended to
 * mainDynamicList, with indexMap tracking where each id sits. getDanamicReviewData and
 * indexReplMap do the same for reviews, and cpContents holds a recommended list read in slices of
 * DAT_SIZE.
 */
package com.evdalia.baselib.mutimodel.dynamicmodel;

import com.evdalia.baselib.entity.ADEntity;
import com.evdalia.baselib.entity.ResultBean;
import com.evdalia.baselib.entity.request.dynamic.CpDynamicsIdsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpLikeRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpReviewsRequestBean;
import com.evdalia.baselib.entity.request.dynamic.CpSecReplyRequestBean;
import com.evdalia.baselib.entity.request.dynamic.PublishDynamicRequestBean;
import com.evdalia.baselib.entity.request.dynamic.ReportModel;
import com.evdalia.baselib.entity.response.common.LocationBean;
import com.evdalia.baselib.entity.response.common.PageBean;
import com.evdalia.baselib.entity.response.dynamic.DetailHotReviewBean;
import com.evdalia.baselib.entity.response.dynamic.DynamicBean;
import com.evdalia.baselib.entity.response.dynamic.IfLikeResultBean;
import com.evdalia.baselib.entity.response.dynamic.MainDynamicBean;
import com.evdalia.baselib.entity.response.dynamic.ReviewsResultBean;
import com.evdalia.baselib.entity.response.dynamic.SecReviewsResultBean;
import com.evdalia.baselib.mutimodel.JinJinModelBase;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DynamicModelSet extends JinJinModelBase {
    /**
     * Size of one slice of cpContents, used by getCpContents, switchContents, getCpContentsOne and
     * getCpContentsIds; with 6, position 12 covers items 12 to 17.
     */
    private int DAT_SIZE = 6;

    private int position = 0;

    //动态列表页的帖子列表，带index
    public ConcurrentHashMap<String, List<Integer>> indexMap = new ConcurrentHashMap<>();
    /**
     * Positions stored in indexMap are indices into this list, so any removal or reordering must
     * rebuild indexMap, as removeDynamicById does.
     */
    public List<MainDynamicBean> mainDynamicList = new ArrayList<>();

    //所有动态的列表
    public List<DynamicBean> allIdList = new ArrayList<>();

    public List<DynamicBean> getDynamicBeanList() {
        return dynamicBeanList;
    }

    public void setDynamicBeanList(List<DynamicBean> dynamicBeanList) {
        this.dynamicBeanList = dynamicBeanList;
    }

    //输出到页面的动态列表
    public List<DynamicBean> dynamicBeanList;

    /**
     * Window [startIndex, endIndex) into allIdList for the page being loaded; it is a field so the
     * asynchronous callback in getDynamicListByIds can compare endIndex with the list size.
     */
    private int startIndex;
    private int endIndex;
    /**
     * Reused id buffer, cleared on each getDynamicListByIds call; that same list object is handed
     * to get20Dynamics.
     */
    private List<String> ids = new ArrayList<>();

    /**
     * State codes given to listeners: getDynamicListByIds reports LOADMORE_IDS while ids remain
     * and LOADMORE_NONE when allIdList is used up, and getDynamicIds clears allIdList only when
     * its state equals REFRESH_NEW.
     */
    private final int LOADMORE_IDS = 0;
    private final int LOADMORE_NONE = 1;
    private final int LOADMORE_100 = 2;
    private final int REFRESH_NEW = 3;

    //当前动态
    public MainDynamicBean currentDynamic;


    /**
     * Sends only the signed empty map, so the banner list depends on no user or location input.
     */
    public <T extends List<ADEntity>> Observable<T> banner() {
        HashMap<String, String> parmMap = new HashMap<>();

        parmMap = signGetServer(parmMap, "banner");
        return getApi().banner(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<ADEntity>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<ADEntity>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }


    /**
     * 删除动态
     * @param userId 用户id
     * @param contentID 动态id
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> deleteDynamic(String userId, String contentID) {
        // The map is signed under "delectContent", the same name as the endpoint it calls.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("iContentId", contentID);

        parmMap = signGetServer(parmMap, "delectContent");
        return getApi().delectContent(parmMap)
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
     * 删除评论
     * @param userId 当前用户id
     * @param iReviewId 评论id
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> delectReview(String userId, String iReviewId) {
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("iReviewId", iReviewId);

        parmMap = signGetServer(parmMap, "delectReview");
        return getApi().delectReview(parmMap)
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
     * 删除追加评论
     * @param userId 当前用户id
     * @param iReviewReplyId 评论id
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> delectReviewReply(String userId, String iReviewReplyId) {
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("iReviewReplyId", iReviewReplyId);

        parmMap = signGetServer(parmMap, "delectReviewReply");
        return getApi().delectReviewReply(parmMap)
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
     * 推荐帖子
     *
     * @return ids
     */
    public <T extends List<DynamicBean>> Observable<T> recommendContents(String userId, double longitude, double latitude) {
        // Coordinates are sent as their String.valueOf text under capitalised keys, so 116.4
        // becomes "116.4" under "Longitude".
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("Longitude", String.valueOf(longitude));
        parmMap.put("Latitude", String.valueOf(latitude));

        parmMap = signGetServer(parmMap, "recommendContents");
        return getApi().recommendContents(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<DynamicBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<DynamicBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     * 动态：附近动态ID 列表
     * @param userId
     * @param longitude
     * @param latitude
     * @param <T>
     * @return
     */
    public <T extends List<DynamicBean>> Observable<T> nearbyContents(String userId, double longitude, double latitude) {
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", userId);
        parmMap.put("Longitude", String.valueOf(longitude));
        parmMap.put("Latitude", String.valueOf(latitude));
        parmMap = signGetServer(parmMap, "nearbyContents");
        return getApi().nearbyContents(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<DynamicBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<DynamicBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     * 服务：附近动态列表
     * @param page
     * @param pageSize
     * @param longitude
     * @param latitude
     * @param <T>
     * @return
     */
    public <T extends PageBean<LocationBean>> Observable<T> nearbyContent(String page, String pageSize, double longitude, double latitude, String condition) {
        // Unlike nearbyContents it sends no userId but takes paging values as strings plus a
        // condition, and it returns a page of LocationBean.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("condition", condition);
        parmMap.put("page", page);
        parmMap.put("pageSize", pageSize);

        parmMap.put("Longitude", String.valueOf(longitude));
        parmMap.put("Latitude", String.valueOf(latitude));
        parmMap = signGetServer(parmMap, "nearbyContents");
        return getApi().nearbyContent(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<PageBean<LocationBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<PageBean<LocationBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }




    /**
     * 热区查询
     *
     * @param longitude
     * @param latitude
     * @return
     */
    public <T extends List<LocationBean>> Observable<T> hotZoneSearch(double longitude, double latitude) {
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("Longitude", String.valueOf(longitude));
        parmMap.put("Latitude", String.valueOf(latitude));
        parmMap = signGetServer(parmMap, "hotZoneSearch");
        return getApi().hotZoneSearch(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<LocationBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<LocationBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }


    /**
     * 酷跑动态内容详情
     *
     * @param userId
     * @param ids
     * @return
     */
    public <T extends List<DynamicBean>> Observable<T> contentsDetails(String userId, List<String> ids) {
        // Long.valueOf runs when this method is called, before any Observable exists, so a
        // non-numeric userId throws NumberFormatException to the caller. The bean goes out without
        // addSign.
        return getApi().contentsDetails(new CpDynamicsIdsRequestBean(ids, Long.valueOf(userId))
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<DynamicBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<DynamicBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }


    /**
     * 根据动态ID，查询动态内容
     *
     * @param userId
     * @param id
     */
    public <T extends MainDynamicBean> Observable<T> getContentById(long userId, long id) {
        // Signed under "contentNew" with the post id sent under the key "ID".
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", String.valueOf(userId));
        parmMap.put("ID", String.valueOf(id));
        parmMap = signGetServer(parmMap,
                "contentNew");
        return getApi().content(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<MainDynamicBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<MainDynamicBean> dynamicBeanResultBean) {
                        return getRealWebResponse(dynamicBeanResultBean);
                    }
                });
    }


    /**
     * The page number travels inside the request bean, which is signed as "contentsDetailsNew";
     * getDynamicListByIds passes nowPage + 1 and getDynamicContentBean passes 0.
     */
    public <T extends List<MainDynamicBean>> Observable<T> get20Dynamics(String userId, List<String> ids, int page) {

        return getApi().twentyContentsDetails(addSign(new CpDynamicsIdsRequestBean(ids, Long.valueOf(userId), page),
                "contentsDetailsNew")
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<List<MainDynamicBean>>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<List<MainDynamicBean>> listResultBean) {
                        return getRealWebResponse(listResultBean);
                    }
                });
    }

    /**
     * 评论列表
     *
     * @param pageSize pageSize
     * @param page     page
     * @param time     若是加载下一页需使用前一页所传的时间
     * @return List
     */
    public <T extends ReviewsResultBean> Observable<T> getReviews(String userId, String contentId, int pageSize, int page, String time) {
        // String.valueOf on a String gives the text "null" for a null userId, so such a request
        // still goes out with that value.
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", String.valueOf(userId));
        parmMap.put("iContentId", contentId);
        parmMap.put("pageSize", String.valueOf(pageSize));
        parmMap.put("page", String.valueOf(page));
        parmMap.put("time", time);
        parmMap = signGetServer(parmMap,
                "reviewsNew");
        return getApi().reviews(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<ReviewsResultBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<ReviewsResultBean> reviewsResultBean) {
                        return getRealWebResponse(reviewsResultBean);
                    }
                });
    }

    /**
     * 追评列表
     *
     * @param pageSize pageSize
     * @param page     page
     * @param time     若是加载下一页需使用前一页所传的时间
     * @return List
     */
    public <T extends SecReviewsResultBean> Observable<T> getReviewReplys(String userId, String reviewId, int pageSize, int page, String time) {
        // Same shape as getReviews, but keyed by the review id and signed as "reviewReplys".
        HashMap<String, String> parmMap = new HashMap<>();
        parmMap.put("userId", String.valueOf(userId));
        parmMap.put("iReviewId", reviewId);
        parmMap.put("pageSize", String.valueOf(pageSize));
        parmMap.put("page", String.valueOf(page));
        parmMap.put("time", time);
        parmMap = signGetServer(parmMap,
                "reviewReplys");
        return getApi().reviewReplys(parmMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<ResultBean<SecReviewsResultBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<SecReviewsResultBean> reviewsResultBean) {
                        return getRealWebResponse(reviewsResultBean);
                    }
                });
    }


    /**
     * Recommended list supplied through setCpContents or addAllCpcontents; slices are subList
     * views of it, so structural changes made while a slice is in use can break that slice.
     */
    private List<DynamicBean> cpContents;

    /**
     * 按滑动位置从推荐列表中取出一批动态
     *
     * @return
     */
    public <T extends List<DynamicBean>> Observable<T> getCpContents(final int position, final String userId, double longitude, double latitude, final CompleteDetailContentListener detailContentListener) {
        // Worked through with DAT_SIZE 6 and 20 items: position 0 emits items 0 to 5 as they are
        // stored; position 6 sends the ids of items 6 to 11 to contentsDetails; position 14 fails
        // 20 > 20 and fetches a fresh recommendation. A null or empty list yields an error whose
        // message is empty. The first branch uses Observable.just without schedulers, so it emits
        // on the subscribing thread.
        Observable<T> observable;
        if (cpContents != null && cpContents.size() > 0) {
            //首先判断，是否已经滑到整个列表的最后
            //三、滑到左后的条件是：已滑动到的位置position+单次加载的条数DAT_SIZE> 列表总长度
            if (cpContents.size() > DAT_SIZE + position) {
                //【1】表明当前获取的条数dat_size 小于列表总的长度
                //position 小于 DAT_SIZE 时直接返回当前这一批
                final List<DynamicBean> beans = cpContents.subList(position, DAT_SIZE + position);
                // Slices below DAT_SIZE are returned without a detail request, so they carry only
                // what the recommendation list already held.
                if (position < DAT_SIZE) {
                    observable = (Observable<T>) Observable.just(beans);
                } else {
                    // From position DAT_SIZE onward, details are requested for the ids of the
                    // slice in beans.
                    observable = (Observable<T>) Observable.just(beans).map(new Func1<List<DynamicBean>, List<String>>() {
                        @Override
                        public List<String> call(List<DynamicBean> dynamicBeans) {
                            List<String> strings = new ArrayList<>();
                            for (DynamicBean bean : dynamicBeans) {
                                strings.add("" + bean.getId());
                            }
                            return strings;
                        }
                    }).flatMap(new Func1<List<String>, Observable<List<DynamicBean>>>() {
                        @Override
                        public Observable<List<DynamicBean>> call(List<String> dynamicsIdsRequestBean) {
                            return contentsDetails(userId, dynamicsIdsRequestBean);
                        }
                    });

                }
            } else {
                //【2】检测到已经到底了，重新获取推荐帖子
                observable = recommendContents(userId, longitude, latitude);
            }
        } else {
            // Subscribers get this error through onError at once; no request is made.
            observable = Observable.error(new Throwable(""));
        }
        return observable;
    }

    /**
     * Returns 0 for position 0 with room for a full slice, 1 for any other position with room, 2
     * when position + DAT_SIZE reaches the list size, and 3 when no list is set. It checks only
     * position == 0, while getCpContents checks position < DAT_SIZE, so positions 1 to 5 give 1
     * here yet are served locally there. A return of 0 or 1 guarantees that getCpContentsOne and
     * getCpContentsIds stay in range.
     */
    public int switchContents(final int position) {
        int result = 3;
        if (cpContents != null && cpContents.size() > 0) {
            //首先判断，是否已经滑到整个列表的最后
            //三、滑到左后的条件是：已滑动到的位置position+单次加载的条数DAT_SIZE> 列表总长度
            if (cpContents.size() > DAT_SIZE + position) {
                if (position == 0) {
                    result = 0;
                } else {
                    result = 1;
                }
                return result;

            } else {
                return 2;
            }
        } else {
            return 3;
        }
    }

    /**
     * 评论
     *
     * @param bean
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> review(CpReviewsRequestBean bean) {

        // The caller builds the whole request bean; this method only signs it as "review" and
        // unwraps the reply.
        return getApi().review(addSign(bean, "review")).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }


    /**
     * 回复评论
     *
     * @param bean
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> reviewReply(CpSecReplyRequestBean bean) {

        // Signed as "reviewReply"; the bean carries the reply target.
        return getApi().reviewReply(addSign(bean, "reviewReply")).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }

    /**
     * 点赞
     * @param bean
     * @param <T>
     * @return
     */
    public <T extends IfLikeResultBean> Observable<T> toOrCanLike(CpLikeRequestBean bean) {

        // The reply is unwrapped to an IfLikeResultBean rather than a plain string.
        return getApi().toOrCanLike(addSign(bean, "toOrCanLike")).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Func1<ResultBean<IfLikeResultBean>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<IfLikeResultBean> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }

    /**
     * 发布内容
     * @param bean
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> publishContent(PublishDynamicRequestBean bean) {

        // Signed as "publishContent"; the result is unwrapped to a String like the other write
        // calls.
        return getApi().publishContent(addSign(bean, "publishContent")).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }

    /**
     * 举报内容
     * @param bean
     * @param <T>
     * @return
     */
    public <T extends String> Observable<T> report(ReportModel bean) {

        // Signed as "report" from a ReportModel bean.
        return getApi().report(addSign(bean, "report")).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Func1<ResultBean<String>, Observable<T>>() {
                    @Override
                    public Observable<T> call(ResultBean<String> stringResultBean) {
                        return getRealWebResponse(stringResultBean);
                    }
                });
    }

    /************************** 其他 ************************************/

    /**
     * 点赞数的计算，超过1w显示为xxx.xw,超过1000显示为xxx.xk
     *
     * @param i
     * @return
     */
    public String getLikeCount(int i) {
        // Traces: 15321 gives 1.5321 and "1.5w"; 1234 gives "1.2k"; 999 and any negative value
        // print as is. DecimalFormat rounds half-even, so 1250 (exactly 1.25) gives "1.2k", and
        // 9999 rounds up to "10.0k". The separator follows the default locale. Only exactly 1000
        // and 10000 get the bare "1k" and "1w".
        String likeCount;
        if (i > 10000) {
            DecimalFormat df = new DecimalFormat("#.0");
            likeCount = df.format(i / 10000.0) + "w";
        } else if (i == 10000) {
            likeCount = "1w";
        } else if (i > 1000) {
            DecimalFormat df = new DecimalFormat("#.0");
            likeCount = df.format(i / 1000.0) + "k";
        } else if (i == 1000) {
            likeCount = "1k";
        } else {
            likeCount = "" + i;
        }
        return likeCount;
    }


    /**
     * 依据两点的坐标，获取距离
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     * @return
     */
    public String getDitance(double lng1, double lat1, double lng2, double lat2) {
        // Distance comes from getDistance and is then formatted. Up to 200 gives "< 200m". Below
        // 1000 it is rounded to tens: 456 becomes 46 and "460m", while 995 and 996 round to 100
        // and show "1km". From 1000 up it uses one decimal: 1500 gives "1.5km" and exactly 1000
        // gives "1.0km".
        String dis;
        double distance = getDistance(lng1, lat1, lng2, lat2);
        if (distance <= 200) {
            dis = "< 200m";
        } else if (distance < 1000) {
            long i = Math.round(distance / 10.0);
            if (i == 100)
                dis = "1km";
            else
                dis = i + "0" + "m";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            dis = df.format(distance / 1000.0) + "km";
        }
        return dis;
    }

    /**
     * Same formatting for a distance already computed in the units getDistance returns.
     */
    public String getDitance(double distance) {
        String dis;
        if (distance <= 200) {
            dis = "< 200m";
        } else if (distance < 1000) {
            long i = Math.round(distance / 10.0);
            if (i == 100)
                dis = "1km";
            else
                dis = i + "0" + "m";
        } else {
            DecimalFormat df = new DecimalFormat("#.0");
            dis = df.format(distance / 1000.0) + "km";
        }
        return dis;
    }

    /**
     * Estimates distance from the degree differences scaled by fixed factors, combined as a
     * hypotenuse. For example, a latitude difference of 0.01 gives 1112, and adding a longitude
     * difference of 0.01 gives about 1463.
     */
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        return Math.hypot(Math.abs(lng1-lng2)*95080, Math.abs(lat1-lat2)*111200);
    }

    /**
     * BigDecimal.valueOf subtracts the coordinates' decimal text forms, so 116.41 minus 116.40 is
     * exactly 0.01 before scaling, where plain double subtraction can leave a tiny remainder. The
     * scaling and hypotenuse are the same as in getDistance.
     */
    public double getDistanceForBigDecimal(double lng1, double lat1, double lng2, double lat2) {
        return Math.hypot(Math.abs(BigDecimal.valueOf(lng1).subtract(
                BigDecimal.valueOf(lng2)).doubleValue()) * 95080,
                Math.abs(BigDecimal.valueOf(lat1).subtract(
                BigDecimal.valueOf(lat2)).doubleValue()) * 111200);
    }

    /**
     * No bounds check: cpContents must be set and position + DAT_SIZE must not exceed its size, or
     * subList throws; switchContents returning 0 or 1 ensures this.
     */
    public List<DynamicBean> getCpContentsOne(int position) {
        return cpContents.subList(position, DAT_SIZE + position);
    }

    /**
     * Same preconditions as getCpContentsOne; it always requests details, whatever the position.
     */
    public <T extends List<DynamicBean>> Observable<T> getCpContentsIds(int position, String userId) {
        List<String> strings = new ArrayList<>();
        List<DynamicBean> beans = cpContents.subList(position, DAT_SIZE + position);
        for (DynamicBean bean : beans) {
            strings.add("" + bean.getId());
        }
        return contentsDetails(userId, strings);
    }

    /**
     * Stores the caller's list itself, so later changes to that list, including addAllCpcontents,
     * act on the caller's object.
     */
    public void setCpContents(List<DynamicBean> contents) {
        cpContents = contents;
    }

    /**
     * Does nothing until setCpContents has supplied a list, so the contents are dropped in that
     * case.
     */
    public void addAllCpcontents(List<DynamicBean> contents) {
        if (cpContents != null) {
            cpContents.addAll(contents);
        }
    }


    //根据ID列表，获取动态列表
    public void getDynamicListByIds(String userId, final int nowPage, final CompleteMainDynamicListListener listListener) {
        // With 45 ids, nowPage 0 takes [0,20) and sends page 1, and nowPage 2 takes [40,45) after
        // clamping. nowPage 3 starts at 60, past the clamped end of 45, so subList throws.
        // allIdList must be filled by getDynamicIds first.
        if (nowPage == 0) {
            startIndex = 0;
        } else {
            startIndex = nowPage * 20;
        }
        endIndex = startIndex + 20;

        if (endIndex > allIdList.size()) {
            endIndex = allIdList.size();
        }

        ids.clear();
        List<DynamicBean> tempIds = allIdList.subList(startIndex, endIndex);
        for (DynamicBean bean : tempIds) {
            ids.add("" + bean.getId());
        }

        // The request goes through the DynamicModelSet held by JinJinModelSet, but the result is
        // written into this object's fields.
        JinJinModelSet.getInstance().getDynamicModelSet().get20Dynamics(userId,
                ids, nowPage + 1).subscribe(
                new BaseSubscriber<List<MainDynamicBean>>() {
                    @Override
                    public void onNextStep(List<MainDynamicBean> dynamicBeans) {
                        //第一页时清空旧数据
                        if (nowPage == 0) {
                            mainDynamicList.clear();
                            indexMap.clear();
                        }
                        // Indices are computed before addAll, so mainDynamicList.size() + i is
                        // each new item's final position: with 20 items already held, new items
                        // map to 20 to 39. An id seen twice keeps every position it occupies.
                        for (int i = 0; i < dynamicBeans.size(); i++) {
                            List<Integer> indexArr;
                            if (indexMap.containsKey("" + dynamicBeans.get(i).getId())) {
                                indexArr = indexMap.get("" + dynamicBeans.get(i).getId());
                            } else {
                                indexArr = new ArrayList<Integer>();
                            }
                            indexArr.add(mainDynamicList.size() + i);
                            indexMap.put("" + dynamicBeans.get(i).getId(), indexArr);
                        }
                        mainDynamicList.addAll(dynamicBeans);

                        // Because endIndex was clamped before the request, this first branch is
                        // taken only if allIdList shrank while the request was in flight, for
                        // example when a refresh cleared it.
                        if (endIndex > allIdList.size()) {
                            endIndex = allIdList.size();
                            listListener.onComplete(mainDynamicList, LOADMORE_NONE);
                        } else if (allIdList.size() == endIndex) {
                            listListener.onComplete(mainDynamicList, LOADMORE_NONE);
                        } else {
                            listListener.onComplete(mainDynamicList, LOADMORE_IDS);
                        }
                    }

                    @Override
                    public void onErrorStep(String message) {
                        listListener.onError(message);
                    }
                }
        );
    }


    //动态列表删除一项
    public List<MainDynamicBean> removeDynamicById(int position) {
        // Removal shifts later items down by one, so indexMap is rebuilt from scratch: removing
        // index 3 moves the post at 4 to 3.
        mainDynamicList.remove(position);
        indexMap.clear();
        for (int i = 0; i < mainDynamicList.size(); i++) {
            List<Integer> indexArr;
            if (indexMap.containsKey("" + mainDynamicList.get(i).getId())) {
                indexArr = indexMap.get("" + mainDynamicList.get(i).getId());
            } else {
                indexArr = new ArrayList<Integer>();
            }
            indexArr.add(i);
            indexMap.put("" + mainDynamicList.get(i).getId(), indexArr);
        }
        return mainDynamicList;
    }

    //获取附近动态列表
    public void getDynamicIds(String userID, double lng, double lat, final int state, final CompleteListListener listener) {
        // Only REFRESH_NEW clears allIdList; any other state appends, so repeated loads can hold
        // the same id twice. The listener always receives allIdList itself, and a null or empty
        // reply still triggers onComplete with the current list.
        JinJinModelSet.getInstance().getDynamicModelSet().nearbyContents(userID, lng, lat)
                .subscribe(new BaseSubscriber<List<DynamicBean>>() {
                    @Override
                    public void onNextStep(List<DynamicBean> dynamicBeen) {
                        if (dynamicBeen == null || dynamicBeen.size() == 0) {
                            if (state == REFRESH_NEW) {
                                allIdList.clear();
                            }
                            listener.onComplete(allIdList);
                        } else {
                            if (state == REFRESH_NEW) {
                                //下拉刷新
                                allIdList.clear();
                            }
                            allIdList.addAll(dynamicBeen);
                            listener.onComplete(allIdList);
                        }
                    }

                    @Override
                    public void onErrorStep(String message) {
                        listener.onError(message);
                    }
                });
    }


    public interface CompleteDetailContentListener {
        void completeData(List<DynamicBean> detailContents);
    }

    /**
     * The result type depends on the caller: allIdList from getDynamicIds, a MainDynamicBean from
     * getDynamicContentBean, and a ReviewsResultBean from getDanamicReviewData.
     */
    public interface CompleteListListener {
        void onComplete(Object result);

        void onError(String message);
    }

    /**
     * state is LOADMORE_IDS while more ids remain in allIdList and LOADMORE_NONE once they are
     * used up.
     */
    public interface CompleteMainDynamicListListener {
        void onComplete(List<MainDynamicBean> result, int state);

        void onError(String message);
    }


    public MainDynamicBean getCurrentDynamic() {
        return currentDynamic;
    }

    public void setCurrentDynamic(MainDynamicBean currentDynamic) {
        this.currentDynamic = currentDynamic;
    }

    /**
     * Writes bean into every position recorded for the id. indexMap.get returns null for an id
     * that is not loaded, and iterating it then throws NullPointerException, so only ids present
     * in mainDynamicList may be passed.
     */
    public List<MainDynamicBean> updateDynamicList(long contentId, MainDynamicBean bean) {
        List<Integer> indexArr = indexMap.get("" + contentId);

        for (Integer position : indexArr) {
            mainDynamicList.set(position, bean);
        }
        return mainDynamicList;
    }

    /**
     * Same as the two-argument form but writes currentDynamic, which must be set first, for
     * example by getDynamicContentBean.
     */
    public List<MainDynamicBean> updateDynamicList(long contentId) {
        List<Integer> indexArr = indexMap.get("" + contentId);

        for (Integer position : indexArr) {
            mainDynamicList.set(position, currentDynamic);
        }
        return mainDynamicList;
    }


    /**
     * Review currently open; updateReviewsList(long) writes it back into reviewList.
     */
    public DetailHotReviewBean currentReview;

    public DetailHotReviewBean getCurrentReview() {
        return currentReview;
    }

    public void setCurrentReview(DetailHotReviewBean currentReview) {
        this.currentReview = currentReview;
    }

    /**
     * Requests the single id with page 0. currentDynamic is set before the listener runs so the
     * listener can read it. An empty reply makes get(0) throw inside the callback.
     */
    public void getDynamicContentBean(long userId, long contentId, final CompleteListListener listListener) {
        List<String> mids = new ArrayList<>();
        mids.add("" + contentId);
        JinJinModelSet.getInstance().getDynamicModelSet().get20Dynamics("" + userId, mids, 0)
                .subscribe(new BaseSubscriber<List<MainDynamicBean>>() {
                    @Override
                    public void onNextStep(List<MainDynamicBean> dynamicBeans) {
                        setCurrentDynamic(dynamicBeans.get(0));
                        listListener.onComplete(dynamicBeans.get(0));
                    }

                    @Override
                    public void onErrorStep(String message) {
                        listListener.onError(message);
                    }
                });
    }

    /**
     * Maps a review id to one index in reviewList. Unlike indexMap, a repeated id keeps only its
     * last index.
     */
    public ConcurrentHashMap<String, Integer> indexReplMap = new ConcurrentHashMap<>();
    public List<DetailHotReviewBean> reviewList = new ArrayList<>();

    /**
     * Review pages start at 1, where dynamic pages start at 0: page 1 clears reviewList, and later
     * pages append. indexReplMap is rebuilt over the whole list after each page, keyed by
     * getCpReview().getID().
     */
    public void getDanamicReviewData(long userId, long contentId, int pageSize, final int page, String loadTimeString, final CompleteListListener listListener) {
        JinJinModelSet.getInstance().getDynamicModelSet()
                .getReviews("" + userId, "" + contentId, pageSize, page, loadTimeString)
                .subscribe(new BaseSubscriber<ReviewsResultBean>() {
                    @Override
                    public void onNextStep(ReviewsResultBean dynamicReviewsBeanResultBean) {
                        if (page == 1) {
                            reviewList.clear();
                        }
                        reviewList.addAll(dynamicReviewsBeanResultBean.getResultPage().getDatas());
                        indexReplMap.clear();

                        for (int i = 0; i < reviewList.size(); i++) {
                            indexReplMap.put("" + reviewList.get(i).getCpReview().getID(),i);
                        }
                        listListener.onComplete(dynamicReviewsBeanResultBean);
                    }

                    @Override
                    public void onErrorStep(String message) {
                        listListener.onError(message);
                    }
                });
    }

    /**
     * Rebuilds indexReplMap after removal because every later review moves down one index.
     */
    public List<DetailHotReviewBean> removeReviewById(int position) {
        reviewList.remove(position);
        indexReplMap.clear();
        for (int i = 0; i < reviewList.size(); i++) {
            indexReplMap.put("" + reviewList.get(i).getCpReview().getID(), i);
        }
        return reviewList;
    }

    /**
     * contentId is looked up among the review-id keys of indexReplMap. It returns the index
     * replaced, or -1 with no change when that review is not loaded.
     */
    public int updateReviewsList(long contentId, DetailHotReviewBean bean) {
        int index = -1;
        if (indexReplMap.containsKey("" + contentId)) {
            index = indexReplMap.get("" + contentId);
            reviewList.set(index, bean);
        }
        return index;
    }

    /**
     * Writes currentReview back, so setCurrentReview must come first; a null currentReview would
     * be stored as null.
     */
    public int updateReviewsList(long contentId) {
        return updateReviewsList(contentId, currentReview);
    }

    public int updateHotReviewsList(long contentId, DetailHotReviewBean bean) {
        int index = -1;

        return index;
    }

    public int updateHotReviewsList(long contentId) {
        int index = -1;

        return index;
    }

    /**
     * Returns the live map, not a copy; it changes whenever reviews are loaded or removed.
     */
    public ConcurrentHashMap<String, Integer> getIndexReplMap() {
        return indexReplMap;
    }
}
