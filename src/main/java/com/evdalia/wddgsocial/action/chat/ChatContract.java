/*
 * Defines the chat screen's contract. The abstract presenter base binds one ChatModel to one
 * ChatView, and the concrete chat classes extend these nested types.
 */
package com.evdalia.wddgsocial.action.chat;

import com.evdalia.wddgsocial.base.BaseModelImpl;
import com.evdalia.wddgsocial.base.BasePresenterImpl;
import com.evdalia.wddgsocial.base.BaseView;

interface ChatContract {

    interface ChatView extends BaseView {

    }

    abstract class ChatPresenter extends BasePresenterImpl<ChatModel, ChatView> {
        public ChatPresenter(ChatModel model, ChatView view) {
            super(model, view);
        }
    }

    abstract class ChatModel extends BaseModelImpl {

    }
}
