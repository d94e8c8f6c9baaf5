package com.evdalia.moudle.usermoudle.ui.rel_dym;

import com.zhihu.matisse.filter.Filter;

/**
 * The picker's filter of GIFs smaller than minWidth x minHeight px or larger than maxSize bytes. The picker
 * stand-in lists no media, so there is nothing to filter and the limits are not kept.
 */
class GifSizeFilter extends Filter {

    GifSizeFilter(int minWidth, int minHeight, int maxSize) {
    }
}
