/*
 * Concrete chat model that adds nothing to the contract's abstract model.
 */
package com.evdalia.wddgsocial.action.chat;

public class ChatModel extends ChatContract.ChatModel {
}
