/*
 * Shows a QR-code card made of the passed-in user's avatar, nickname and gender icon plus a QR
 * image, and lets the user share a snapshot of that card to WeChat Moments or a WeChat friend
 * through Umeng. start() puts a UserInfoBean into the intent, and onCreate either finishes or
 * binds and fills the views. The share button opens a bottom dialog. Each target renders
 * ll_share_info to a bitmap, writes it as a JPEG in the cache, decodes it back and hands it to
 * ShareAction with shareListener. onResume, the listener callbacks and onActivityResult close the
 * dialogs and route share results back.
 */
package com.evdalia.wddgsocial.action.my;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.evdalia.baselib.base.BaseActivity;
import com.evdalia.baselib.entity.response.user.SearchUserInfoBean;
import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.baselib.mutimodel.JinJinModelSet;
import com.evdalia.baselib.network.BaseSubscriber;
import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.widget.WdToolBar;
import com.evdalia.wddgsocial.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyZxingActivity extends BaseActivity {

    private RoundedImageView riv_portrait;
    private TextView tv_name;
    private ImageView iv_sex, iv_alert;
    private TextView tv_share;
    private LinearLayout ll_share_info;
    private UserInfoBean mUserInfoBean;
    private WdToolBar wdToolBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key "bean" must match the one used in start(). Without it the activity finishes
        // before setContentView, so no view fields are ever bound.
        mUserInfoBean = (UserInfoBean) getIntent().getSerializableExtra("bean");
        if (mUserInfoBean == null) {
            finish();
        } else {
            setContentView(R.layout.activity_my_zxing);
            setStatusWhite();
            initView();
            initData();
        }
    }

    private void initView() {
        riv_portrait = findViewById(R.id.riv_portrait);
        tv_name = findViewById(R.id.tv_name);
        iv_sex = findViewById(R.id.iv_sex);
        iv_alert = findViewById(R.id.iv_alert);
        tv_share = findViewById(R.id.tv_share);
        ll_share_info = findViewById(R.id.ll_share_info);
        wdToolBar = findViewById(R.id.tb_nim_pp);
        wdToolBar.setMyTitleContent("我的二维码");
        wdToolBar.getmLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    private void initData() {
        RequestOptions defaultOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.touxiang_icon)
                .error(R.drawable.touxiang_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The QR URL comes from the cached login info when that exists. If the cached vqrcode is
        // empty, nothing is loaded and no network request is made either. Only a missing cached
        // user or userinfo triggers searchUserInfo, which receives the current user id for both
        // arguments.
        if (UserHelper.getInstance(this).getUserBean() != null && UserHelper.getInstance(this).getUserBean().getUserinfo() != null) {
            String vqrcode = UserHelper.getInstance(this).getUserBean().getUserinfo().getVqrcode();
            if (!TextUtils.isEmpty(vqrcode)) {
                Glide.with(this)
                        .load(vqrcode)
                        .apply(defaultOptions)
                        .into(iv_alert);
            }
        } else {
            JinJinModelSet.getInstance().getUserModelSet()
                    .searchUserInfo(UserHelper.getInstance(Utils.context).getUserId(),
                            UserHelper.getInstance(Utils.context).getUserId()).subscribe(new BaseSubscriber<SearchUserInfoBean>() {
                @Override
                public void onNextStep(SearchUserInfoBean searchUserInfoBean) {
                    // Runs when the response arrives and reuses defaultOptions, so the avatar
                    // drawable stays as placeholder until the QR image loads.
                    Glide.with(MyZxingActivity.this)
                            .load(searchUserInfoBean.getUsUserinfo().getVqrcode())
                            .apply(defaultOptions)
                            .into(iv_alert);
                }

                // Failures are reported with a toast, and iv_alert keeps showing the placeholder.
                @Override
                public void onErrorStep(String msg) {
                    Toast.makeText(MyZxingActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            });

        }
        // The avatar, nickname and gender come from the intent's bean, not from UserHelper, so the
        // card can mix two sources.
        Glide.with(this)
                .load(mUserInfoBean.getVuseravatar())
                .apply(defaultOptions)
                .into(riv_portrait);
        tv_name.setText(mUserInfoBean.getVusernickname());
        // Gender 0 shows sex_w and 1 shows sex_m. Any other value, such as 2, hides the icon with
        // GONE so it takes no space.
        if (mUserInfoBean.getIgender() == 0) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.drawable.sex_w);
        } else if (mUserInfoBean.getIgender() == 1) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.drawable.sex_m);
        } else {
            iv_sex.setVisibility(View.GONE);
        }
    }

    /**
     * Public with a single View parameter, the signature an XML android:onClick handler needs.
     */
    public void goBack(View view) {
        finish();
    }

    private void showShareDialog() {

        View diaView = View.inflate(this, R.layout.dialog_share, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView tv_wx_circle = diaView.findViewById(R.id.tv_wx_circle);//微信朋友圈
        TextView tv_wx_friend = diaView.findViewById(R.id.tv_wx_friend);//微信好友
        TextView tv_cancel = diaView.findViewById(R.id.tv_cancel);//取消
        builder.setView(diaView);
        // Kept in a field so the cancel button, onResume and every shareListener callback can
        // dismiss the same dialog.
        alertDialog = builder.create();
        alertDialog.show();
        // The window is adjusted after show() and made into a bottom sheet: full display width,
        // 200 dp high, transparent background, no dimming, and the BottomDialog animation.
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attr = window.getAttributes();
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        attr.width = d.getWidth();
        attr.height = PixelUtil.dp2px(MyZxingActivity.this, 200);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(attr);
        window.setDimAmount(0f);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isFinishing check avoids dismissing against an activity that is already
                // being torn down.
                if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                    alertDialog.dismiss();
                }
            }
        });
        tv_wx_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog appears first. The snapshot, file write and decode then run
                // synchronously on the UI thread before ShareAction is called.
                showNoMessageDialog();
                Bitmap bitmap = createViewBitmap(ll_share_info);
                String s = saveBitmap2File(bitmap);
                shareImageNet(s, SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform);
            }
        });
        tv_wx_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoMessageDialog();
                Bitmap bitmap = createViewBitmap(ll_share_info);
                String s = saveBitmap2File(bitmap);
                shareImageNet(s, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform);
            }
        });
    }

    /**
     * Uses the external cache when storage is mounted and the internal cache otherwise, under a
     * "zxing" subfolder. A name like JinJin_<millis>.jpg keeps each share's file distinct, so
     * earlier snapshots are not overwritten.
     */
    private String saveBitmap2File(Bitmap bitmap) {
        File appDir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            appDir = new File(Utils.context.getExternalCacheDir().getPath() + File.separator + "zxing" + File.separator);
        } else {
            appDir = new File(Utils.context.getCacheDir().getPath() + File.separator + "zxing" + File.separator);
        }
        if (!appDir.exists()) {
            // mkdir creates only the last level, which works because the cache directory itself
            // already exists.
            appDir.mkdir();
        }
        String fileName = "JinJin_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting. JPEG stores no alpha, so transparent areas
            // of the card are flattened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Returns the path that shareImageNet later decodes.
        return file.getPath();
    }

    private Bitmap createViewBitmap(View v) {
        // The view must already be laid out, because createBitmap throws for a width or height of
        // 0. ARGB_8888 costs 4 bytes per pixel, so a 1080×1200 card takes about 5.2 MB.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing into the canvas captures the view's current on-screen content, including the QR
        // image only if Glide has already loaded it.
        v.draw(canvas);
        return bitmap;

    }

    /**
     * Shared by showShareDialog, onResume and shareListener.
     */
    private AlertDialog alertDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from WeChat resumes this activity, so both the progress dialog and the share
        // sheet are closed here regardless of whether a share callback fired.
        dismissNoMessageDialog();
        if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Each outcome closes the progress dialog and the share sheet and shows a toast. onStart shows
     * the progress dialog again, which is a second show after the click handler's.
     */
    private UMShareListener shareListener = new UMShareListener() {

        public void onStart(SHARE_MEDIA platform) {

            showNoMessageDialog();

        }

        public void onResult(SHARE_MEDIA platform) {

            Toast.makeText(MyZxingActivity.this, "成功了", Toast.LENGTH_LONG).show();
            dismissNoMessageDialog();
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }

        }

        public void onError(SHARE_MEDIA platform, Throwable t) {

            dismissNoMessageDialog();
            Toast.makeText(MyZxingActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }

        }

        public void onCancel(SHARE_MEDIA platform) {


            dismissNoMessageDialog();
            Toast.makeText(MyZxingActivity.this, "取消了", Toast.LENGTH_LONG).show();
            if (alertDialog != null && alertDialog.isShowing() && !isFinishing()) {
                alertDialog.dismiss();
            }
        }
    };

    public void shareImageNet(String networkImageUrl, SHARE_MEDIA platform) {
        // The file is decoded twice, giving separate bitmaps for the image and its thumbnail, both
        // at full size.
        UMImage image = new UMImage(this, BitmapFactory.decodeFile(networkImageUrl));
        image.setThumb(new UMImage(this, BitmapFactory.decodeFile(networkImageUrl)));
        // The result reaches shareListener, partly through onActivityResult forwarding.
        new ShareAction(this).withMedia(image).setPlatform(platform)
                .setCallback(shareListener).share();
    }

    /**
     * The bean must be Serializable for putExtra/getSerializableExtra to carry it. A Context that
     * is not an Activity would need FLAG_ACTIVITY_NEW_TASK for startActivity, and none is added
     * here.
     */
    public static void start(Context context, UserInfoBean userInfoBean) {
        Intent intent = new Intent();
        intent.setClass(context, MyZxingActivity.class);
        intent.putExtra("bean", userInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding lets the Umeng SDK process the WeChat result and invoke shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


}
