// Stand-in for the Matisse fork's MediaNewFragment (the picker page): an empty picker.
package com.zhihu.matisse.internal.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import java.util.List;

/**
 * It lists no media, so it shows only the "take a photo" entry when capture is on, which asks the host screen
 * (AlbumMediaAdapter.OnPhotoCapture) to capture.
 */
public class MediaNewFragment extends Fragment {
    public interface SelectionNewProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }

    public interface GoToCrop {
        void goToCrop(Item item);
    }

    public interface GoToPlayBack {
        void goToPlayBack(int type, List<Item> items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView capture = new TextView(inflater.getContext());
        capture.setText("拍照");
        capture.setGravity(Gravity.CENTER);
        boolean can = SelectionSpec.getInstance().capture && getActivity() instanceof AlbumMediaAdapter.OnPhotoCapture;
        capture.setVisibility(can ? View.VISIBLE : View.GONE);
        capture.setOnClickListener(v -> ((AlbumMediaAdapter.OnPhotoCapture) getActivity()).capture());
        return capture;
    }

    /** Re-enables the "next" button after a refused choice; the empty page has none. */
    public void setButtonEnable() { }

    /** Redraws the grid after the selection changed; the empty page has no grid. */
    public void refreshMediaGrid() { }
}
