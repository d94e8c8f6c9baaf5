package com.evdalia.wddgsocial.common.eventbus;

/**
 * Asks the screens of the sign-in flow to close, once the user has moved on to the main screen.
 */
public class FinishPageEvent {
}
