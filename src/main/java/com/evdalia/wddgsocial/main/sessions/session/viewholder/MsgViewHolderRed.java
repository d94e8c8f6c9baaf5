/*
 * Shows a red-packet chat message and claims the packet when it is tapped. bindContentView reads
 * the RedPacketAttachment from the bound message and picks the opened or unopened background from
 * the "OPEN" key of the message's local extension. It then shows only the sent or the received
 * bubble. onItemClick first requires a bound Alipay account. When the user is signed in, it posts
 * a signed request carrying the stored IM id and the packet id. The reply's state decides whether
 * the message is marked opened and refreshed, whether a team notification and a local tip message
 * are produced, and which RedEnvelopActivity call is made. showLoading and closeLoading share one
 * lazily created dialog that covers the request.
 */
package com.evdalia.wddgsocial.main.sessions.session.viewholder;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseParams;
import com.evdalia.wddgsocial.common.custom.CommonDialog;
import com.evdalia.wddgsocial.common.global.DemoCache;
import com.evdalia.wddgsocial.common.network.NetworkCallback;
import com.evdalia.wddgsocial.common.network.NetworkHelper;
import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderBase;
import com.evdalia.wddgsocial.common.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.evdalia.wddgsocial.common.utils.JinjinUtil;
import com.evdalia.wddgsocial.common.utils.JsonUtil;
import com.evdalia.wddgsocial.common.utils.SpUtil;
import com.evdalia.wddgsocial.common.utils.ToastUtil;
import com.evdalia.wddgsocial.main.mine.view.activity.AuthActivity;
import com.evdalia.wddgsocial.main.sessions.session.activity.RedEnvelopActivity;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketOpenedAttachment;
import com.evdalia.wddgsocial.main.sessions.session.model.NotifiMessageBean;
import com.evdalia.wddgsocial.main.sessions.session.model.OpenRedEnvelop;
import com.evdalia.wddgsocial.main.sessions.session.model.TakeRedEnvelopeParams;
import com.evdalia.wddgsocial.video.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderRed extends MsgViewHolderBase {
    /**
     * Replaced on every bind, so onItemClick always claims the packet of the message this holder
     * currently shows.
     */
    private RedPacketAttachment redPacketAttachment;
    private TextView tv_bri_mess_send;
    private TextView tv_bri_target_send;
    private TextView tv_bri_name_send;

    private TextView tv_bri_mess_rev;
    private TextView tv_bri_target_rev;
    private TextView tv_bri_name_rev;
    private RelativeLayout bri_send;
    private RelativeLayout bri_rev;
    private TakeRedEnvelopeParams params;

    private OpenRedEnvelop redEnvelop;
    /**
     * Created on the first showLoading call and reused for every later request from this holder.
     */
    private CommonDialog mLoadingDialog;
    private IMMessage packedMsg;
    private RedPacketOpenedAttachment attachment;

    public MsgViewHolderRed(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        // The cast requires this holder to be bound only to messages whose attachment is a
        // RedPacketAttachment; any other attachment type throws ClassCastException here.
        redPacketAttachment = (RedPacketAttachment) message.getAttachment();

        // Both bubbles are looked up and filled on every bind, because layoutDirection only
        // decides which one is visible.
        bri_send = (RelativeLayout) this.findViewById(R.id.bri_send);
        tv_bri_mess_send = (TextView) this.findViewById(R.id.tv_bri_mess_send);
        tv_bri_target_send = (TextView) this.findViewById(R.id.tv_bri_target_send);
        tv_bri_name_send = (TextView) this.findViewById(R.id.tv_bri_name_send);

        bri_rev = (RelativeLayout) this.findViewById(R.id.bri_rev);
        tv_bri_mess_rev = (TextView) this.findViewById(R.id.tv_bri_mess_rev);
        tv_bri_target_rev = (TextView) this.findViewById(R.id.tv_bri_target_rev);
        tv_bri_name_rev = (TextView) this.findViewById(R.id.tv_bri_name_rev);

        // The local extension lives only on this device. A missing map or a missing "OPEN" key
        // counts as unopened, and so does an "OPEN" value of false.
        Map<String, Object> map = message.getLocalExtension();
        if (map == null || map.get("OPEN") == null) {
            bri_send.setBackgroundResource(R.drawable.red_packet_send_normal);
            bri_rev.setBackgroundResource(R.drawable.red_packet_rev_normal);
        } else {
            // onItemClick stores a Boolean true under this key, and here it is unboxed to choose
            // the pressed drawables.
            if ((boolean) map.get("OPEN")) {
                bri_send.setBackgroundResource(R.drawable.red_packet_send_press);
                bri_rev.setBackgroundResource(R.drawable.red_packet_rev_press);
            } else {
                bri_send.setBackgroundResource(R.drawable.red_packet_send_normal);
                bri_rev.setBackgroundResource(R.drawable.red_packet_rev_normal);
            }
        }

        // A null or empty title falls back to the fixed greeting, so neither bubble is left blank.
        if (!TextUtils.isEmpty(redPacketAttachment.getRpTitle())) {
            tv_bri_mess_send.setText(redPacketAttachment.getRpTitle());
            tv_bri_mess_rev.setText(redPacketAttachment.getRpTitle());

        } else {
            tv_bri_mess_send.setText("恭喜发财，大吉大利");
            tv_bri_mess_rev.setText("恭喜发财，大吉大利");
        }

        LogUtils.log(redPacketAttachment.toString());
        tv_bri_target_send.setText(redPacketAttachment.getRpContent());
        tv_bri_target_rev.setText(redPacketAttachment.getRpContent());
        tv_bri_name_rev.setText("近近红包");
        tv_bri_name_send.setText("近近红包");

        // Runs last so that a recycled holder takes the direction of the current message and not
        // of the previous one.
        layoutDirection();
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_item;
    }

    @Override
    public void inflateContentView() {
    }

    @Override
    protected int leftBackground() {
        // No side background is supplied here; the red-packet drawables set in bindContentView
        // give the bubble its look.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }

    /**
     * A received message shows only the rev bubble and a sent message shows only the send bubble.
     * Each visibility change is also reported to VdsAgent.
     */
    private void layoutDirection() {
        if (isReceivedMessage()) {
            bri_send.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) bri_send, View.GONE);
            bri_rev.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) bri_rev, View.VISIBLE);

        } else {
            bri_send.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) bri_send, View.VISIBLE);
            bri_rev.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) bri_rev, View.GONE);

        }
    }

    @Override
    public void onItemClick() {

        // The Alipay check runs before the sign-in check. An unbound user therefore gets the
        // prompt and never reaches the request. The fast-double-click guard applies only on this
        // path, so rapid taps do not stack prompts.
        if (!JinjinUtil.isBindAliPay()) {

            if (JinjinUtil.isFastDoubleClick())
                return;

            CommonDialog alertSignOut = new CommonDialog(context);
            alertSignOut.doubleContent("温馨提示", "绑定支付宝账户，才能抢红包哦！", "取消", "去绑定", new CommonDialog.ClickListener() {

                @Override
                public void onCancel() {
                    alertSignOut.dismiss();
                }

                @Override
                public void onSure(String content) {
                    alertSignOut.dismiss();
                    AuthActivity.startActivity(context, false, "", true);
                }
            });
            alertSignOut.show();
            VdsAgent.showDialog((Dialog) alertSignOut);
            return;
        }

        // A user who is not signed in gets no request, no dialog and no message.
        if (JinjinUtil.isSignIn()) {

            // The loading dialog opens before the request is built, and both network callbacks
            // close it.
            showLoading();

            params = new TakeRedEnvelopeParams();

            final String AndroidID = SpUtil.getString("imId");
            params.setImId(AndroidID);
            params.setRedId(redPacketAttachment.getRpId());

            // The signature is computed from the base params' timestamp and this exact data
            // string. setData and setSign must therefore use the same string, and the envelope is
            // serialized only after both are set.
            String data = JsonUtil.toJson(params);

            BaseParams p = BaseParams.createBasicParams();
            p.setData(data);
            String sign = JinjinUtil.getSign(p.getTimeStamp(), data);
            p.setSign(sign);

            String args = JsonUtil.toJson(p);

            final String url = "https://api.example/api/JJ_RedEnvelope/GetRed";
            NetworkHelper.getInstance().postAsync(url, args, new NetworkCallback() {
                @Override
                public void onFail(String errorMessage) {
                    closeLoading();
                    ToastUtil.shortShow(errorMessage);
                }

                @Override
                public void onSuccess(String result) {
                    closeLoading();

                    LogUtils.log("=====" + result);
                    redEnvelop = JsonUtil.fromJson(result, OpenRedEnvelop.class);
                    //本地标记红包已打开
                    if (redEnvelop.getState() != 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("OPEN", true);
                        message.setLocalExtension(map);
                        NIMClient.getService(MsgService.class).updateIMMessage(message);
                        adapter.notifyDataSetChanged();
                    }

                    // Every state handled here reaches RedEnvelopActivity with the packet id
                    // except state 1, which does nothing further. States 2 and 3 differ only in
                    // the boolean passed. An unlisted state is marked opened above but starts
                    // nothing.
                    switch (redEnvelop.getState()) {

                        case 0:
                            // Only state 0 informs the rest of the team and records a tip line;
                            // the other states just open the screen.
                            sendCustomNotification(message.getSessionId(), message.getFromAccount(), message.getFromNick());
                            // The tip message is always built for a Team session with the packet
                            // message's session id, and it is marked as successfully sent.
                            IMMessage msg = MessageBuilder.createTipMessage(message.getSessionId(), SessionTypeEnum.Team);
                            msg.setContent(getDescSelf(message.getFromAccount(), message.getFromNick()));
                            msg.setStatus(MsgStatusEnum.success);

                            CustomMessageConfig config = new CustomMessageConfig();
                            // Turning off the unread count keeps this local tip from adding to the
                            // session's unread badge.
                            config.enableUnreadCount = false;
                            msg.setConfig(config);
                            // The tip is saved only locally, with the packet message's time, so it
                            // sorts beside the packet it describes instead of at the current time.
                            NIMClient.getService(MsgService.class).saveMessageToLocalEx(msg, true, message.getTime());

                            RedEnvelopActivity.startActivity(context, redEnvelop.getAmount(), redPacketAttachment.getRpId(), true);
                            break;
                        case 1:
                            break;
                        case 2:
                            RedEnvelopActivity.startActivity(context, redEnvelop.getAmount(), redPacketAttachment.getRpId(), true);
                            break;
                        case 3:
                            RedEnvelopActivity.startActivity(context, redEnvelop.getAmount(), redPacketAttachment.getRpId(), false);
                            break;
                        case 4:
                            // This state passes a fixed amount of -3.0 with false instead of the
                            // amount returned by the server.
                            RedEnvelopActivity.startActivity(context, -3.0, redPacketAttachment.getRpId(), false);
                            break;
                    }
                }
            });
        }

    }

    /**
     * The template gets the word held in me when the sender id equals the logged-in account, and
     * the sender's nickname otherwise. For example, sendId "a1" with logged-in account "a1"
     * inserts me, while "b2" inserts sendNike.
     */
    public String getDescSelf(String sendId, String sendNike) {
        String me = "自己";
        return DemoCache.getAccount().equals(sendId) ? String.format("你领取了%s的红包", me) : String.format("你领取了%s的红包", sendNike);
    }

    //红包自定义消息
    private void sendCustomNotification(String sessionID, String sendId, String sendNiKe) {
        // 发自定义通知
        NotifiMessageBean notifiMessageBean = new NotifiMessageBean();
        // The bean names both the packet's sender and the opener, whose id and nickname are read
        // from the stored "imId" and "userNickName" values.
        notifiMessageBean.sendId = sendId;
        notifiMessageBean.sendNike = sendNiKe;
        notifiMessageBean.openId = SpUtil.getString("imId");
        notifiMessageBean.openNike = SpUtil.getString("userNickName");
        notifiMessageBean.Type = "message";
        CustomNotification notification = new CustomNotification();
        notification.setFromAccount(SpUtil.getString("imId"));
        notification.setSessionId(sessionID);
        // Only team members online at that moment receive this notification; it is not kept for
        // offline members.
        notification.setSendToOnlineUserOnly(true);
        notification.setSessionType(SessionTypeEnum.Team);
        // The same JSON string is used for both the push text and the content, so receivers parse
        // the bean from the content.
        notification.setApnsText(JsonUtil.toJson(notifiMessageBean));
        notification.setContent(JsonUtil.toJson(notifiMessageBean));
        LogUtils.log("setSessionId==" + sessionID + "==================LoginImId==" + SpUtil.getString("imId"));
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }

    /**
     * Each call shows the single shared dialog again and creates it only if it does not exist yet.
     */
    public void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new CommonDialog(context);
            mLoadingDialog.loading();
        }
        mLoadingDialog.show();
        VdsAgent.showDialog((Dialog) mLoadingDialog);
    }

    public void closeLoading() {
        // The guard makes a call before any show, or after the dialog is already dismissed, do
        // nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
