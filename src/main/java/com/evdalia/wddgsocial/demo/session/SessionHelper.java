/*
 * Each public entry point runs the same registration and then hands off. One-to-one chats go to
 * NewP2PMessageActivity with a customization that adds a card action, and team chats go to the UI
 * kit's own team screen. The card action reads the signed-in user from UserHelper, fills a
 * PersonCardAttachment and sends it through the action's own session.
 */
package com.evdalia.wddgsocial.demo.session;

import android.content.Context;

import com.evdalia.baselib.entity.response.user.UserInfoBean;
import com.evdalia.baselib.helper.UserHelper;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.demo.session.activity.NewP2PMessageActivity;
import com.evdalia.wddgsocial.demo.session.extension.CustomAttachParser;
import com.evdalia.wddgsocial.demo.session.extension.DefaultCustomAttachment;
import com.evdalia.wddgsocial.demo.session.extension.LikeOneAttachment;
import com.evdalia.wddgsocial.demo.session.extension.LikeTwoAttachment;
import com.evdalia.wddgsocial.demo.session.extension.PersonCardAttachment;
import com.evdalia.wddgsocial.demo.session.extension.ReplyOneAttachment;
import com.evdalia.wddgsocial.demo.session.extension.ReplyTwoAttachment;
import com.evdalia.wddgsocial.demo.session.viewholder.MsgViewHolderLikeOne;
import com.evdalia.wddgsocial.demo.session.viewholder.MsgViewHolderLikeTwo;
import com.evdalia.wddgsocial.demo.session.viewholder.MsgViewHolderMyDefault;
import com.evdalia.wddgsocial.demo.session.viewholder.MsgViewHolderPersonCard;
import com.evdalia.wddgsocial.demo.session.viewholder.MsgViewHolderReplyOne;
import com.evdalia.wddgsocial.demo.session.viewholder.MsgViewHolderReplyTwo;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * Opens the older version's chats. Its own message kinds (type codes of its CustomAttachmentType, which the live version
 * gives other meanings) are read by its CustomAttachParser and shown by its view holders: they are registered each time
 * one of its chats opens, as the live app registers its own at start.
 */
public class SessionHelper {

    /**
     * Each holder pairs an attachment class that CustomAttachParser creates with the view that
     * draws it. DefaultCustomAttachment catches type codes the parser does not know.
     */
    private static void init() {
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        NimUIKit.registerMsgItemViewHolder(LikeOneAttachment.class, MsgViewHolderLikeOne.class);
        NimUIKit.registerMsgItemViewHolder(LikeTwoAttachment.class, MsgViewHolderLikeTwo.class);
        NimUIKit.registerMsgItemViewHolder(ReplyOneAttachment.class, MsgViewHolderReplyOne.class);
        NimUIKit.registerMsgItemViewHolder(ReplyTwoAttachment.class, MsgViewHolderReplyTwo.class);
        NimUIKit.registerMsgItemViewHolder(PersonCardAttachment.class, MsgViewHolderPersonCard.class);
        NimUIKit.registerMsgItemViewHolder(DefaultCustomAttachment.class, MsgViewHolderMyDefault.class);
    }

    public static void startP2PSession(Context context, String account) {
        // Registration comes before the screen is launched, so it is in place when the chat loads
        // its messages.
        init();
        NewP2PMessageActivity.start(context, account, p2pCustomization(), null);
    }

    /** The chat, with a call to the account started at once. */
    public static void startP2PSessionAv(Context context, String account) {
        init();
        NewP2PMessageActivity.start(context, account, p2pCustomization(), null, true);
    }

    public static void startTeamSession(Context context, String teamId) {
        init();
        // Team chats use the UI kit's team screen with no customization, so the card action is
        // offered only in one-to-one chats.
        NimUIKit.startTeamSession(context, teamId);
    }

    /** A 1:1 chat's input panel: the signed-in user's card can be sent. */
    private static SessionCustomization p2pCustomization() {
        // A new customization is built for each chat, so the action list is never shared between
        // chat screens.
        SessionCustomization customization = new SessionCustomization();
        customization.actions = new ArrayList<>();
        customization.actions.add(new PersonCardAction());
        return customization;
    }

    private static class PersonCardAction extends BaseAction {

        PersonCardAction() {
            // The placeholder head icon and the person card title label the action in the input
            // panel. The title also becomes the message's text in onClick.
            super(R.drawable.user_head_def, R.string.person_card);
        }

        @Override
        public void onClick() {
            // Reads the signed-in user from UserHelper at click time, so the card shows whoever is
            // signed in at that moment.
            UserInfoBean me = UserHelper.getInstance(getActivity()).getUserBean().getUserinfo();
            PersonCardAttachment card = new PersonCardAttachment();
            // The user number is sent as text; for example, 1024 becomes "1024".
            card.setUserNo(String.valueOf(me.getIuserno()));
            card.setUserName(me.getVusernickname());
            // The custom message goes to this chat's account and session type, with the action's
            // title string as its text alongside the card attachment.
            sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), getActivity().getString(getTitleId()), card));
        }
    }
}
