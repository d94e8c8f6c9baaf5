/*
 * Interface whose implementers build the animators to run on a given view.
 */
package com.common.app.base.animation;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {

    Animator[] getAnimators(View view);
}
