/*
 * Carries one snapshot of a user's video send bandwidth estimate: available bandwidth, encoder
 * target and actual rates, transmit, retransmit, FEC, padding and red rates, the two gcc-based
 * bandwidth figures, and a bucket delay. Instances come from a static pool of at most two soft
 * references guarded by one shared lock. obtain returns a zeroed object, the setters fill it, the
 * getters read it, and recycle offers it back to the pool.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;

@Keep
public class RTCEngineVideoSendBweStats {
    /**
     * Size limit of the pool; recycle ignores instances once this many are queued.
     */
    private static final int MAX_CACHE_SIZE = 2;
    /**
     * Soft references let the collector reclaim idle pooled instances, so a poll can yield a
     * reference whose get returns null.
     */
    private static Queue<SoftReference<RTCEngineVideoSendBweStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    /**
     * Every pool read and write locks this object, so obtain and recycle never touch the deque at
     * the same time.
     */
    private static final Object mPoolSync = new Object();

    private long userID;
    private int availableSendBandwidth;
    private int targetEncBitrate;
    private int actualEncBitrate;
    private int transmitBitrate;
    private int retransmitBitrate;
    private int fecBitrate;
    /**
     * Held as a long, unlike the int rate fields, and zeroed by reset like the rest.
     */
    private long bucketDelay;
    private int gccDelayBaseBandwidth;
    private int gccLossBaseBandwidth;
    private int paddingBitrate;
    private int redBitrate;

    @CalledByNative
    @Keep
    public static RTCEngineVideoSendBweStats obtain() {
        synchronized (mPoolSync) {
            // Both an empty pool and a cleared reference produce null, which sends control to the
            // allocation below.
            RTCEngineVideoSendBweStats instance = mPool.size() > 0 ? mPool.poll().get() : null;
            if (instance == null) {
                instance = new RTCEngineVideoSendBweStats();
            }

            // Every returned instance is zeroed, so any field the setters skip reads as 0 rather
            // than a value from an earlier use.
            instance.reset();
            return instance;
        }
    }

    private RTCEngineVideoSendBweStats() {
    }

    @CalledByNative
    @Keep
    public void recycle() {
        synchronized (mPoolSync) {
            // If two entries are already queued, this instance is simply not pooled.
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<>(this));
            }
        }
    }

    /**
     * All twelve fields go back to 0; a field added to the class also needs a line here or it will
     * keep stale values across reuse.
     */
    private void reset() {
        userID = 0;
        availableSendBandwidth = 0;
        targetEncBitrate = 0;
        actualEncBitrate = 0;
        transmitBitrate = 0;
        retransmitBitrate = 0;
        fecBitrate = 0;
        bucketDelay = 0;
        gccDelayBaseBandwidth = 0;
        gccLossBaseBandwidth = 0;
        paddingBitrate = 0;
        redBitrate = 0;
    }

    @Override
    public String toString() {
        // Only six values are printed: available send bandwidth, target and actual encoder rates,
        // transmit, retransmit and bucket delay; userID, FEC, padding, red and the gcc figures are
        // left out.
        return String.format(Locale.CHINA,
                "availableSendBandwidth: %d\ntargetEncBitrate: %d\nactualEncBitrate: %d\ntransmitBitrate: %d\nretransmitBitrate: %d\nbucketDelay: %d",
                availableSendBandwidth, targetEncBitrate, actualEncBitrate, transmitBitrate, retransmitBitrate, bucketDelay);
    }

    @CalledByNative
    @Keep
    public void setUserID(long userID) {
        this.userID = userID;
    }

    @CalledByNative
    @Keep
    public void setAvailableSendBandwidth(int availableSendBandwidth) {
        this.availableSendBandwidth = availableSendBandwidth;
    }

    @CalledByNative
    @Keep
    public void setTargetEncBitrate(int targetEncBitrate) {
        this.targetEncBitrate = targetEncBitrate;
    }

    @CalledByNative
    @Keep
    public void setActualEncBitrate(int actualEncBitrate) {
        this.actualEncBitrate = actualEncBitrate;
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
    public void setBucketDelay(long bucketDelay) {
        this.bucketDelay = bucketDelay;
    }

    @CalledByNative
    @Keep
    public void setFecBitrate(int fecBitrate) {
        this.fecBitrate = fecBitrate;
    }

    @CalledByNative
    @Keep
    public void setGccDelayBaseBandwidth(int gccDelayBaseBandwidth) {
        this.gccDelayBaseBandwidth = gccDelayBaseBandwidth;
    }

    @CalledByNative
    @Keep
    public void setGccLossBaseBandwidth(int gccLossBaseBandwidth) {
        this.gccLossBaseBandwidth = gccLossBaseBandwidth;
    }

    @CalledByNative
    @Keep
    public void setPaddingBitrate(int paddingBitrate) {
        this.paddingBitrate = paddingBitrate;
    }

    @CalledByNative
    @Keep
    public void setRedBitrate(int redBitrate) {
        this.redBitrate = redBitrate;
    }

    public long getUserID() {
        return userID;
    }

    public int getAvailableSendBandwidth() {
        return availableSendBandwidth;
    }

    public int getTargetEncBitrate() {
        return targetEncBitrate;
    }

    public int getActualEncBitrate() {
        return actualEncBitrate;
    }

    public int getTransmitBitrate() {
        return transmitBitrate;
    }

    public int getRetransmitBitrate() {
        return retransmitBitrate;
    }

    public long getBucketDelay() {
        return bucketDelay;
    }

    public int getFecBitrate() {
        return fecBitrate;
    }

    public int getGccDelayBaseBandwidth() {
        return gccDelayBaseBandwidth;
    }

    public int getGccLossBaseBandwidth() {
        return gccLossBaseBandwidth;
    }

    public int getPaddingBitrate() {
        return paddingBitrate;
    }

    public int getRedBitrate() {
        return redBitrate;
    }
}
