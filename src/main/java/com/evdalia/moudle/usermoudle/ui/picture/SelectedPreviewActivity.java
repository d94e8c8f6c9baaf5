package com.evdalia.moudle.usermoudle.ui.picture;

import android.os.Bundle;

import com.evdalia.wddgsocial.action.dynamic.ImageGalleryActivity;

/**
 * Shows the pictures of a dynamic full screen, from the "list" of their URLs at "position": the image gallery,
 * given those extras.
 */
public class SelectedPreviewActivity extends ImageGalleryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_URS, getIntent().getSerializableExtra("list"))
                .putExtra(EXTRA_POS, getIntent().getIntExtra("position", 0));
        super.onCreate(savedInstanceState);
    }
}
