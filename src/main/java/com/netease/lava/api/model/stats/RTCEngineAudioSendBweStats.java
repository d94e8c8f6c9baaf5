/*
 * Carries one snapshot of audio send bandwidth figures for a user and reuses instances through a
 * small static pool shared by every instance. obtain hands out a zeroed object, the setters fill
 * it, readers use the getters, and recycle returns it to the pool.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;

@Keep
public class RTCEngineAudioSendBweStats {
    /**
     * At most this many instances wait in the pool; recycle drops the rest.
     */
    private static final int MAX_CACHE_SIZE = 2;
    /**
     * Soft references let the garbage collector clear pooled instances under memory pressure, in
     * which case obtain sees null and allocates.
     */
    private static Queue<SoftReference<RTCEngineAudioSendBweStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    private static final Object mPoolSync = new Object();

    private long userID;
    private int transmitBitrate;
    private int retransmitBitrate;
    private int redBitrate;

    @CalledByNative
    @Keep
    public static RTCEngineAudioSendBweStats obtain() {
        synchronized (mPoolSync) {
            // A cleared reference yields null here just as an empty queue does, and both fall into
            // the allocation below.
            RTCEngineAudioSendBweStats instance = mPool.size() > 0 ? mPool.poll().get() : null;
            if (instance == null) {
                instance = new RTCEngineAudioSendBweStats();
            }

            // New and reused instances are both zeroed, so figures from an earlier use never carry
            // over.
            instance.reset();
            return instance;
        }
    }

    private RTCEngineAudioSendBweStats() {
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            // If two entries are already queued, this instance is not kept and is left to the
            // collector.
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<>(this));
            }
        }
    }

    private void reset() {
        userID = 0;
        transmitBitrate = 0;
        retransmitBitrate = 0;
        redBitrate = 0;
    }

    @Override
    public String toString() {
        // Only the transmit and retransmit rates are printed; userID and redBitrate are omitted.
        return String.format(Locale.CHINA,
                "transmitBitrate: %d\nretransmitBitrate: %d",
                transmitBitrate, retransmitBitrate);
    }

    @CalledByNative
    @Keep
    public void setUserID(long userID) {
        this.userID = userID;
    }

    @CalledByNative
    @Keep
    public void setTransmitBitrate(int transmitBitrate) {
        this.transmitBitrate = transmitBitrate;
    }

    @CalledByNative
    @Keep
    public void setRetransmitBitrate(int retransmitBitrate) {
        this.retransmitBitrate = retransmitBitrate;
    }

    @CalledByNative
    @Keep
    public void setRedBitrate(int redBitrate) {
        this.redBitrate = redBitrate;
    }

    public long getUserID() {
        return userID;
    }

    public int getTransmitBitrate() {
        return transmitBitrate;
    }

    public int getRetransmitBitrate() {
        return retransmitBitrate;
    }

    public int getRedBitrate() {
        return redBitrate;
    }
}
