/*
 * Carries one snapshot of a user's available video receive bandwidth and reuses instances through
 * a static pool of at most two soft references. obtain reuses or allocates an instance and zeroes
 * it, the setters fill it, and recycle queues it again if there is room.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;

@Keep
public class RTCEngineVideoRecvBweStats {
    private static final int MAX_CACHE_SIZE = 2;
    /**
     * Soft references may be cleared by the collector, so a pooled entry can come back as null.
     */
    private static Queue<SoftReference<RTCEngineVideoRecvBweStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    private static final Object mPoolSync = new Object();

    private long userID;
    private int availableReceiveBandwidth;

    @CalledByNative
    @Keep
    public static RTCEngineVideoRecvBweStats obtain() {
            synchronized (mPoolSync) {
                // An empty queue or a cleared reference both give null, which leads to a fresh
                // allocation.
                RTCEngineVideoRecvBweStats instance = mPool.size() > 0 ? mPool.poll().get() : null;
                if (instance == null) {
                    instance = new RTCEngineVideoRecvBweStats();
                }

                // Zeroing here keeps values from an earlier use out of the returned object.
                instance.reset();
                return instance;
            }
    }

    private RTCEngineVideoRecvBweStats() {
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            // Once two entries are queued, further recycled instances are not kept.
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<>(this));
            }
        }
    }

    private void reset() {
        userID = 0;
        availableReceiveBandwidth = 0;
    }

    @Override
    public String toString() {
        // userID is not part of the printed text.
        return String.format(Locale.CHINA,
                "availableReceiveBandwidth: %d",
                availableReceiveBandwidth);
    }

    @CalledByNative
    @Keep
    public void setUserID(long userID) {
        this.userID = userID;
    }

    @CalledByNative
    @Keep
    public void setAvailableReceiveBandwidth(int availableReceiveBandwidth) {
        this.availableReceiveBandwidth = availableReceiveBandwidth;
    }

    public long getUserID() {
        return userID;
    }

    public int getAvailableReceiveBandwidth() {
        return availableReceiveBandwidth;
    }
}
