/*
 * Supplies the pager's pages from the image list. instantiateItem builds a PhotoView, attaches it
 * and hands it to the caller's callback to load the image, and destroyItem detaches it again. Each
 * page's object is the view itself.
 */
package com.evdalia.wddgsocial.strata.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/** The pages of a zoomable gallery: one PhotoView per image, which the caller fills; a tap on a page closes. */
public class ZoomGalleryAdapter extends PagerAdapter {

    /** Fills the page of one image as the pager makes it. */
    public interface ZoomGalleryInstantiateItem {
        void onItemInstantiate(ViewGroup container, int position, PhotoView photo, ZoomImageModel imgModel);
    }

    private final List<ZoomImageModel> images;
    private final ZoomGalleryInstantiateItem instantiateItem;
    private final Runnable onTap;

    ZoomGalleryAdapter(List<ZoomImageModel> images, ZoomGalleryInstantiateItem instantiateItem, Runnable onTap) {
        this.images = images;
        this.instantiateItem = instantiateItem;
        this.onTap = onTap;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the PhotoView, so a page matches only its own
        // view.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photo = new PhotoView(container.getContext());
        // Every page runs the same onTap, which PopZoomGallery makes its dismiss.
        photo.setOnViewTapListener((view, x, y) -> onTap.run());
        container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Called after addView, so the callback gets a photo that is already in the container.
        instantiateItem.onItemInstantiate(container, position, photo, images.get(position));
        return photo;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
