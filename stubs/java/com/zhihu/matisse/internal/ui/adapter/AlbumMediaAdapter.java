// Stand-in for the Matisse fork's AlbumMediaAdapter: only its callbacks to the host screen are used.
package com.zhihu.matisse.internal.ui.adapter;

import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.Item;

public class AlbumMediaAdapter {
    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }

    public interface OnPhotoCapture {
        void capture();
    }
}
