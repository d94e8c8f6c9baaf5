package com.evdalia.wddgsocial.common.global;

/**
 * Sets up the IM SDK's process-wide parts once the SDK is initialised in the main process.
 */
public class NIMInitManager {
    private static final NIMInitManager instance = new NIMInitManager();

    public static NIMInitManager getInstance() {
        return instance;
    }

    /**
     * The app keeps no process-wide IM observer of its own: the sessions tab watches the login
     * status and other clients, and the chat screens their messages.
     */
    public void init(boolean register) {
    }
}
