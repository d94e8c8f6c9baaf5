/*
 * Concrete chat presenter that creates a new ChatModel for each view.
 */
package com.evdalia.wddgsocial.action.chat;

public class ChatPresenter extends ChatContract.ChatPresenter {

    public ChatPresenter(ChatContract.ChatView view) {
        super(new ChatModel(), view);
    }

}
