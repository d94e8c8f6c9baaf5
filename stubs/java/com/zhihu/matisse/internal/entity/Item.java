// Stand-in for Matisse's Item: one picked photo or video, by content URI.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    /**
     * Keeps only the URI; Matisse's Item also holds id, MIME type and size.
     */
    private final Uri uri;

    private Item(Uri uri) { this.uri = uri; }

    public Uri getContentUri() { return uri; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel p, int flags) { p.writeParcelable(uri, flags); }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        public Item createFromParcel(Parcel p) { return new Item(p.readParcelable(Uri.class.getClassLoader())); }

        public Item[] newArray(int n) { return new Item[n]; }
    };
}
