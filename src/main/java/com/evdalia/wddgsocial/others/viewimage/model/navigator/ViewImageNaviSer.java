package com.evdalia.wddgsocial.others.viewimage.model.navigator;

import java.io.Serializable;
import java.util.List;

/** The image viewer's navigator for web paths (ViewImageNaviPar carries Uris): the images and the one shown first. */
public class ViewImageNaviSer implements Serializable {
    private List<String> pathList;
    private int position;

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
