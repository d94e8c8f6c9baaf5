package com.evdalia.wddgsocial.common.global.rts;

/**
 * Hooks the app into the whiteboard kit (RTSKit) after RTSKit.init.
 */
public class RTSHelper {

    /** Whiteboard sessions are not rebuilt (see the RTSKit stand-in): there is nothing more to hand the kit. */
    public static void init() {
    }
}
