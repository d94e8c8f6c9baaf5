package com.evdalia.baselib.widget.dialog.ui.widget;

import android.content.Context;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * An action sheet without the cancel button: it closes on an item's listener or on back.
 */
public class NoCancelActionSheetDialog extends ActionSheetDialog {

    public NoCancelActionSheetDialog(Context context, String[] items, View animateView) {
        this(context, Arrays.asList(items), animateView);
    }

    public NoCancelActionSheetDialog(Context context, List<String> items, View animateView) {
        super(context, items, false);
    }
}
