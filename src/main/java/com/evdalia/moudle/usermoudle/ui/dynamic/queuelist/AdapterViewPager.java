/*
 * Pages through a list of CpContentpicture, one ImageView per page, with each page's picture
 * loaded by Glide from its icontenturl. The page view itself is the key object, so
 * isViewFromObject compares by identity and destroyItem removes the view it is given.
 */
package com.evdalia.moudle.usermoudle.ui.dynamic.queuelist;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evdalia.baselib.data.GlideApp;
import com.evdalia.baselib.entity.response.dynamic.CpContentpicture;
import com.evdalia.moudle.usermoudle.R;

import java.util.List;

/** The pictures of a dynamic, one page each, in MyDynamicDetailView's pager. */
public class AdapterViewPager extends PagerAdapter {
    private final Context context;
    private final List<CpContentpicture> pictures;
    private final LayoutInflater inflater;

    public AdapterViewPager(Context context, List<CpContentpicture> pictures, LayoutInflater inflater) {
        this.context = context;
        this.pictures = pictures;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // The list is held as passed, so a change to it needs notifyDataSetChanged before the
        // pager sees it.
        return pictures.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The layout's root must be an ImageView for this cast; it is not attached here because
        // addView below does that.
        ImageView image = (ImageView) inflater.inflate(R.layout.user_view_banner, container, false);
        // FIT_CENTER shows the whole picture, with bars where its shape differs from the page.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideApp.with(context).load(pictures.get(position).getIcontenturl()).into(image);
        container.addView(image);
        // The returned view is the object later given to isViewFromObject and destroyItem.
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
