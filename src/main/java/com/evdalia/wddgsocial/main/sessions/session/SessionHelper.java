/*
 * Holds the app-wide chat setup and the two ways into a chat. init registers CustomAttachParser
 * with the NIM message service, so custom attachments are turned into the app's attachment
 * classes. It then maps seven of those classes to the view holders that draw them. Both start
 * methods open MessageActivity, passing the id with P2P or Team so the same screen serves friends
 * and groups.
 */
package com.evdalia.wddgsocial.main.sessions.session;

import android.content.Context;

import com.evdalia.wddgsocial.common.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.evdalia.wddgsocial.main.sessions.session.activity.MessageActivity;
import com.evdalia.wddgsocial.main.sessions.session.extension.CommentTrendsAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.CustomAttachParser;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.RedPacketOpenedAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.ReplyCommentAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareCardAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.ShareTrendAttachment;
import com.evdalia.wddgsocial.main.sessions.session.extension.SupportTrendsAttachment;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderCommentTrends;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderRed;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderRedOpened;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderReplyComment;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderShareCard;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderShareTrends;
import com.evdalia.wddgsocial.main.sessions.session.viewholder.MsgViewHolderSupportTrends;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Opens the chat with a friend or a group, and sets up what chats show: the app's own message kinds arrive through
 * CustomAttachParser and are shown by their view holders.
 */
public class SessionHelper {

    /**
     * Each register call pairs one attachment class with the view holder class that
     * MsgViewHolderFactory uses for it. The Guess, Sticker, RTS and MultiRetweet attachment
     * classes are not among the pairs made here.
     */
    public static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        MsgViewHolderFactory.register(CommentTrendsAttachment.class, MsgViewHolderCommentTrends.class);
        MsgViewHolderFactory.register(ReplyCommentAttachment.class, MsgViewHolderReplyComment.class);
        MsgViewHolderFactory.register(SupportTrendsAttachment.class, MsgViewHolderSupportTrends.class);
        MsgViewHolderFactory.register(ShareTrendAttachment.class, MsgViewHolderShareTrends.class);
        MsgViewHolderFactory.register(ShareCardAttachment.class, MsgViewHolderShareCard.class);
        MsgViewHolderFactory.register(RedPacketAttachment.class, MsgViewHolderRed.class);
        MsgViewHolderFactory.register(RedPacketOpenedAttachment.class, MsgViewHolderRedOpened.class);
    }

    /**
     * account is the friend's IM account, which MessageActivity keeps as its session id.
     */
    public static void startP2PSession(Context context, String account) {
        MessageActivity.start(context, account, SessionTypeEnum.P2P);
    }

    /**
     * teamId is the group id; in the chat it also sends the settings button to TeamManageActivity.
     */
    public static void startTeamSession(Context context, String teamId) {
        MessageActivity.start(context, teamId, SessionTypeEnum.Team);
    }
}
