/*
 * Banner view that hosts an image pager with a title row and a row of dot indicators, and that can
 * wrap around and auto-advance. setData fills the shared imageViews list that the inner adapter
 * pages over and builds one dot per ad; in cycle mode that list carries one extra page at each
 * end. onPageSelected maps pager positions back to ad indexes and redirects the end pages, and the
 * idle scroll callback performs that jump without animation. A handler and a runnable drive
 * auto-play, timed from when the last swipe or advance ended. Call setCycle or setWheel before
 * setData, because the dot count and start page depend on the cycle flag.
 */
package com.evdalia.moudle.usermoudle.utils.ads;

import android.content.Context;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.moudle.usermoudle.R;

import java.util.ArrayList;
import java.util.List;

public class MyCycleViewPager extends FrameLayout implements ViewPager.OnPageChangeListener {
	private List<ImageView> imageViews = new ArrayList<ImageView>();
	private ImageView[] indicators;
	/**
	 * Defaults to true; true shows the title and dot rows and center-crops pages, while false
	 * hides both rows and stretches pages to fit.
	 */
	private boolean indicatorGone = true;// 显示下标
	private BaseViewPager parentViewPager;
	private BaseViewPager viewPager;
	private TextView title;
	/**
	 * Auto-play interval in milliseconds.
	 */
	private int time = 5000;
	private LinearLayout indicatorLayout;
	private ViewPagerAdapter adapter;
	private int currentPosition = 0;
	private View view;
	private ImageCycleViewListener mImageCycleViewListener;
	private List<ADInfo> infos;
	private CycleViewPagerHandler handler;
	private boolean isScrolling = false;
	private boolean isCycle = false;
	private boolean isWheel = false;
	/**
	 * Time of the last auto-advance or finished swipe; the runnable waits until nearly a full
	 * interval has passed since then.
	 */
	private long releaseTime = 0;
	/**
	 * Message codes: advance a page, or only schedule the next check.
	 */
	private int WHEEL = 100;
	private int WHEEL_WAIT = 101;
	private LinearLayout titleLayout;
	private String TAG="MyCycleViewPager";
	private FrameLayout viewPagerFragmentLayout ;
	public void setIndicatorGone(boolean indicatorGone){//隐藏或显示下标
		this.indicatorGone=indicatorGone;
		if(this.indicatorGone){
			titleLayout.setVisibility(View.VISIBLE);
			indicatorLayout.setVisibility(View.VISIBLE);
		}else{
			titleLayout.setVisibility(View.GONE);
			indicatorLayout.setVisibility(View.GONE);
		}
	}
	public void setHeight(int height){
        // Writes the height into the inner pager's current layout params object.
        ViewGroup.LayoutParams linearParams =viewPager.getLayoutParams();
        linearParams.height=height;//控件的高强制设成height
    }
	public MyCycleViewPager(Context context) {
		super(context);
		init();
	}

	public MyCycleViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MyCycleViewPager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		view = LayoutInflater.from(getContext()).inflate(R.layout.user_view_cycle_viewpager_contet, null);
		// Clears earlier children so the inflated layout is this frame's only child.
		this.removeAllViews();
		this.addView(view);
		viewPager = (BaseViewPager) view.findViewById(R.id.viewPager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_indicator);
		titleLayout = (LinearLayout) view.findViewById(R.id.layout_viewpager_title);
		viewPagerFragmentLayout=(FrameLayout) view.findViewById(R.id.layout_viewager_content);
		// 设置定时器自动滚动
		handler = new CycleViewPagerHandler(getContext()) {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what == WHEEL) {
					if (imageViews.size() != 0) {
						if (!isScrolling) {
							int max=imageViews.size()+1;
							// Steps one page past the current one, wrapping to 0 after the last;
							// e.g. with five cycle pages and current 3, the pager scrolls to page
							// 4, the extra end copy, which onPageSelected then redirects to 1.
							int next = (currentPosition+1) % imageViews.size();
							viewPager.setCurrentItem(next, true);
							if(next==max){
								viewPager.setCurrentItem(1, false);
							}
						}
						// Runs even while the user is dragging, so the clock restarts and exactly
						// one runnable stays queued for the next interval.
						releaseTime = System.currentTimeMillis();
						handler.removeCallbacks(runnable);
						handler.postDelayed(runnable, time);
					}
				} else if (msg.what == WHEEL_WAIT) {
					// A swipe ended too recently, so the check is rescheduled without moving.
					if (imageViews.size() != 0) {
						handler.removeCallbacks(runnable);
						handler.postDelayed(runnable, time);
					}
				}
			}
		};
	}

	/**
	 * 设置数据
	 */
	public void setData(List<ImageView> views, List<ADInfo> list,
			ImageCycleViewListener listener,int setPageMargin) {
		setData(views, list, listener, 0,setPageMargin);
	}

	/**
	 * 设置数据
	 */
	public void setData(List<ImageView> views, List<ADInfo> list,
			ImageCycleViewListener listener, int showPosition,int setPageMargin) {
		mImageCycleViewListener = listener;
		infos = list;
		imageViews.clear();
		// An empty list hides the whole content area and leaves the adapter unset, so refreshData
		// does nothing.
		if(views.size()==0){
			viewPagerFragmentLayout.setVisibility(View.GONE);
		}else{
			for (ImageView item : views) {
				imageViews.add(item);
			}
			int ivSize = views.size();
			indicators = new ImageView[ivSize];
			if (isCycle) {
				// The two extra end pages get no dot, so five views give three dots; fewer than
				// two views make the size negative and throw.
				indicators = new ImageView[ivSize - 2];// 循环处理多出2张
			}
		    indicatorLayout.removeAllViews();
		    titleLayout.removeAllViews();
			// 标题显示
			View titltView = LayoutInflater.from(getContext()).inflate(R.layout.user_view_cycle_viewpager_title, null);
			title = (TextView) titltView.findViewById(R.id.tv_title);
			title.setVisibility(View.GONE);
			// 设置第一个标题
			ADInfo info = list.get(0);

			// The title starts on the first ad and is hidden; list must hold at least one entry
			// whenever views is non-empty.
			title.setText(info.getTitle());
			titleLayout.addView(titltView);
			for (int i = 0; i < indicators.length; i++) {
				View view = LayoutInflater.from(getContext()).inflate(
						R.layout.user_view_cycle_viewpager_indicator, null);
				indicators[i] = (ImageView) view.findViewById(R.id.image_indicator);
				indicatorLayout.addView(view);
			}
			// Dots are built but left invisible; setIndicatorGone(true) shows them again.
			indicatorLayout.setVisibility(View.INVISIBLE);
			adapter = new ViewPagerAdapter();
			setIndicator(0);

			viewPager.setOffscreenPageLimit(3);
		    viewPager.setOnPageChangeListener(this);
			viewPager.setAdapter(adapter);
			// Out-of-range start positions fall back to 0; in cycle mode they shift past the
			// leading extra page, e.g. showPosition 2 opens pager page 3.
			if (showPosition < 0 || showPosition >= views.size())
				showPosition = 0;
			if (isCycle) {
				showPosition = showPosition + 1;
			}
			viewPager.setCurrentItem(showPosition);
		}
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public boolean isCycle() {
		return isCycle;
	}

	/**
	 * 设置轮播
	 */
	public void setWheel(boolean isWheel) {
		this.isWheel = isWheel;
		// Turns cycle mode on even when disabling auto-play; the first check runs after one
		// interval.
		isCycle = true;
		if (isWheel) {
			handler.postDelayed(runnable, time);
		}
	}

	public boolean isWheel() {
		return isWheel;
	}

	public void releaseHeight(){
		// -1 is MATCH_PARENT; the refresh rebuilds every page because the adapter reports
		// POSITION_NONE.
		this.getLayoutParams().height=-1;
		refreshData();
	}
	/**
	 * Stops the loop once isWheel is false. With the default 5000 ms it advances only if more than
	 * 4500 ms have passed since releaseTime, otherwise it just waits another interval.
	 */
	final Runnable runnable = new Runnable() {
		public void run() {
			if (getContext() == null || !isWheel) {
				return;
			}
			long now = System.currentTimeMillis();
			if (now - releaseTime > time - 500) {
				handler.sendEmptyMessage(WHEEL);
			} else {
				handler.sendEmptyMessage(WHEEL_WAIT);
			}
		}
	};

	public void setTime(int time) {
		this.time = time;
	}

	public void refreshData() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
	public void hide(){
		viewPagerFragmentLayout.setVisibility(View.GONE);
	}
	public BaseViewPager getViewPager(){
		return viewPager;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// States 1 and 0 are ViewPager's dragging and idle codes. On idle the parent pager may
		// scroll again, the auto-play clock restarts, and the pager jumps without animation to
		// currentPosition, completing any wrap set in onPageSelected.
		if (state == 1) {
			isScrolling = true;
		} else {
			if (state == 0) {
				if(parentViewPager!=null){
					parentViewPager.setScrollable(true);
				}
				releaseTime = System.currentTimeMillis();
				viewPager.setCurrentItem(currentPosition, false);
			}
			isScrolling = false;
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int p) {
		// In cycle mode page 0 stands for the last real page and page max for the first; the
		// remapped page is kept for the idle jump, then one is subtracted to get the ad index.
		// E.g. three ads on five pages: page 4 gives position 1 and ad 0, while page 0 gives
		// position 3 and ad 2.
		int current=p;
		int max=imageViews.size()-1;
		currentPosition = current;

		if (isCycle) {
			if (current == 0) {
				current = max-1;
				currentPosition = current;
			} else if (current == max) {
				current = 1;
				currentPosition = current;
			}
			current = current - 1;
		}
		setIndicator(current);

		// 监听设置标题
		ADInfo info = infos.get(current);

		title.setText(info.getTitle());
	}

	public void setScrollable(boolean isScrollable) {
		this.viewPager.setScrollable(isScrollable);
	}

	public int getCurrentPostion() {
		return currentPosition;
	}

	/**
	 * Pages over the shared imageViews list, adding and removing those same ImageView instances.
	 */
	private class ViewPagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			ImageView v = imageViews.get(position);
          if(indicatorGone){
			  v.setScaleType(ImageView.ScaleType.CENTER_CROP);
		  }else{
			  v.setScaleType(ImageView.ScaleType.FIT_XY);
		  }
			if (mImageCycleViewListener != null) {
				v.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// 循环模式下首尾各多出一张,需要减一
						int infoIndex = isCycle ? currentPosition - 1 : currentPosition;
						// The position passed on is the raw pager position, not the ad index.
						mImageCycleViewListener.onImageClick(infos.get(infoIndex), currentPosition, v);
					}
				});
			}
			container.addView(v);
			return v;
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every page to be rebuilt on notifyDataSetChanged.
			return POSITION_NONE;
		}
	}

	/**
	 * Resets every dot to the plain drawable and highlights the one at position if it exists; an
	 * out-of-range position leaves all dots plain.
	 */
	private void setIndicator(int position) {
		for (int i = 0; i < indicators.length; i++) {
			indicators[i]
					.setBackgroundResource(R.drawable.viewpager_icon_point);
		}
		if (indicators.length > position)
			indicators[position]
					.setBackgroundResource(R.drawable.viewpager_icon_point_pre);
	}

	/**
	 * 设置ParentVierPager
	 * @param viewpager
	 */
	public void disableParentViewPagerTouchEvent(BaseViewPager viewpager) {
		// The parent's scrolling is switched off here and back on the next time this pager goes
		// idle.
		parentViewPager = viewpager;
		if (parentViewPager != null) {
			parentViewPager.setScrollable(false);
		}
	}

	/**
	 * Receives the clicked ad, the current pager position and the clicked view.
	 */
	public static interface ImageCycleViewListener {
		/** 单击图片事件 */
		public void onImageClick(ADInfo info, int postion, View imageView);
	}
}
