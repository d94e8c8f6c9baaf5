/*
 * Shows a modal dialog with the given bitmap, the user's avatar, nickname and gender icon, sized
 * to part of the screen. The dialog is created and shown first. Its views are then filled and the
 * window is resized. A tap on the root layout, the back key or a touch outside closes it.
 */
package com.evdalia.baselib.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evdalia.baselib.R;
import com.evdalia.baselib.entity.response.user.UserInfoBean;

public class MyDialog {

    /**
     * The context must be an Activity because it is cast to one for the window manager and in the
     * click handler. The userBean must be non-null because its getters are called without a check.
     */
    public static void showDialog(final Context context, Bitmap bitmap, UserInfoBean userBean) {
        View view = View.inflate(context, R.layout.dialog_alert_zxing, null);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        ImageView iv_alert = (ImageView) view.findViewById(R.id.iv_alert);
        LinearLayout ll_dialog_alert_zxing = (LinearLayout) view.findViewById(R.id.ll_dialog_alert_zxing);
        RoundedImageView riv_portrait = (RoundedImageView) view.findViewById(R.id.riv_portrait);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_sex = (ImageView) view.findViewById(R.id.iv_sex);

        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.touxiang_icon)
                .error(R.drawable.touxiang_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Glide shows touxiang_icon while the avatar loads and again if loading fails. The loaded
        // image is center-cropped into the rounded view.
        Glide.with(context).load(userBean.getVuseravatar()).apply(options).into(riv_portrait);

        tv_name.setText(userBean.getVusernickname());

        // A gender of 0 shows sex_w and 1 shows sex_m. Any other value hides the icon with GONE,
        // so it takes no space.
        if (userBean.getIgender() == 0) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.drawable.sex_w);
        } else if (userBean.getIgender() == 1) {
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.drawable.sex_m);
        } else {
            iv_sex.setVisibility(View.GONE);
        }

        iv_alert.setImageBitmap(bitmap);
        ll_dialog_alert_zxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed only while it is showing and the host Activity is not
                // finishing.
                if (alertDialog != null && alertDialog.isShowing() && (!((Activity) context).isFinishing())) {
                    alertDialog.dismiss();
                }

            }
        });

        //自定义窗口大小
        Window window = alertDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        WindowManager m = ((Activity) context).getWindowManager();
        Display d = m.getDefaultDisplay();  // 获取屏幕宽、高度
        // A 1080×1920 display gives a height of 1344 and a width of 972. The int cast drops any
        // fraction.
        layoutParams.height = (int) (d.getHeight() * 0.7);
        layoutParams.width = (int) (d.getWidth() * 0.9);
        window.setAttributes(layoutParams);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
    }
}
