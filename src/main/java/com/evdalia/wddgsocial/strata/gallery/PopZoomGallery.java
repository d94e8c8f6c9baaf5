/*
 * Shows a list of images as a full-screen, focusable popup. The constructor wires in a
 * ZoomGalleryAdapter whose page tap dismisses the popup, and a page listener that keeps the
 * "n/total" label in step with swipes. showPop then jumps to the chosen image and shows the popup
 * centred over the parent's window.
 */
package com.evdalia.wddgsocial.strata.gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evdalia.wddgsocial.R;

import java.util.List;

/** A full-screen popup that pages through zoomable images, with a title and "n/total"; a tap or Back closes it. */
public class PopZoomGallery extends PopupWindow {
    private final ViewPager pager;
    private final TextView index;

    public PopZoomGallery(Context context, final List<ZoomImageModel> images, String title,
                          ZoomGalleryAdapter.ZoomGalleryInstantiateItem instantiateItem) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_zoom_gallery, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        ((TextView) getContentView().findViewById(R.id.tv_gallery_title)).setText(title);
        index = getContentView().findViewById(R.id.tv_gallery_index);
        pager = getContentView().findViewById(R.id.vp_gallery);
        pager.setAdapter(new ZoomGalleryAdapter(images, instantiateItem, this::dismiss));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // One-based for display: swiping to position 2 of 5 images shows "3/5".
                index.setText((position + 1) + "/" + images.size());
            }
        });
    }

    /** Shows the gallery over parent's window at the image of that position. */
    public void showPop(View parent, int position) {
        pager.setCurrentItem(position, false);
        // The label is set here as well because the listener only fires when the page changes.
        // Opening at position 0 keeps the first page, so without this the label would stay unset.
        index.setText((position + 1) + "/" + pager.getAdapter().getCount());
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
