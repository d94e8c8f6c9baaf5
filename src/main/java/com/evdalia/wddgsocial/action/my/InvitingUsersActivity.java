/*
 * Builds an invite screen for the user passed in the launch intent, showing avatar, nickname, the
 * user number as invite code, a QR image and invite counts fetched from the server. The user can
 * copy the number to the clipboard or share to WeChat moments or friends. Sharing draws the
 * ll_share_info layout into a bitmap, writes it as a JPEG in a cache folder, decodes it again and
 * hands it to the Umeng ShareAction. The share dialog and the dialog from showNoMessageDialog are
 * closed by the shareListener callbacks and again in onResume. The activity must be opened with a
 * "bean" extra, which start supplies.
 */
package com.evdalia.wddgsocial.action.my;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.common.app.base.commonutils.Utils;
import com.common.app.base.util.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.response.user.InviteCountBean;
import com.evdalia.baselib.entity.response.user.SearchUserInfoBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.widget.MyDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitingUsersActivity extends BaseActivity {

    private RoundedImageView riv_portrait;

    private TextView tv_user;

    private TextView tv_invitation_code;

    private ImageView iv_zxing;

    private TextView tv_my_code;

    private TextView tv_copy_code;

    private TextView tv_benefit;

    private TextView tv_share;

    private WdToolBar wdToolBar;

    private LinearLayout ll_share_info;

    private TextView tvCount;

    /**
     * The bottom share dialog built by showShareDialog; each call replaces it with a new one, and
     * every dismiss first checks that it exists, is showing and the activity is not finishing.
     */
    private AlertDialog alertDialog;

    /**
     * User taken from the "bean" extra; supplies the avatar, the nickname and the iuserno number
     * that is shown as the invite code and copied to the clipboard.
     */
    private UserInfoBean mUserInfoBean;

    private ClipData mClipData;

    private ClipboardManager mClipboardManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // When the extra is absent this is null and the activity finishes before any layout is
        // set, so none of the views below are ever looked up.
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("bean");
        if (mUserInfoBean == null) {
            finish();
        } else {
            setContentView(R.layout.activity_inviting_users);
            setStatusWhite();
            // initView must run before initData, because initData writes into the views that
            // initView looks up.
            initView();
            initData();
        }
    }

    private void initView() {
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("邀请好友注册近近");
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        riv_portrait = findViewById(R.id.riv_portrait);
        tv_user = findViewById(R.id.tv_user);
        tv_invitation_code = findViewById(R.id.tv_invitation_code);
        iv_zxing = findViewById(R.id.iv_zxing);
        tv_my_code = findViewById(R.id.tv_my_code);
        tv_copy_code = findViewById(R.id.tv_copy_code);
        tv_benefit = findViewById(R.id.tv_benefit);
        tv_share = findViewById(R.id.tv_share);
        ll_share_info = findViewById(R.id.ll_share_info);
        tvCount = findViewById(R.id.tv_count);
    }

    /**
     * Fills every view and wires the click handlers; the clipboard manager is fetched first so a
     * later copy tap can use it, and the invite count request is started before the images load.
     */
    private void initData() {
        initClipboard();
        getCount();
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.touxiang_icon)
                .error(R.drawable.touxiang_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The QR image comes from the cached logged-in user, not from mUserInfoBean; an empty
        // vqrcode leaves iv_zxing untouched, and only a missing cached user or userinfo triggers
        // the server lookup.
        if (UserHelper.getInstance(this).getUserBean()!=null&&UserHelper.getInstance(this).getUserBean().getUserinfo()!=null){
            String vqrcode = UserHelper.getInstance(this).getUserBean().getUserinfo().getVqrcode();
            if (!TextUtils.isEmpty(vqrcode)){
                Glide.with(this).load(vqrcode).apply(requestOptions).into(iv_zxing);
            }
        }else{
            // The current user id is passed as both arguments; an error is shown as a toast, and
            // the QR view keeps its layout content.
            JinJinModelSet.getInstance().getUserModelSet().searchUserInfo(UserHelper.getInstance(Utils.context).getUserId(), UserHelper.getInstance(Utils.context).getUserId()).subscribe(new BaseSubscriber<SearchUserInfoBean>() {
                @Override
                public void onNextStep(SearchUserInfoBean searchUserInfoBean) {

                    Glide.with(InvitingUsersActivity.this).load(searchUserInfoBean.getUsUserinfo().getVqrcode()).apply(requestOptions).into(iv_zxing);
                }

                @Override
                public void onErrorStep(String errorMsg) {
                    ToastUtil.showToast(InvitingUsersActivity.this, errorMsg);
                }
            });
        }

        Glide.with(this).load(mUserInfoBean.getVuseravatar()).apply(requestOptions).into(riv_portrait);
        // Each string resource is a String.format template; for example iuserno 1024 becomes
        // "1024" in the template, and the result is parsed as HTML so markup in the template
        // styles the text.
        String user = getResources().getString(R.string.share2users);
        user=String.format(user,mUserInfoBean.getVusernickname());
        tv_user.setText(Html.fromHtml(user));

        String code = getResources().getString(R.string.invitation_code);
        code=String.format(code,String.valueOf(mUserInfoBean.getIuserno()));
        tv_invitation_code.setText(Html.fromHtml(code));

        String my_code = getResources().getString(R.string.my_invitation_code);
        my_code=String.format(my_code,String.valueOf(mUserInfoBean.getIuserno()));
        tv_my_code.setText(Html.fromHtml(my_code));

        //给TextView添加下划线
        tv_benefit.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );


        tv_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clipboard();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });

        tv_benefit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.showCodeBenefit(InvitingUsersActivity.this);
            }
        });
    }
    /**
     * Creates a new dialog on every tap, shows it, then resizes its window to the full display
     * width and a height of 200dp converted to pixels, pinned to the bottom with a transparent
     * background and no dimming.
     */
    private void showShareDialog() {
        View view = View.inflate(this, R.layout.dialog_share, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv_wx_circle =  view.findViewById(R.id.tv_wx_circle);
        TextView tv_wx_friend = view.findViewById(R.id.tv_wx_friend);
        TextView tv_cancel =  view.findViewById(R.id.tv_cancel);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        WindowManager wm = this.getWindowManager();
        Display d = wm.getDefaultDisplay();
        params.width = d.getWidth();
        params.height = PixelUtil.dp2px(this, 200);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(params);
        window.setDimAmount(0);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                    alertDialog.dismiss();
                }
            }
        });

        // 分享到朋友圈
        tv_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three steps run on the main thread in this order: the wait dialog appears,
                // the layout is drawn to a bitmap, written to disk, and the file path is passed to
                // shareImageNet.
                showNoMessageDialog();
                String path = saveBitmap2File(createViewBitmap(ll_share_info));
                shareImageNet(path, SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
            }
        });
        //分享给微信好友
        tv_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoMessageDialog();
                String path = saveBitmap2File(createViewBitmap(ll_share_info));
                shareImageNet(path, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
            }
        });
    }


    //保存bitmap到本地
    private String saveBitmap2File(Bitmap zxingBitmap) {
        String dirPath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dirPath = Utils.context.getExternalCacheDir().getPath() + File.separator + "zxing" + File.separator;
        } else {
            dirPath = Utils.context.getCacheDir().getPath() + File.separator + "zxing" + File.separator;
        }
        File appDir = new File(dirPath);
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = "JinJin_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            zxingBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file.getPath();
    }

    /**
     * Draws the view at its current laid-out size; a view with zero width or height makes
     * Bitmap.createBitmap throw, so this is only called after the screen is displayed.
     */
    private Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        dismissNoMessageDialog();
        if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
            alertDialog.dismiss();
        }
    }



    // 分享本地图片文件
    public void shareImageNet(String imageurl, SHARE_MEDIA plateform) {
        UMImage image = new UMImage(InvitingUsersActivity.this, BitmapFactory.decodeFile(imageurl));
        UMImage thumb = new UMImage(InvitingUsersActivity.this, BitmapFactory.decodeFile(imageurl));
        image.setThumb(thumb);
        new ShareAction(InvitingUsersActivity.this)
                .withMedia(image)
                .setPlatform(plateform)
                .setCallback(shareListener).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so the share result can reach shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onStart shows the wait dialog; success, failure and cancel each show a toast, hide the wait
     * dialog and close the share dialog.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showNoMessageDialog();
        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(InvitingUsersActivity.this, "成功了", Toast.LENGTH_LONG).show();
            dismissNoMessageDialog();
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            dismissNoMessageDialog();
            Toast.makeText(InvitingUsersActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            dismissNoMessageDialog();
            Toast.makeText(InvitingUsersActivity.this, "取消了", Toast.LENGTH_LONG).show();
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }
        }
    };

    private void initClipboard() {
        // 创建一个 ClipboardManager 对象
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    // 把用户编号复制到剪贴板
    private void clipboard() {
        // Concatenation turns the numeric user number into the plain text that is copied.
        String copyContent="" + mUserInfoBean.getIuserno();
        // 把要复制的内容封装成一个 ClipData 类，第一个函数是 label，显示在剪贴板面板上。第二是要添加到剪贴板的数据
        mClipData = ClipData.newPlainText("Simple test", copyContent);
        // 将 ClipData 内容放到系统剪贴板里
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtil.showToast(this, "复制成功");
    }


    /**
     * Requests counts for the cached logged-in user's iuserno; on success the template gets the
     * total and today's counts, for example 12 and 3 as "12" and "3", and tvCount is made visible,
     * while an error leaves it as laid out.
     */
    private void getCount() {
        if (UserHelper.getInstance(this).getUserBean()==null||UserHelper.getInstance(this).getUserBean().getUserinfo()==null){
            return;
        }
        JinJinModelSet.getInstance().getUserModelSet().getinvcount(""+UserHelper.getInstance(this).getUserBean().getUserinfo().getIuserno()).subscribe(new BaseSubscriber<InviteCountBean>() {
            @Override
            public void onNextStep(InviteCountBean inviteCountBean) {
                String tv = getResources().getString(R.string.invitation_count);
                tv = String.format(tv,""+inviteCountBean.getTotalcount(),""+inviteCountBean.getTodaycount());
                tvCount.setText(Html.fromHtml(tv));
                tvCount.setVisibility(View.VISIBLE);
            }

            @Override
            public void onErrorStep(String errorMsg) {

            }
        });
    }

    public void goBack(View view) {
        finish();
    }


    /**
     * Puts the user in the "bean" extra that onCreate reads back; without it the activity finishes
     * immediately.
     */
    public static void start(Context context, UserInfoBean userInfoBean) {
        Intent intent = new Intent();
        intent.setClass(context, InvitingUsersActivity.class);
        intent.putExtra("bean", userInfoBean);
        context.startActivity(intent);
    }
}
