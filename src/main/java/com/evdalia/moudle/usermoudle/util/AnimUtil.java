/*
 * Slides a view to vertical translation y, relative to its laid-out position, over 250
 * milliseconds.
 */
package com.evdalia.moudle.usermoudle.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {

    public static  void  up(View v ,float y){
        ObjectAnimator object= ObjectAnimator.ofFloat(v,"translationY",new float[]{y});
        object.setDuration(250);
        object.start();
    }
}
