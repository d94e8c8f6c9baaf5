// Stand-in for NetEase RTSKit's RTSOptions: the app's hooks, here the logout the whiteboard server may ask for.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public abstract class RTSOptions {
    public abstract void logout(Context context);
}
