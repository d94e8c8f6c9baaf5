// Stand-in for GrowingIO's Configuration: the analytics settings, which nothing here reports anywhere.
package com.growingio.android.sdk.collection;

public class Configuration {
    public Configuration trackAllFragments() { return this; }

    public Configuration setChannel(String channel) { return this; }

    public Configuration setDebugMode(boolean debug) { return this; }
}
