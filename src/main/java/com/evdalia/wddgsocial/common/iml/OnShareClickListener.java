package com.evdalia.wddgsocial.common.iml;

import com.evdalia.wddgsocial.main.mine.model.bean.TeamShareBean;
import com.evdalia.wddgsocial.main.trends.model.bean.TrendsListBean;

/**
 * 分享事件回调监听者
 *
 */

public interface OnShareClickListener {

    //分享到微信好友
    void onWXFriendClick(int taskId);

    //分享到微信朋友圈
    void onWXCircleClick(int taskId);

    //分享到微信企业号（群）
    void onWXWorkClick(int taskId);

    //分享到QQ好友
    void onQQFriendClick(int taskId);

    //分享给应用内好友
    void onJinFriendClick(TrendsListBean trendsListBean, int type);

    //分享给应用内好友
    void onJinFriendClick(TeamShareBean teamShareBean);

    //屏蔽此人
    void onShieldClick(Object object,int type);

    //举报内容
    void onReportClick(Object object,int type);

    //删除
    void onDelClick(int id, int type);
}
