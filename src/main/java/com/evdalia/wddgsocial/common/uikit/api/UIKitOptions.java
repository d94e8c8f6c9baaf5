package com.evdalia.wddgsocial.common.uikit.api;

/** Options handed to NimUIKit.init. */
public class UIKitOptions {
    /** Where the kit keeps its images, voice and files. */
    public String appCacheDir;
}
