/*
 * Supplies an inflated view with its anchor side (1 to 5), fit position and x/y offsets; FIT_*
 * values use bits 4 and 5, FIT_END setting both (48).
 */
package com.common.app.base.widget.guide;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {

    int CIRCLE = 1;

    int ROUNDRECT = 0;

    int ANCHOR_LEFT = 1;

    int ANCHOR_TOP = 2;

    int ANCHOR_RIGHT = 3;

    int ANCHOR_BOTTOM = 4;

    int ANCHOR_OVER = 5;

    int FIT_CENTER = 1<<5;

    int FIT_START = 1<<4;

    int FIT_END = 1<<4 | 1<<5;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
