/*
 * Shows images full screen in a swipeable pager. initActivity reads the list of web paths.
 * initView builds a PagerAdapter that makes one zoomable PhotoView per page, loads it through
 * GlideUtil and opens at the requested position. A page-change listener keeps the "n/total"
 * counter in step, and a tap on any image finishes the screen.
 */
package com.evdalia.wddgsocial.others.imagedeal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.common.base.BaseActivity;
import com.evdalia.wddgsocial.common.utils.GlideUtil;
import com.evdalia.wddgsocial.others.viewimage.view.custom.MyViewPager;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 查看大图: the pictures of "list" (web addresses) from "position" on, one page each, with which one shows; a tap
 * closes it.
 */
public class SelectedPreviewActivity extends BaseActivity {

    private List<String> mPathList;
    private MyViewPager mVpContent;
    private TextView mTvIndex;

    @Override
    public int getLayout() {
        return R.layout.activity_selected_preview;
    }

    @Override
    public boolean refreshData() {
        return false;
    }

    @Override
    public void initActivity() {
        // Unchecked cast: the extra must be a serialized list of strings. A missing extra leaves
        // null, which getCount treats as zero pages.
        mPathList = (List<String>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void initView() {
        mVpContent = findView(R.id.vp_selected_preview);
        mTvIndex = findView(R.id.tv_selected_preview_index);
        mVpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPathList == null ? 0 : mPathList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A new view is built for every page the pager asks for; destroyItem removes it
                // once the pager drops that page.
                PhotoView photoView = new PhotoView(mActivity);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadWebPicture(mActivity, mPathList.get(position), photoView);
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView);
                // The view itself is the page key, which isViewFromObject matches by identity.
                return photoView;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The starting page defaults to the first one when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        mVpContent.setCurrentItem(position);
        // The counter is set once here for the starting page; later pages update it through
        // onPageSelected.
        showIndex(position);
    }

    @Override
    protected void initListener() {
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    @Override
    public void initData() {

    }

    private void showIndex(int position) {
        // Shows a one-based index over the page count, for example position 0 of 5 pages reads
        // 1/5.
        mTvIndex.setText((position + 1) + "/" + mVpContent.getAdapter().getCount());
    }
}
