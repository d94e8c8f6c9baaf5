// Stand-in for LinkedME's LinkProperties: what a deep link carried, handed to the app as a Parcelable extra.
package com.microquation.linkedme.android.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Unlike LinkedME's class, this stub has no setters, so its fields are filled only by
 * createFromParcel and a new instance holds null channel and link.
 */
public class LinkProperties implements Parcelable {
    private String channel, lmLink;
    private boolean newUser;
    private HashMap<String, String> controlParams = new HashMap<>();

    public String getChannel() { return channel; }

    public HashMap<String, String> getControlParams() { return controlParams; }

    public String getLMLink() { return lmLink; }

    public boolean isLMNewUser() { return newUser; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeString(channel);
        p.writeString(lmLink);
        p.writeInt(newUser ? 1 : 0);
        p.writeSerializable(controlParams);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<LinkProperties> CREATOR = new Creator<LinkProperties>() {
        public LinkProperties createFromParcel(Parcel p) {
            LinkProperties l = new LinkProperties();
            l.channel = p.readString();
            l.lmLink = p.readString();
            l.newUser = p.readInt() != 0;
            l.controlParams = (HashMap<String, String>) p.readSerializable();
            return l;
        }

        public LinkProperties[] newArray(int n) { return new LinkProperties[n]; }
    };
}
