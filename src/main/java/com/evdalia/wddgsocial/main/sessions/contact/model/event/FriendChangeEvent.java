/*
 * Has no fields or methods, so only its type tells a receiver anything.
 */
package com.evdalia.wddgsocial.main.sessions.contact.model.event;

public class FriendChangeEvent {
}
