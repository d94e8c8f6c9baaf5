/*
 * Sets up the application process by installing MultiDex as soon as the base context is attached.
 * It also holds a player error listener that logs every code it receives and reports a result for
 * each one.
 */
package com.evdalia.moudle.usermoudle;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.pili.pldroid.player.PLOnErrorListener;

public class UserApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs in attachBaseContext so the secondary dex files are loaded before onCreate or
        // any other code touches their classes.
        MultiDex.install(this);
    }



    private PLOnErrorListener mOnErrorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e("aaa", "Error happened, errorCode = " + errorCode);
            // It returns false only for -3. Every other code, including unrecognized ones, falls
            // through to return true.
            switch (errorCode) {
                case -3:
                    Log.e("aaa", "IO Error!");
                    return false;
                case -2:
                    Log.e("aaa", "failed to open player !");
                    break;
                case -4:
                    Log.e("aaa", "failed to seek !");
                    break;
                default:
                    Log.e("aaa", "unknown error !");
                    break;
            }
            return true;
        }
    };

}
