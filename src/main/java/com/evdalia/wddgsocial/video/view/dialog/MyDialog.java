/*
 * Static helpers that build and show the app's dialogs. They cover external share sheets that send
 * text, screenshots, web links or videos through the Umeng ShareAction, and an in-app share dialog
 * that sends NIM custom messages to a contact or team. They also cover an update prompt, an
 * operating-account picker, a recommended-friend dialog and a few confirm sheets. Most methods
 * store their dialog in the single static alertDialog, so each show replaces the reference and
 * every cancel button or dismissDialog acts on whichever dialog was shown last. Friend requests
 * share mDist and handler: each accepted request adds a user id, and once the expected count is
 * reached sendService reports the list to the server.
 */
package com.evdalia.wddgsocial.video.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.global.JinjinApp;
import com.evdalia.wddgsocial.common.iml.OnCreateListener;
import com.evdalia.wddgsocial.common.iml.OnMainListener;
import com.evdalia.wddgsocial.common.iml.OnShareClickListener;
import com.evdalia.wddgsocial.common.iml.OnUpdateListener;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.api.NimUIKit;
import com.evdalia.wddgsocial.common.uikit.business.uinfo.UserInfoHelper;
import com.evdalia.wddgsocial.common.uikit.common.ui.imageview.HeadImageView;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.model.bean.StrangerListBean;
import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.mine.model.bean.VersionUpdateBean;
import com.evdalia.wddgsocial.main.mine.view.activity.AuthActivity;
import com.evdalia.wddgsocial.main.mine.view.adapter.RecommendFriendAdapter;
import com.evdalia.wddgsocial.main.mine.view.adapter.SelectOperateAccountAdapter;
import com.evdalia.wddgsocial.main.model.OperateAccountResponse;
import com.evdalia.wddgsocial.main.model.UserInfoAccountBean;
import com.evdalia.wddgsocial.main.sessions.session.SessionHelper;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareCardAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareTrendAttachment;
import com.evdalia.wddgsocial.main.sessions.team.TeamCreateHelper;
import com.evdalia.wddgsocial.main.trends.model.bean.AddFriendBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsDetailTopBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;
import com.evdalia.wddgsocial.main.trends.model.bean.UrlListBean;
import com.evdalia.wddgsocial.video.utils.ImageUtils;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state; every member is static, so calls from different screens share the same
 * dialog reference, account list, id list and team.
 */
public class MyDialog {

    /**
     * Latest dialog shown by any method here except showUpdateDialogCanHide, which uses its own
     * local; button handlers read this field at click time, so they act on whatever dialog was
     * stored last, not necessarily the one that created them.
     */
    private static AlertDialog alertDialog;
    /**
     * Backing list given to SelectOperateAccountAdapter; it is created once and refilled in place,
     * so the adapter sees new rows after notifyDataSetChanged without being rebuilt.
     */
    private static List<UserInfoAccountBean> mDatas;
    /**
     * Carrier for friend-request results; addFriendAction replaces it before each fill, so what,
     * obj and arg1 from an earlier result are not reused.
     */
    private static Message message = new Message();
    /**
     * User ids whose friend request succeeded in the current round; cleared before a batch or a
     * single request and handed by reference to sendService as FriIds.
     */
    private static ArrayList<Long> mDist = new ArrayList<>();
    /**
     * Team that team-type in-app shares are sent to; set from a recent team contact or from a
     * newly created team, and read by sendMessageTeam and sendMessageTeamCard when Send is
     * pressed.
     */
    private static Team team;

    /**
     * Collects friend-request results. addFriendAction calls handleMessage directly instead of
     * sending the message, so this switch runs synchronously on whatever thread delivers the NIM
     * callback.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Batch mode, obj being the user id of one accepted request. Example: arg1 is 3;
                // after the third success mDist holds three ids, the sizes match, and the toast
                // and sendService run once. A request that fails never adds an id, so the count
                // then stays below arg1 and no report is sent for that batch.
                case 10:
                    //arg1 为需要发送好友请求的总数，全部成功后再上报
                    int size = msg.arg1;
                    mDist.add((long) msg.obj);
                    if (size == mDist.size()) {
                        ToastUtil.shortShow(R.string.send_request_make_friend_success);
                        sendService();
                    }
                    break;
                // Single mode: mDist was cleared just before this one request, so sendService
                // posts a list holding only this id.
                case 11:
                    ToastUtil.shortShow(R.string.send_request_make_friend_success);
                    mDist.add((long) msg.obj);
                    sendService();
                    break;
            }
        }
    };

    /**
     * Bottom share sheet for a team or person share text. Each platform button builds a text-only
     * ShareAction from bean.getTextContent(), starts the share, dismisses, and reports the
     * platform to doListener with position 0. When bean is null no platform listener is attached,
     * so only Cancel responds.
     */
    public static void showShareTeamDialog(Activity activity, TeamShareBean bean, OnShareClickListener doListener) {

        // getOutsideShareView has already shown the dialog, so the views below are wired while it
        // is on screen.
        View view = MyDialog.getOutsideShareView(activity);

        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
        TextView tv_wechat = view.findViewById(R.id.tv_wechat);
        TextView tv_qq = view.findViewById(R.id.tv_qq);
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tv_report = view.findViewById(R.id.tv_report);
        TextView tvShield = view.findViewById(R.id.tv_shield);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tv_jin_friend = view.findViewById(R.id.tv_jin_friend);
        TextView tv_business_wechat = view.findViewById(R.id.tv_business_wechat);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Every click handler first forwards the click to VdsAgent for analytics tracking
                // before doing its own work.
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ShareAction shareAction = null;

                // The action is built only when bean is present, and the platform listeners below
                // are attached under the same condition, so this handler only runs with an action
                // in hand.
                if (bean != null)
                    shareAction = new ShareAction(activity).withText(bean.getTextContent());

                // The share starts before the dialog is dismissed, and the listener is told
                // afterwards; showClipboardDialog relies on these callbacks to run its own
                // mainListener.
                if (v.getId() == R.id.tv_wechat) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                    alertDialog.dismiss();
                    doListener.onWXFriendClick(0);
                } else if (v.getId() == R.id.tv_pyq) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                    alertDialog.dismiss();
                    doListener.onWXCircleClick(0);
                } else if (v.getId() == R.id.tv_qq) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                    alertDialog.dismiss();
                    doListener.onQQFriendClick(0);
                } else if (v.getId() == R.id.tv_business_wechat) {
                    shareAction.setPlatform(SHARE_MEDIA.WXWORK).share();
                    alertDialog.dismiss();
                    doListener.onWXWorkClick(0);
                }

            }
        };

        if (bean != null) {
            tv_pyq.setOnClickListener(onClickListener);
            tv_wechat.setOnClickListener(onClickListener);
            tv_qq.setOnClickListener(onClickListener);
            tv_business_wechat.setOnClickListener(onClickListener);
        }

        // The team sheet offers only external platforms, so delete, shield, report and the in-app
        // friend entry are removed with GONE, collapsing their space. Each visibility change is
        // mirrored to VdsAgent so the analytics SDK sees the same state.
        tvDel.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvDel, View.GONE);
        tvShield.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvShield, View.GONE);
        tv_report.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tv_report, View.GONE);
        tv_jin_friend.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tv_jin_friend, View.GONE);

    }

    /**
     * Shares a snapshot of the view sIv as an image to the platform picked from the clicked row;
     * delete stays as laid out while shield and the report row are hidden.
     */
    public static void showShareDialog(BaseActivity activity, View sIv, UMShareListener listener) {
        View view = MyDialog.getOutsideShareView(activity);

        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
        TextView tv_wechat = view.findViewById(R.id.tv_wechat);
        TextView tv_qq = view.findViewById(R.id.tv_qq);
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tv_business_wechat = view.findViewById(R.id.tv_business_wechat);

        TextView tvShield = view.findViewById(R.id.tv_shield);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // GONE on the whole report row removes its children together, unlike the other sheets,
        // which hide single items.
        llReport.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(llReport, View.GONE);
        tvShield.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(tvShield, View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Dismiss is skipped when the dialog is already gone or the activity is finishing,
                // so no window that is being torn down is touched.
                if (alertDialog != null && alertDialog.isShowing()) {
                    if (!activity.isFinishing())
                        alertDialog.dismiss();
                }
            }
        });

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // The bitmap is rendered from sIv and written to a file on every platform click,
                // before the dialog closes, so the image matches the view at click time; savePath
                // is the file that shareImageNet decodes.
                Bitmap viewBitmap = ImageUtils.createViewBitmap(sIv);
                String savePath = ImageUtils.saveBitmap2File(viewBitmap);

                alertDialog.dismiss();
                switch (v.getId()) {
                    // Each case converts its SHARE_MEDIA constant through
                    // toSnsPlatform().mPlatform before passing it on; an id outside the four rows
                    // reaches default and shares nothing, after the dialog has already been
                    // dismissed.
                    case R.id.tv_business_wechat:
                        shareImageNet(activity, savePath, SHARE_MEDIA.WXWORK.toSnsPlatform().mPlatform, listener);
                        break;
                    case R.id.tv_pyq:
                        shareImageNet(activity, savePath, SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform, listener);
                        break;
                    case R.id.tv_qq:
                        shareImageNet(activity, savePath, SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, listener);
                        break;
                    case R.id.tv_wechat:
                        shareImageNet(activity, savePath, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, listener);
                        break;
                    default:
                        break;

                }
            }
        };

        tv_pyq.setOnClickListener(onClickListener);
        tv_wechat.setOnClickListener(onClickListener);
        tv_qq.setOnClickListener(onClickListener);
        tv_business_wechat.setOnClickListener(onClickListener);
    }

    /**
     * Decodes the saved file twice, once for the shared image and once for its thumbnail, and
     * shares it to media. A caller-supplied listener receives the outcome; without one, a default
     * listener closes the activity's loading indicator on result, error or cancel, and ignores
     * start.
     */
    private static void shareImageNet(BaseActivity activity, String path, SHARE_MEDIA media, UMShareListener listener) {

        // Each decodeFile call reads the file separately, so image and thumb hold separate bitmaps
        // of the same picture.
        UMImage image = new UMImage(activity, BitmapFactory.decodeFile(path));
        UMImage thumb = new UMImage(activity, BitmapFactory.decodeFile(path));
        image.setThumb(thumb);

        ShareAction shareAction = new ShareAction(activity).withMedia(image).setPlatform(media);

        if (listener != null) {
            shareAction.setCallback(listener);
        } else {
            shareAction.setCallback(new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    activity.closeLoading();
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    activity.closeLoading();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {
                    activity.closeLoading();
                }
            });
        }

        // share() is called last, after the media, platform and callback are all set on the
        // action.
        shareAction.share();
    }

    /**
     * 动态分享弹窗
     */
    public static void showDynamicShareDialog(Activity activity, TrendsListBean bean, View sIv, OnShareClickListener doListener, int position) {

        // Same bottom sheet as the other external shares; the in-app actions (friend, delete,
        // report, shield) are wired only when bean is non-null.
        View view = MyDialog.getOutsideShareView(activity);

        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
        TextView tv_wechat = view.findViewById(R.id.tv_wechat);
        TextView tv_qq = view.findViewById(R.id.tv_qq);
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tv_report = view.findViewById(R.id.tv_report);
        TextView tvShield = view.findViewById(R.id.tv_shield);
        TextView tv_label = view.findViewById(R.id.tv_label);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tv_jin_friend = view.findViewById(R.id.tv_jin_friend);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });

        if (bean != null) {
            // The link carries contentId from bean.getDyID() and shareUserId from the stored
            // userId, which falls back to 0L when none is saved; it is built once per dialog and
            // reused by every platform button.
            String shareUrl = "http://app.example/share-dynamic/?" +
                    "contentId=" + bean.getDyID() + "&shareUserId=" + SpUtil.getLong("userId", 0L);
            LogUtils.log(shareUrl);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    // The description names the post's author and is used for text, image and
                    // voice shares; video shares use the title as their description instead.
                    String shareDescription = "来自@" + bean.getDyUserName() + "的近近动态";

                    ShareAction shareAction = null;
                    String title = "";

                    // Chooses the media by post type: 1 text, 2 image, 3 video, 4 voice. Types 2
                    // to 4 replace an empty post content with a title naming the author, while
                    // type 1 uses the content directly as the title. Only these four values assign
                    // shareAction.
                    switch (bean.getDyType()) {
                        case 1:
                            //分享文本
                            UMImage image = new UMImage(activity, bean.getDyUserAvatar());//网络图片
                            UMWeb web = new UMWeb(shareUrl);
                            web.setTitle(bean.getDyContent());//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareDescription);//描述

                            shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(web);
                            break;
                        case 2:
                            //分享图片
                            title = bean.getDyContent();
                            if (TextUtils.isEmpty(bean.getDyContent())) {
                                title = bean.getDyUserName() + "发布了一张好玩的照片，大家都在看";
                            }

                            // The first entry's URL becomes the thumbnail only when the list has
                            // entries; otherwise url keeps its initial value.
                            String url = "";
                            if (bean.getUrlList() != null && !bean.getUrlList().isEmpty())
                                url = bean.getUrlList().get(0).getUrl();
                            UMImage imageCover = new UMImage(activity, url);  //网络图片
                            UMWeb web2 = new UMWeb(shareUrl);
                            web2.setTitle(title);//标题
                            web2.setThumb(imageCover);  //缩略图
                            web2.setDescription(shareDescription);//描述

                            shareAction = new ShareAction(activity).withMedia(web2);
                            break;
                        case 3:
                            //分享视频
                            title = bean.getDyContent();
                            if (TextUtils.isEmpty(bean.getDyContent())) {
                                title = bean.getDyUserName() + "发布了一个好玩的视频，大家都在看";
                            }
                            // The WXWORK platform gets a UMWeb link card instead of a UMVideo; the
                            // break inside this if leaves the whole switch, so the UMVideo branch
                            // below is skipped for it.
                            if (v.getId() == R.id.tv_business_wechat) {
                                UMWeb wxWebVideo = new UMWeb(shareUrl);

                                if (bean.getUrlList() != null && bean.getUrlList().get(0) != null &&
                                        bean.getUrlList().get(0).getUrl() != null) {
                                    UrlListBean urlListBean = bean.getUrlList().get(0);
                                    // A non-empty cover is used with a fixed image-processing
                                    // suffix appended to its URL. Without a cover,
                                    // ImageUtils.getVideoThumbnail pulls a frame from the video
                                    // URL and wraps it as a bitmap thumbnail. Example: cover c.jpg
                                    // becomes c.jpg followed by the suffix, while an empty cover
                                    // triggers the frame extraction.
                                    if (!TextUtils.isEmpty(urlListBean.getCover())) {
                                        String videoCoverUrl = urlListBean.getCover()+"?imageView2/1/w/200/h/200/interlace/1";
                                        UMImage videoImage = new UMImage(activity, videoCoverUrl);//网络图片
                                        wxWebVideo.setThumb(videoImage);
                                    } else {
                                        String videoUrl = urlListBean.getUrl();
                                        Bitmap thumbnail = ImageUtils.getVideoThumbnail(videoUrl);
                                        UMImage videoImage = new UMImage(activity, thumbnail);
                                        wxWebVideo.setThumb(videoImage);
                                    }
                                }

                                wxWebVideo.setTitle(title);
                                wxWebVideo.setDescription(title);
                                shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(wxWebVideo);
                                break;
                            }

                            // Other platforms receive a UMVideo whose address is the share link
                            // rather than the raw video URL, with the same thumbnail rules as the
                            // link card above.
                            UMVideo umVideo = new UMVideo(shareUrl);
                            if (bean.getUrlList() != null && bean.getUrlList().get(0) != null &&
                                    bean.getUrlList().get(0).getUrl() != null) {
                                UrlListBean urlListBean =
                                        bean.getUrlList().get(0);
                                if (!TextUtils.isEmpty(urlListBean.getCover())) {
                                    String videoCoverUrl = urlListBean.getCover()+"?imageView2/1/w/200/h/200/interlace/1";
                                    UMImage image4Video = new UMImage(activity, videoCoverUrl);//网络图片
                                    umVideo.setThumb(image4Video);
                                } else {
                                    String videoUrl = urlListBean.getUrl();
                                    Bitmap thumbnail = ImageUtils.getVideoThumbnail(videoUrl);
                                    UMImage image4Video = new UMImage(activity, thumbnail);
                                    umVideo.setThumb(image4Video);
                                }
                            }
                            umVideo.setTitle(title);
                            umVideo.setDescription(title);

                            shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(umVideo);
                            break;
                        case 4:
                            //分享语音
                            title = bean.getDyContent();
                            if (TextUtils.isEmpty(bean.getDyContent())) {
                                title = bean.getDyUserName() + "发布了一个好玩的语音，大家都在听";
                            }
                            UMImage imageVoice = new UMImage(activity, bean.getDyUserAvatar());  //网络图片
                            UMWeb webVoice = new UMWeb(shareUrl);
                            webVoice.setTitle(title);  //标题
                            webVoice.setThumb(imageVoice);  //缩略图
                            webVoice.setDescription(shareDescription);//描述

                            shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(webVoice);
                            break;
                    }

                    // Once the media is chosen, the clicked id sets the platform; share() runs
                    // before dismiss, so the share is launched while the dialog still exists.
                    if (v.getId() == R.id.tv_wechat) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                        alertDialog.dismiss();
                    } else if (v.getId() == R.id.tv_pyq) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        alertDialog.dismiss();
                    } else if (v.getId() == R.id.tv_qq) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                        alertDialog.dismiss();
                    } else if (v.getId() == R.id.tv_business_wechat) {
                        // Only the WXWORK share gets a listener here; it logs the start and any
                        // error message, and ignores result and cancel.
                        shareAction.setPlatform(SHARE_MEDIA.WXWORK).setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                LogUtils.log("shareUM-start");
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                LogUtils.log("shareUM error Message:" + throwable.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).share();
                        alertDialog.dismiss();
                    }

                }
            };

            tv_pyq.setOnClickListener(onClickListener);
            tv_wechat.setOnClickListener(onClickListener);
            tv_qq.setOnClickListener(onClickListener);
            view.findViewById(R.id.tv_business_wechat).setOnClickListener(onClickListener);

            // In-app actions close the sheet first and then pass the post and its list position
            // back, so the caller can update that row.
            tv_jin_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    doListener.onJinFriendClick(bean, position);
                }
            });
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    // Delete passes only the post id and position, unlike report and shield, which
                    // get the whole bean.
                    doListener.onDelClick(bean.getDyID(), position);
                }
            });
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    doListener.onReportClick(bean, position);
                }
            });

            tvShield.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    doListener.onShieldClick(bean, position);
                }
            });
        }

        // Layout depends on whether the post author id equals the stored userId. Own post: delete
        // is shown, while shield and report become INVISIBLE and keep their layout space. Other
        // author: tv_label is shown, delete is removed with GONE, and shield and report are shown.
        // Example: author 42 with stored id 42 gives the own-post layout.
        if (bean.getDyUserID() == SpUtil.getLong("userId", 0L)) {
            //当前用户
            tvDel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDel, View.VISIBLE);
            tvShield.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvShield, View.INVISIBLE);
            tv_report.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tv_report, View.INVISIBLE);
        } else {
            //非当前用户
            tv_label.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_label, View.VISIBLE);
            tvDel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDel, View.GONE);
            tvShield.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvShield, View.VISIBLE);
            tv_report.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_report, View.VISIBLE);
        }

    }

    /**
     * 动态详情分享弹窗
     */
    public static void showDynamicDetailShareDialog(Activity activity, TrendsDetailTopBean bean, View sIv, OnShareClickListener doListener) {

        // Same flow as showDynamicShareDialog, but for a TrendsDetailTopBean on a single-post
        // screen, so every callback reports position 0.
        View view = MyDialog.getOutsideShareView(activity);

        TextView tv_pyq = view.findViewById(R.id.tv_pyq);
        TextView tv_wechat = view.findViewById(R.id.tv_wechat);
        TextView tv_qq = view.findViewById(R.id.tv_qq);
        TextView tvDel = view.findViewById(R.id.tv_del);
        TextView tv_report = view.findViewById(R.id.tv_report);
        TextView tvShield = view.findViewById(R.id.tv_shield);
        LinearLayout llReport = view.findViewById(R.id.ll_report);
        TextView tv_label = view.findViewById(R.id.tv_label);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tv_jin_friend = view.findViewById(R.id.tv_jin_friend);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });

        // The friend callback expects a TrendsListBean, so the detail bean is copied into a new
        // one through loadData first; this listener is attached before the bean null check, unlike
        // the platform buttons.
        tv_jin_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();

                TrendsListBean listBean = new TrendsListBean();
                listBean.loadData(bean);
                doListener.onJinFriendClick(listBean, 0);
            }
        });

        if (bean != null) {
            // Built from getDyId(), the detail bean's accessor, with the stored userId as
            // shareUserId, so both share dialogs produce the same link for the same post.
            String share_url = "http://app.example/share-dynamic/?" +
                    "contentId=" + bean.getDyId() + "&shareUserId=" + SpUtil.getLong("userId", 0L);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);

                    String shareDescription = "来自@" + bean.getDyUserName() + "的近近动态";

                    ShareAction shareAction = null;
                    String title = "";

                    switch (bean.getDyType()) {
                        case 1:
                            //分享文本
                            UMImage image = new UMImage(activity, bean.getDyUserAvatar());//网络图片
                            UMWeb web = new UMWeb(share_url);
                            web.setTitle(bean.getDyContent());//标题
                            web.setThumb(image);  //缩略图
                            web.setDescription(shareDescription);//描述

                            shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(web);
                            break;
                        case 2:
                            //分享图片
                            title = bean.getDyContent();
                            if (TextUtils.isEmpty(bean.getDyContent())) {
                                title = bean.getDyUserName() + "发布了一张好玩的照片，大家都在看";
                            }

                            String url = "";
                            if (bean.getUrlList() != null && !bean.getUrlList().isEmpty())
                                url = bean.getUrlList().get(0).getUrl();
                            UMImage imageCover = new UMImage(activity, url);  //网络图片
                            UMWeb web2 = new UMWeb(share_url);
                            web2.setTitle(title);//标题
                            web2.setThumb(imageCover);  //缩略图
                            web2.setDescription(shareDescription);//描述

                            shareAction = new ShareAction(activity).withMedia(web2);
                            break;
                        case 3:
                            //分享视频
                            title = bean.getDyContent();
                            if (TextUtils.isEmpty(bean.getDyContent())) {
                                title = bean.getDyUserName() + "发布了一个好玩的视频，大家都在看";
                            }
                            // As in the list dialog, WXWORK gets a link card, and the break leaves
                            // the switch before the UMVideo path.
                            if (v.getId() == R.id.tv_business_wechat) {
                                UMWeb wxWebVideo = new UMWeb(share_url);

                                if (bean.getUrlList() != null && bean.getUrlList().get(0) != null &&
                                        bean.getUrlList().get(0).getUrl() != null) {
                                    UrlListBean urlListBean = bean.getUrlList().get(0);

                                    if (!TextUtils.isEmpty(urlListBean.getCover())) {
                                        String videoCoverUrl = urlListBean.getCover()+"?imageView2/1/w/200/h/200/interlace/1";
                                        UMImage videoImage = new UMImage(activity, videoCoverUrl);//网络图片
                                        wxWebVideo.setThumb(videoImage);
                                    } else {
                                        String videoUrl = urlListBean.getUrl();
                                        Bitmap thumbnail = ImageUtils.getVideoThumbnail(videoUrl);
                                        UMImage videoImage = new UMImage(activity, thumbnail);
                                        wxWebVideo.setThumb(videoImage);
                                    }
                                }

                                wxWebVideo.setTitle(title);
                                wxWebVideo.setDescription(title);
                                shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(wxWebVideo);
                                break;
                            }

                            UMVideo umVideo = new UMVideo(share_url);
                            if (bean.getUrlList() != null && bean.getUrlList().get(0) != null &&
                                    bean.getUrlList().get(0).getUrl() != null) {
                                UrlListBean urlListBean =
                                        bean.getUrlList().get(0);
                                if (!TextUtils.isEmpty(urlListBean.getCover())) {
                                    String videoCoverUrl = urlListBean.getCover()+"?imageView2/1/w/200/h/200/interlace/1";
                                    UMImage image4Video = new UMImage(activity, videoCoverUrl);//网络图片
                                    umVideo.setThumb(image4Video);
                                } else {
                                    String videoUrl = urlListBean.getUrl();
                                    Bitmap thumbnail = ImageUtils.getVideoThumbnail(videoUrl);
                                    UMImage image4Video = new UMImage(activity, thumbnail);
                                    umVideo.setThumb(image4Video);
                                }
                            }
                            umVideo.setTitle(title);
                            umVideo.setDescription(title);

                            shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(umVideo);
                            break;
                        case 4:
                            //分享语音
                            title = bean.getDyContent();
                            if (TextUtils.isEmpty(bean.getDyContent())) {
                                title = bean.getDyUserName() + "发布了一个好玩的语音，大家都在听";
                            }
                            UMImage imageVoice = new UMImage(activity, bean.getDyUserAvatar());  //网络图片
                            UMWeb webVoice = new UMWeb(share_url);
                            webVoice.setTitle(title);  //标题
                            webVoice.setThumb(imageVoice);  //缩略图
                            webVoice.setDescription(shareDescription);//描述

                            shareAction = new ShareAction(activity).withText(bean.getDyContent()).withMedia(webVoice);
                            break;
                    }

                    if (v.getId() == R.id.tv_wechat) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                        alertDialog.dismiss();
                    } else if (v.getId() == R.id.tv_pyq) {
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        alertDialog.dismiss();
                    } else if (v.getId() == R.id.tv_qq) {
                        shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                        alertDialog.dismiss();
                    } else if (v.getId() == R.id.tv_business_wechat) {
                        // Unlike the list dialog, the WXWORK share here starts without a callback,
                        // so its outcome is not logged.
                        shareAction.setPlatform(SHARE_MEDIA.WXWORK).share();
                        alertDialog.dismiss();
                    }

                }
            };

            tv_pyq.setOnClickListener(onClickListener);
            tv_wechat.setOnClickListener(onClickListener);
            tv_qq.setOnClickListener(onClickListener);
            view.findViewById(R.id.tv_business_wechat).setOnClickListener(onClickListener);
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    doListener.onDelClick(bean.getDyId(), 0);
                }
            });
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    doListener.onReportClick(bean, 0);
                }
            });

            tvShield.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    alertDialog.dismiss();
                    doListener.onShieldClick(bean, 0);
                }
            });
        }

        // Same ownership rule as the list dialog, compared through getDyUserId().
        if (bean.getDyUserId() == SpUtil.getLong("userId", 0L)) {
            //当前用户
            tvDel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvDel, View.VISIBLE);
            tvShield.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tvShield, View.INVISIBLE);
            tv_report.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(tv_report, View.INVISIBLE);
        } else {
            //非当前用户
            tvDel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvDel, View.GONE);
            tv_label.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_label, View.VISIBLE);

            tvShield.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvShield, View.VISIBLE);
            tv_report.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_report, View.VISIBLE);
        }
    }

    /**
     * 设置外部分享布局
     */
    private static View getOutsideShareView(Activity activity) {
        // Inflates the shared sheet layout, stores a new dialog in the static alertDialog, and
        // shows it before configuring the window. The content view is set after show() because
        // AlertDialog installs its own content when it is first created, which would replace
        // content set earlier. Returns the inflated view so callers can look up and wire its
        // buttons.
        View view = View.inflate(activity, R.layout.user_dialog_share, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();
        // Gravity BOTTOM plus a width equal to the display width makes the dialog span the full
        // width along the bottom edge. Example: a 1080-pixel-wide display gives lp.width 1080.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);

        return view;
    }

    /**
     * 检测更新弹窗
     *
     * @param onUpdateListener 更新响应
     */
    public static void showUpdateDialogCanHide(Context context, VersionUpdateBean bean, final OnUpdateListener onUpdateListener, boolean canHide) {

        // Builds a centred update prompt in a local AlertDialog rather than the static field, so
        // dismissDialog and the other methods' buttons never close it.
        View view = View.inflate(context, R.layout.dialog_update, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        final TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        final View v_line = view.findViewById(R.id.v_line);

        builder.setView(view);
        // This local hides the static field; the click handlers below reach it through
        // finalAlertDialog.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        // Size is a fraction of the display: width is 81 percent of the display width, and height
        // is 60 percent of the display height plus the navigation bar height from LogUtils.
        // Example: width 1080 gives 874, since the int cast drops the fraction of 874.8. Height
        // 1920 with a 120-pixel bar gives 2040 times 0.6, which is 1224.
        int sceneWidth = (int) (d.getWidth() * 0.81);
        int sceneHeight = (int) ((d.getHeight() + LogUtils.getNavigationBarHeight(context)) * 0.6);
        layoutParams.width = sceneWidth;
        layoutParams.height = sceneHeight;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        window.setDimAmount(0.5f);

        // The dialog is made non-cancelable. Cancel and its divider appear only when canHide is
        // true, so without it OK is the only button that closes the dialog.
        alertDialog.setCanceledOnTouchOutside(canHide);
        alertDialog.setCancelable(false);

        if (canHide) {
            tv_cancel.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tv_cancel, View.VISIBLE);
            v_line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(v_line, View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_cancel, View.GONE);
            v_line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(v_line, View.GONE);
        }

        // The title is the update_title format string filled with bean.getMaxVersion().
        tv_title.setText(String.format(context.getResources().getString(R.string.update_title), bean.getMaxVersion()));

        String text = bean.getText();
        StringBuffer stringBuilder = new StringBuffer();
        // Release notes use semicolons as separators, and each piece is re-appended with its
        // semicolon and a line break. Example: "a;b" becomes "a;" and "b;", each on its own line.
        // "a;b;" gives the same, since split drops the trailing empty piece. Text without a
        // semicolon is shown as it is, and empty or null text leaves the message blank.
        if (!TextUtils.isEmpty(text)) {
            if (text.contains(";")) {
                String[] sText = text.split(";");
                for (int i = 0; i < sText.length; i++) {
                    stringBuilder.append(sText[i]);
                    stringBuilder.append(";");
                    stringBuilder.append("\n");
                }
            } else {
                stringBuilder.append(text);
            }
        }

        tv_message.setText(stringBuilder.toString());

        final AlertDialog finalAlertDialog = alertDialog;
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Both buttons dismiss before notifying onUpdateListener, so the listener runs
                // with the prompt already closing.
                if (finalAlertDialog != null)
                    finalAlertDialog.dismiss();
                onUpdateListener.onClickCancel();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (finalAlertDialog != null)
                    finalAlertDialog.dismiss();
                onUpdateListener.onClickOK();
            }
        });

    }

    /**
     * 展示选择操作账号弹窗
     */
    public static void showSelectAccountDialog(FragmentActivity activity, OperateAccountResponse operateAccountResponse) {
        // Centred dialog at 90 percent of the display width and 70 percent of its height. Example:
        // 1080 by 1920 gives 972 by 1344 after integer division.
        View view = View.inflate(activity, R.layout.dialog_select_operate_account, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = d.getWidth() * 9 / 10;
        lp.height = d.getHeight() * 7 / 10;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);
        final TextView tv_man = view.findViewById(R.id.tv_man);
        final TextView tv_women = view.findViewById(R.id.tv_women);
        RecyclerView rv_content = view.findViewById(R.id.rv_content);

        // mDatas starts with the getM() list, matching the initial tv_man tab. The same list
        // instance is kept across calls and refilled, and the adapter is given that instance.
        if (mDatas == null)
            mDatas = new ArrayList<>();
        mDatas.clear();
        mDatas.addAll(operateAccountResponse.getM());
        rv_content.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        SelectOperateAccountAdapter accountAdapter = new SelectOperateAccountAdapter(activity, mDatas);
        rv_content.setAdapter(accountAdapter);
        rv_content.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        // The two tabs swap highlight colours and reload mDatas in place from getM() or getW();
        // notifyDataSetChanged then redraws the rows from the shared list.
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                tv_man.setTextColor(Color.parseColor("#ffffff"));
                tv_women.setTextColor(Color.parseColor("#333333"));
                tv_man.setBackgroundColor(Color.parseColor("#63a1f7"));
                tv_women.setBackgroundColor(Color.parseColor("#ffffff"));
                mDatas.clear();
                mDatas.addAll(operateAccountResponse.getM());
                accountAdapter.notifyDataSetChanged();
            }
        });

        tv_women.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                tv_man.setTextColor(Color.parseColor("#333333"));
                tv_women.setTextColor(Color.parseColor("#ffffff"));
                tv_man.setBackgroundColor(Color.parseColor("#ffffff"));
                tv_women.setBackgroundColor(Color.parseColor("#63a1f7"));
                mDatas.clear();
                mDatas.addAll(operateAccountResponse.getW());
                accountAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 展示推荐好友弹窗
     */
    public static void showFriendDialog(Activity activity, String result, OnMainListener listener) {
        // Top-anchored recommended-friend dialog built non-cancelable, so in this code only the
        // close icon or the add-all button dismiss it; item taps leave it open.
        View view = View.inflate(activity, R.layout.user_friend_dialog, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyleTop);
        dialog.setCancelable(false);
        alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.TopDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Width is 90 percent of the display width; height is left to the window default.
        lp.width = d.getWidth() * 9 / 10;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);
        RecyclerView rv = view.findViewById(R.id.rv);
        TextView tv_add_all = view.findViewById(R.id.tv_add_all);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        // mDataList is filled on the main thread from entries parsed on a worker thread. beans
        // collects the entries not yet requested when add-all runs.
        List<StrangerListBean> mDataList = new ArrayList<>();
        RecommendFriendAdapter adapter = new RecommendFriendAdapter(activity, mDataList);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);

        List<StrangerListBean> beans = new ArrayList<>();

        // Add all closes the dialog, then off the main thread collects entries whose IsSend is
        // false, clears mDist, and sends one request per entry with type all. It passes beans so
        // each success knows the batch size. Example: four entries with one already sent singly
        // give a batch of three, and handler waits for three ids.
        tv_add_all.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        beans.clear();
                        if (mDataList != null) {
                            for (StrangerListBean bean : mDataList) {
                                if (!bean.IsSend) {
                                    beans.add(bean);
                                }
                            }

                            mDist.clear();
                            for (StrangerListBean bean : beans) {
                                addFriendAction(bean, "all", beans);
                            }
                        }
                    }
                }).start();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });

        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty parse result returns before the list is touched, leaving it
                // empty and the add-all button unchanged.
                JsonArray jsonArray = JsonUtil.toJsonArray(result);
                if (jsonArray == null || jsonArray.size() <= 0) {
                    return;
                }

                List<StrangerListBean> parsed = new ArrayList<>();
                for (JsonElement element : jsonArray) {
                    // The size check runs before each add, so at most four entries are kept: sizes
                    // 0, 1, 2 and 3 pass, and the fifth element sees size 4 and stops the loop.
                    if (parsed.size() > 3)
                        break;
                    StrangerListBean bean = JsonUtil.fromJson(element.toString(), StrangerListBean.class);
                    // Each parsed entry starts unsent, so add-all includes it and the adapter can
                    // show it as not yet requested.
                    bean.IsSend = false;
                    parsed.add(bean);
                }
                // UI work is posted to the main thread only while the activity is alive. With an
                // empty list, the add-all button loses its listener and switches to the grey
                // shape.
                if (activity != null && !activity.isDestroyed()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mDataList.clear();
                            mDataList.addAll(parsed);
                            adapter.notifyDataSetChanged();
                            if (mDataList.size() == 0) {
                                tv_add_all.setOnClickListener(null);
                                tv_add_all.setBackground(activity.getDrawable(R.drawable.shape_common_round_app_color_gay_6dp));
                            }
                        }
                    });
                }
            }
        }).start();

        // Tapping one item marks only the entry at position as sent, refreshes the rows, and sends
        // a single request; mDist is cleared first so the report holds just this user.
        adapter.setOnAdapterItemClickListener((bean, position) -> {
            mDist.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                if (i == position) {
                    mDataList.get(position).IsSend = true;
                }
            }
            adapter.notifyDataSetChanged();
            addFriendAction(bean, "single", null);
        });
    }

    /**
     * Sends a NIM friend request with VERIFY_REQUEST and a fixed greeting to listBean.ImId. On
     * success the user id goes to handler: type single uses what 11, and type all uses what 10
     * with arg1 set to the batch size taken from beans. A failure shows a retry toast; an
     * exception is only logged.
     */
    private static void addFriendAction(StrangerListBean listBean, String type, List<StrangerListBean> beans) {
        AddFriendData addFriendData = new AddFriendData(listBean.ImId, VerifyType.VERIFY_REQUEST,
                "请求添加您为好友");

        NIMClient.getService(FriendService.class).addFriend(addFriendData).setCallback(new RequestCallback<Void>() {

            @Override
            public void onSuccess(Void param) {
                Logger.e("发送好友请求成功：");
                // message starts non-null and is only ever given non-null values, so each success
                // takes a fresh pooled Message from obtain() and fills it for this result alone.
                if (message == null) {
                    message = new Message();
                } else {
                    message = Message.obtain();
                }

                switch (type) {
                    case "single":
                        message.what = 11;
                        message.obj = listBean.UserId;
                        break;
                    case "all":
                        message.what = 10;
                        message.obj = listBean.UserId;
                        message.arg1 = beans.size();
                        break;
                }
                // Called directly rather than sent, so the handler's case logic runs at once on
                // the callback's thread.
                handler.handleMessage(message);
            }

            @Override
            public void onFailed(int code) {
                Logger.e("发送好友请求失败(code)：" + code);
                ToastUtil.shortShow(R.string.send_request_make_friend_fail_to_retry);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.e("发送好友请求异常：" + exception.getMessage());
                ToastUtil.shortShow(R.string.send_request_make_friend_fail_to_retry);
            }
        });
    }

    /**
     * Full-width bottom sheet with a message action and Cancel. The action dismisses and then
     * calls listener.action(). Both buttons do nothing if the dialog is no longer showing or the
     * activity is finishing.
     */
    public static void msgDialog(BaseActivity activity, OnMainListener listener) {
        View view = View.inflate(activity, R.layout.user_dialog_msg, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);

        TextView tv_msg = view.findViewById(R.id.tv_message);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        tv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (alertDialog != null && alertDialog.isShowing()) {
                    if (!activity.isFinishing()) {
                        alertDialog.dismiss();
                        listener.action();
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (alertDialog != null && alertDialog.isShowing()) {
                    if (!activity.isFinishing())
                        alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows the share-code text for a team or person; its share button opens the external share
     * sheet carrying that same text. Returns at once when the activity is null or destroyed.
     */
    public static void showClipboardDialog(Activity activity, TeamShareBean bean, OnMainListener mainListener) {

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        View view = View.inflate(activity, R.layout.dialog_copy_code, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        // What appears is the view set through setContentView after show(), not the layout passed
        // to setView, so the widgets found in view are the visible ones.
        alertDialog.setView(activity.getLayoutInflater().inflate(R.layout.dialog_copy_code, null));
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Width is 90 percent of the display width, and height is three fifths of the width rather
        // than of the height. Example: 1080 wide gives 972 by 648.
        lp.width = d.getWidth() * 9 / 10;
        lp.height = d.getWidth() * 3 / 5;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);

        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvGoShare = view.findViewById(R.id.tv_go_share);

        // The share id is Base64-encoded with DEFAULT flags, which ends the output with a line
        // break, and trim removes it. Type 11 wraps the code in JINTeam markers and type 12 in
        // JINPerson markers. The text embedding it with the stored userNickName is written back
        // into bean, so the later share sheet sends the same text. Other types keep the bean's
        // existing text.
        String shareTeamBase64Id = new String(Base64.encode(bean.getShareId().getBytes(), Base64.DEFAULT)).trim();
        String baseShareId = "";
        switch (bean.getShareType()) {
            case "11":
                baseShareId = "JINTeam" + shareTeamBase64Id + "JINTeam";
                bean.setTextContent("嗨~我是『" + SpUtil.getString("userNickName") + "』，我们都在【近近】群里，就差你了！长按并【复制】这段话(" + baseShareId + ")，打开近近直接加入群聊。");
                break;
            case "12":
                baseShareId = "JINPerson" + shareTeamBase64Id + "JINPerson";
                bean.setTextContent("嗨~我是『" + SpUtil.getString("userNickName") + "』，我们都在【近近】App里，就差你了！长按并【复制】这段话(" + baseShareId + ")，打开近近和我畅聊吧。");
                break;
            default:
                break;
        }

        tvContent.setText(bean.getTextContent());
        LogUtils.log(bean.getTextContent());

        tvGoShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // This dialog is dismissed first because showShareTeamDialog replaces the static
                // alertDialog. The activity is checked again since the click can arrive after it
                // was destroyed.
                dismissDialog();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }

                // All four platform callbacks run mainListener.action() when a listener was given; the
                // in-app callbacks stay empty because the team share sheet hides those entries.
                showShareTeamDialog(activity, bean, new OnShareClickListener() {
                    @Override
                    public void onWXCircleClick(int position) {
                        if (mainListener != null) mainListener.action();
                    }

                    @Override
                    public void onWXFriendClick(int position) {
                        if (mainListener != null) mainListener.action();
                    }

                    @Override
                    public void onQQFriendClick(int position) {
                        if (mainListener != null) mainListener.action();
                    }

                    @Override
                    public void onWXWorkClick(int position) {
                        if (mainListener != null) mainListener.action();
                    }

                    @Override
                    public void onDelClick(int dyId, int position) {

                    }

                    @Override
                    public void onReportClick(Object bean, int position) {

                    }

                    @Override
                    public void onShieldClick(Object bean, int position) {

                    }

                    @Override
                    public void onJinFriendClick(TrendsListBean bean, int position) {

                    }

                    @Override
                    public void onJinFriendClick(TeamShareBean bean) {

                    }
                });
            }
        });


    }

    /**
     * Closes only the dialog held in the static field, so it never reaches the update prompt.
     */
    public static void dismissDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Bottom sheet whose single action is labelled to unbind when bind is true and to bind
     * otherwise. The click hands the view and bind to myOnClick before dismissing.
     */
    public static void showActionDialog(Activity activity, boolean bind, AuthActivity.OnClickListener myOnClick) {
        View view = View.inflate(activity, R.layout.dialog_action_list, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.setView(activity.getLayoutInflater().inflate(R.layout.dialog_action_list, null));
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);

        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = d.getWidth();
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);

        TextView tvActionBind = view.findViewById(R.id.tv_action_bind);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        if (bind) {
            tvActionBind.setText("去解绑");
        } else {
            tvActionBind.setText("去绑定");
        }

        tvActionBind.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                myOnClick.onClick(view, bind);
                alertDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
            }
        });
    }

    /**
     * In-app share confirmation. It shows the recipient and a preview, then on Send posts a NIM
     * custom message plus an optional text message. shareType 10 parses dynamicBeanJson as a post
     * and sends a trend attachment; 11 and 12 parse it as a TeamShareBean and send a card. The
     * recipient comes from recent when given, otherwise from mListContact and mListName, with a
     * new team created when several contacts are chosen.
     */
    public static void sendCustomMsgDialog(Activity activity, ArrayList<String> mListContact, ArrayList<String> mListName,
                                           RecentContact recent, String shareType, String dynamicBeanJson) {

        View view = MyDialog.getInsideShareView(activity);

        HeadImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvContent = view.findViewById(R.id.tv_content);
        EditText etLeaveMessage = view.findViewById(R.id.et_leave_message);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvSend = view.findViewById(R.id.tv_send);

        // The dialog is already showing here; this return and the default case below exit before
        // any button is wired.
        if (TextUtils.isEmpty(shareType)) {
            return;
        }

        TrendsListBean trendsListBean = null;
        TeamShareBean shareBeanData = null;
        String contact = "";
        switch (shareType) {
            case "10":
                trendsListBean = JsonUtil.fromJson(dynamicBeanJson, TrendsListBean.class);
                // For a post, the preview and the custom message text are the link marker plus the
                // post content, or a fixed greeting when the content is empty.
                if (!TextUtils.isEmpty(trendsListBean.getDyContent())) {
                    contact = "『链接』" + trendsListBean.getDyContent();
                } else {
                    contact = "『链接』嗨，我发现了一条超赞的动态！";
                }

                tvContent.setText(contact);
                break;
            case "11":
            case "12":
                tvContent.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(tvContent, View.GONE);
                // Cards hide the preview and use a fixed label as the custom message text.
                contact = "卡片";
                shareBeanData = JsonUtil.fromJson(dynamicBeanJson, TeamShareBean.class);
                break;
            default:
                return;
        }

        etLeaveMessage.requestFocus();

        if (recent != null) {
            // P2P: the avatar comes from the contact account, and the name from UserInfoHelper,
            // falling back to the recent contact's sender nick. Team: the team is looked up and
            // stored in the static team field, which the team send methods read.
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                ivHead.loadBuddyAvatar(recent.getContactId());
                String friendNick = UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType());
                if (!TextUtils.isEmpty(friendNick)) {
                    tvName.setText(friendNick);
                } else {
                    tvName.setText(recent.getFromNick());
                }
            } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                ivHead.loadTeamIconByTeam(team);
                tvName.setText(team.getName());
            }
        } else {
            // Without a recent contact, a single selected contact becomes a direct chat. Several
            // contacts cause an advanced team to be created asynchronously, and the header fills
            // in only when creation succeeds.
            if (mListContact.size() == 1) {
                ivHead.loadBuddyAvatar(mListContact.get(0));
                tvName.setText(mListName.get(0));
            } else {
                team = null;
                TeamCreateHelper.shareCreateAdvancedTeam(activity, mListContact, new OnCreateListener() {
                    @Override
                    public void success(CreateTeamResult result) {
                        team = result.getTeam();
                        ivHead.loadTeamIconByTeam(team);
                        tvName.setText(team.getName());
                    }

                    @Override
                    public void fail(int code, String msg) {
                        ToastUtil.shortShow("创建群失败");
                    }
                });
            }
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                alertDialog.dismiss();
            }
        });

        // Effectively final copies, so the anonymous listener can capture values assigned inside
        // the switch.
        TrendsListBean finalTrendsListBean = trendsListBean;
        String finalContact = contact;
        TeamShareBean finalShareBeanData = shareBeanData;
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Send closes the dialog and finishes the hosting activity before sending; the
                // send methods open the chat through the application instance, so they do not need
                // this activity.
                alertDialog.dismiss();
                activity.finish();
                String leaveMessage = etLeaveMessage.getText().toString().trim();
                LogUtils.log("etLeaveMessage==" + leaveMessage);
                // A null finalTrendsListBean means a card share (types 11 and 12); otherwise it is
                // a post share. With several contacts, team is still null until creation succeeds,
                // and a failure toast is shown instead of sending.
                if (recent != null) {
                    if (finalTrendsListBean == null) {
                        if (recent.getSessionType() == SessionTypeEnum.P2P) {
                            sendMessageP2PCard(recent.getContactId(), finalContact, leaveMessage, finalShareBeanData);
                        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                            sendMessageTeamCard(finalContact, leaveMessage, finalShareBeanData);
                        }
                    } else {
                        if (recent.getSessionType() == SessionTypeEnum.P2P) {
                            sendMessageP2P(recent.getContactId(), finalContact, leaveMessage, finalTrendsListBean);
                        } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                            sendMessageTeam(finalContact, leaveMessage, finalTrendsListBean);
                        }
                    }
                } else {
                    if (finalTrendsListBean == null) {
                        if (mListContact.size() == 1) {
                            sendMessageP2PCard(mListContact.get(0), finalContact, leaveMessage, finalShareBeanData);
                        } else {
                            if (team == null) {
                                ToastUtil.shortShow("创建群失败");
                            } else {
                                sendMessageTeamCard(finalContact, leaveMessage, finalShareBeanData);
                            }
                        }
                    } else {
                        if (mListContact.size() == 1) {
                            sendMessageP2P(mListContact.get(0), finalContact, leaveMessage, finalTrendsListBean);
                        } else {
                            if (team == null) {
                                ToastUtil.shortShow("创建群失败");
                            } else {
                                sendMessageTeam(finalContact, leaveMessage, finalTrendsListBean);
                            }
                        }
                    }
                }

            }
        });


    }

    /**
     * 获取内部分享布局
     */
    private static View getInsideShareView(Activity activity) {

        // Centred dialog at 90 percent of the display width, shown before its content view is set,
        // like the other sheets; returns the inflated view for the caller to wire.
        View view = View.inflate(activity, R.layout.dialog_send_msg, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.setView(activity.getLayoutInflater().inflate(R.layout.dialog_send_msg, null));
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        lp.width = d.getWidth() * 9 / 10;
        alertDialog.getWindow().setAttributes(lp);
        alertDialog.getWindow().setContentView(view);

        return view;

    }

    /**
     * Copies post fields into a trend attachment, giving empty content a fixed title and body.
     * Thumbnail URL: a first media of type 2 uses its URL; type 3 uses its cover, or the avatar
     * when the cover is empty; any other type, or no media, uses the author's avatar. Example: a
     * video entry with cover c.jpg gives url c.jpg.
     */
    @NotNull
    private static ShareTrendAttachment getShareTrendAttachment(TrendsListBean bean) {
        ShareTrendAttachment shareTrendAttachment = new ShareTrendAttachment();

        shareTrendAttachment.setDyId(bean.getDyID());
        shareTrendAttachment.setDyNikeName(bean.getDyUserName());
        shareTrendAttachment.setDyUserId(bean.getDyUserID());
        shareTrendAttachment.setImId(bean.getImId());
        if (!TextUtils.isEmpty(bean.getDyContent())) {
            shareTrendAttachment.setDyContent(bean.getDyContent());
            shareTrendAttachment.setDyTitle(bean.getDyContent());
        } else {
            shareTrendAttachment.setDyTitle("嗨，我发现了一条超赞的动态！");
            shareTrendAttachment.setDyContent("真的超赞哦！");
        }
        if (bean.getUrlList() != null && bean.getUrlList().size() > 0
                && bean.getUrlList().get(0) != null) {
            UrlListBean urlListBean = bean.getUrlList().get(0);
            if (urlListBean.getType() == 2) {
                shareTrendAttachment.setUrl(urlListBean.getUrl());
            } else if (urlListBean.getType() == 3) {
                if (!TextUtils.isEmpty(urlListBean.getCover())) {
                    shareTrendAttachment.setUrl(urlListBean.getCover());
                } else {
                    shareTrendAttachment.setUrl(bean.getDyUserAvatar());
                }
            } else {
                shareTrendAttachment.setUrl(bean.getDyUserAvatar());
            }
        } else {
            shareTrendAttachment.setUrl(bean.getDyUserAvatar());
        }
        return shareTrendAttachment;
    }

    /**
     * Copies the TeamShareBean fields one to one into a card attachment, with no defaults applied
     * for missing values.
     */
    @NotNull
    private static ShareCardAttachment getShareCardAttachment(TeamShareBean bean) {
        ShareCardAttachment shareTrendAttachment = new ShareCardAttachment();
        shareTrendAttachment.setShareId(bean.getShareId());
        shareTrendAttachment.setShareHeadUrl(bean.getShareHeadUrl());
        shareTrendAttachment.setShareName(bean.getShareName());
        shareTrendAttachment.setShareType(bean.getShareType());
        shareTrendAttachment.setUserId(bean.getUserId());
        shareTrendAttachment.setUserNo(bean.getUserNo());
        return shareTrendAttachment;
    }

    /**
     * Returns silently when bean is null. Otherwise it sends the custom trend message and, when
     * the leave message is non-empty after the caller's trim, a second plain text message. Both
     * are marked success before sending with resend false. It then toasts and opens the P2P chat
     * through the application instance.
     */
    private static void sendMessageP2P(String contactId, String contact, String leaveMessage, TrendsListBean bean) {
        if (bean == null)
            return;
        ShareTrendAttachment shareTrendAttachment =
                getShareTrendAttachment(bean);
        IMMessage textMessage = MessageBuilder.createCustomMessage(contactId,
                SessionTypeEnum.P2P, contact, shareTrendAttachment);
        textMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
        if (!TextUtils.isEmpty(leaveMessage)) {
            IMMessage textMessageLeave = MessageBuilder.createTextMessage(contactId,
                    SessionTypeEnum.P2P, leaveMessage);
            textMessageLeave.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).sendMessage(textMessageLeave, false);
        }
        ToastUtil.shortShow("分享成功");
        // go to p2p session
        SessionHelper.startP2PSession(JinjinApp.getInstance(), contactId);

    }

    /**
     * Card counterpart of sendMessageP2P; it has no null check, so bean must be non-null when
     * getShareCardAttachment reads it.
     */
    private static void sendMessageP2PCard(String contactId, String contact, String leaveMessage, TeamShareBean bean) {
        ShareCardAttachment shareCardAttachment = getShareCardAttachment(bean);
        IMMessage textMessage = MessageBuilder.createCustomMessage(contactId,
                SessionTypeEnum.P2P, contact, shareCardAttachment);
        textMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
        if (!TextUtils.isEmpty(leaveMessage)) {
            IMMessage textMessageLeave = MessageBuilder.createTextMessage(contactId,
                    SessionTypeEnum.P2P, leaveMessage);
            textMessageLeave.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).sendMessage(textMessageLeave, false);
        }
        ToastUtil.shortShow("分享成功");
        // go to p2p session
        SessionHelper.startP2PSession(JinjinApp.getInstance(), contactId);
    }

    /**
     * Team counterpart of sendMessageP2P; it reads the static team, which sendCustomMsgDialog must
     * have set before Send.
     */
    private static void sendMessageTeam(String contact, String leaveMessage, TrendsListBean bean) {
        if (bean == null)
            return;
        ShareTrendAttachment shareTrendAttachment =
                getShareTrendAttachment(bean);
        IMMessage textMessage = MessageBuilder.createCustomMessage(team.getId(),
                SessionTypeEnum.Team, contact, shareTrendAttachment);
        textMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
        if (!TextUtils.isEmpty(leaveMessage)) {
            IMMessage textMessageLeave = MessageBuilder.createTextMessage(team.getId(),
                    SessionTypeEnum.Team, leaveMessage);
            textMessageLeave.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).sendMessage(textMessageLeave, false);
        }
        ToastUtil.shortShow("分享成功");
        // go to team session
        SessionHelper.startTeamSession(JinjinApp.getInstance(), team.getId());
    }

    /**
     * Team card counterpart; it relies on the static team in the same way.
     */
    private static void sendMessageTeamCard(String contact, String leaveMessage, TeamShareBean bean) {
        ShareCardAttachment shareCardAttachment = getShareCardAttachment(bean);
        IMMessage textMessage = MessageBuilder.createCustomMessage(team.getId(),
                SessionTypeEnum.Team, contact, shareCardAttachment);
        textMessage.setStatus(MsgStatusEnum.success);
        NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
        if (!TextUtils.isEmpty(leaveMessage)) {
            IMMessage textMessageLeave = MessageBuilder.createTextMessage(team.getId(),
                    SessionTypeEnum.Team, leaveMessage);
            textMessageLeave.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).sendMessage(textMessageLeave, false);
        }
        ToastUtil.shortShow("分享成功");
        // go to team session
        SessionHelper.startTeamSession(JinjinApp.getInstance(), team.getId());
    }

    /**
     * Reports the accepted friend ids to the server. The body is an AddFriendBean whose FriIds is
     * mDist itself, with FromType 1, serialized to JSON. The params add the stored token and
     * userId, plus a signature over the params' timestamp and that JSON. Success and failure
     * responses are only logged.
     */
    private static void sendService() {
        AddFriendBean addFriendBean = new AddFriendBean();
        addFriendBean.FriIds = mDist;
        addFriendBean.FromType = 1;
        String json = JsonUtil.toJson(addFriendBean);
        BaseParams baseParams = BaseParams.createBasicParams();
        baseParams.setToken(SpUtil.getString("userToken", ""));
        baseParams.setUid(SpUtil.getLong("userId", 0L));
        baseParams.setData(json);
        // The sign covers the same json string placed in data, so data must not change after this
        // step.
        baseParams.setSign(JinjinUtil.getSign(baseParams.getTimeStamp(), json));
        NetworkHelper.getInstance().postAsync("https://app.example/api/JJ_UserRelation/AddFriends",
                JsonUtil.toJson(baseParams), new NetworkCallback() {
                    @Override
                    public void onFail(String result) {
                        LogUtils.log(result);
                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.log(result);

                    }
                });
    }

    /**
     * Cancelable dialog whose WebView loads a fixed page. Cancel reports notAgree and Agree
     * reports agree, each after dismissing. No window size is set, so the style's default applies.
     */
    public static void showUserAuthDialog(Context context, OnMainListener listener) {
        View view = View.inflate(context, R.layout.user_limit_dialog, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.AlertDialogStyle);
        dialog.setCancelable(true);
        alertDialog = dialog.create();
        alertDialog.show();
        VdsAgent.showDialog((Dialog) alertDialog);
        alertDialog.getWindow().setContentView(view);

        WebView webView = view.findViewById(R.id.webView);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        webView.loadUrl("http://app.example/ysxy");
        // VdsAgent.loadUrl mirrors the load for the analytics SDK, as the click and visibility
        // hooks do elsewhere.
        VdsAgent.loadUrl(webView, "http://app.example/ysxy");

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
                listener.notAgree();
            }
        });

        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                alertDialog.dismiss();
                listener.agree();
            }
        });
    }

}
