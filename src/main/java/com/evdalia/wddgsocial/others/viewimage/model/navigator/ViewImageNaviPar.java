/*
 * Carries a list of image Uris and the index of the page to open first, so a caller can hand both
 * to the image viewer through an Intent as one Parcelable extra.
 */
package com.evdalia.wddgsocial.others.viewimage.model.navigator;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ViewImageNaviPar implements Parcelable {

    /**
     * 图片路径list
     */
    private List<Uri> pathList;
    /**
     * 当前viewpager哪个位置
     */
    private int position;

    public ViewImageNaviPar() {
    }

    public ViewImageNaviPar(List<Uri> pathList, int position) {
        this.pathList = pathList;
        this.position = position;
    }

    public List<Uri> getPathList() {
        return pathList;
    }

    public void setPathList(List<Uri> pathList) {
        this.pathList = pathList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first and the position second, and the Parcel constructor reads them
        // back in that same order, so the two methods must change together.
        dest.writeTypedList(this.pathList);
        dest.writeInt(this.position);
    }

    protected ViewImageNaviPar(Parcel in) {
        // Called by CREATOR below to rebuild an instance from the parcel, turning each list entry
        // back into a Uri through Uri.CREATOR.
        this.pathList = in.createTypedArrayList(Uri.CREATOR);
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<ViewImageNaviPar> CREATOR = new Parcelable.Creator<ViewImageNaviPar>() {
        @Override
        public ViewImageNaviPar createFromParcel(Parcel source) {
            return new ViewImageNaviPar(source);
        }

        @Override
        public ViewImageNaviPar[] newArray(int size) {
            return new ViewImageNaviPar[size];
        }
    };
}
