/*
 * Handler that only stores a context; message handling comes from subclasses, such as the
 * anonymous one MyCycleViewPager builds.
 */
package com.evdalia.moudle.usermoudle.utils.ads;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {
	Context context;
	public CycleViewPagerHandler(Context context){
		this.context=context;
	}
}
