/*
 * Opens a zoomable popup gallery for a list of image paths: each path becomes a model, the gallery
 * loads each page's image through ImageUtil when the page is created, and the popup is shown
 * anchored to the clicked view.
 */
package com.evdalia.wddgsocial.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.strata.gallery.PopZoomGallery;
import com.evdalia.wddgsocial.strata.gallery.ZoomGalleryAdapter;
import com.evdalia.wddgsocial.strata.gallery.ZoomImageModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class GalleryUtil {

    public static PopupWindow showGallery(final Context context, List<String> list, int position, View clickView,
                                          PopupWindow.OnDismissListener listener) {
        // Delegates with an empty title.
        return showGallery(context, list, "", position, clickView, listener);
    }

    public static PopupWindow showGallery(final Context context, List<String> list, String title, int position, View clickView,
                                          PopupWindow.OnDismissListener listener) {
        // A null or empty list opens nothing and returns null, so callers must handle a missing
        // popup.
        if (list == null || list.size() == 0) {
            return null;
        }
        ArrayList<ZoomImageModel> zoomList = new ArrayList<ZoomImageModel>();
        for (int i = 0; i < list.size(); i++) {
            ZoomImageModel imgaeScale = new ZoomImageModel();
            imgaeScale.rect = new Rect();
            // The same path serves as both the big and the small image, and the rect stays empty.
            imgaeScale.bigImagePath = list.get(i);
            imgaeScale.smallImagePath = list.get(i);
            zoomList.add(imgaeScale);
        }
        PopZoomGallery gallery = new PopZoomGallery(context, zoomList, title, new ZoomGalleryAdapter.ZoomGalleryInstantiateItem() {

            @Override
            public void onItemInstantiate(ViewGroup container, int position, PhotoView photo, ZoomImageModel imgModel) {
                // Loads the big path with holder_image as the error image; ImageUtil adds the
                // server prefix to relative paths.
                ImageUtil.loadImage(context, imgModel.bigImagePath, R.drawable.holder_image, photo);
            }
        });
        gallery.setOnDismissListener(listener);
        // The dismiss listener is set before showing, and position picks the starting page.
        gallery.showPop(clickView, position);
        return gallery;
    }
}
