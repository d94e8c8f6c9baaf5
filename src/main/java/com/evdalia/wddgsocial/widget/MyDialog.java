package com.evdalia.wddgsocial.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.evdalia.baselib.entity.ApkInfoBean;

/** The older version's small dialogs. */
public class MyDialog {

    /** A newer version: its title and notes; update or cancel (the caller decides what a forced update's cancel does). */
    public static void showUpdateDialog(Context context, ApkInfoBean apkInfoBean, final OnUpdateListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(apkInfoBean.getvUpdateTitle())
                .setMessage(apkInfoBean.getvUpdateInstruction())
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickCancel();
                    }
                })
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClickOK();
                    }
                })
                .show();
    }

    /** Asks to confirm a user (nickname and Jinjin number) as one's referrer. */
    public static void showConfirmDialog(Context context, String nickName, String userNo, final OnConfirmClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage("确认 " + nickName + "（近近号 " + userNo + "）为你的推荐人？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onClick(0);
                    }
                })
                .show();
    }

    /** Tells that no more than max members can be chosen. */
    public static void showShareDialog(Context context, int max) {
        new AlertDialog.Builder(context).setMessage("最多只能选择" + max + "人").setPositiveButton("知道了", null).show();
    }

    /** What an invite code brings: experience points for every new user who signs up with it. */
    public static void showCodeBenefit(Context context) {
        new AlertDialog.Builder(context).setMessage("好友注册近近时填写你的邀请码，你将获得经验值奖励").setPositiveButton("知道了", null).show();
    }
}
