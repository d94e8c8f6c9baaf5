// Stand-in for Matisse's SelectionSpec: the picker settings, one shared instance. themeId 0 keeps the screen's theme.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.Set;

public final class SelectionSpec {
    private static SelectionSpec instance = new SelectionSpec();
    public Set<MimeType> mimeTypes;
    public boolean capture, canSelectVideo = true;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1, themeId;
    public OnSelectedListener onSelectedListener;

    public static SelectionSpec getInstance() { return instance; }

    public static SelectionSpec getCleanInstance() { return instance = new SelectionSpec(); }
}
