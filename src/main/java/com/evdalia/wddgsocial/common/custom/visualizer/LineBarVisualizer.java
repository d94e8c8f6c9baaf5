package com.evdalia.wddgsocial.common.custom.visualizer;

import android.content.Context;
import android.util.AttributeSet;

/** The trend detail's voice waves: the same view as the lists' video.view.visualizer.LineBarVisualizer. */
public class LineBarVisualizer extends com.evdalia.wddgsocial.video.view.visualizer.LineBarVisualizer {

    public LineBarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
