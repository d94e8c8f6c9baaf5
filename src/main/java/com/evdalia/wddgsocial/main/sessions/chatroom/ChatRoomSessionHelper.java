package com.evdalia.wddgsocial.main.sessions.chatroom;

/**
 * Set-up of chat room windows. The app has no chat rooms (only chats with friends and groups), so there is nothing
 * to set up.
 */
public class ChatRoomSessionHelper {

    public static void init() {
    }
}
