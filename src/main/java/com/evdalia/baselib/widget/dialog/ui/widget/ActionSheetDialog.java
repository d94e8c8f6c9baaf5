/*
 * Builds the sheet's views in code: a vertical white LinearLayout holds the title, a ListView fed
 * by an ArrayAdapter and, when asked, a cancel row, in a window pinned to the bottom at full
 * width. The public constructor always includes the cancel row. isTitleShow and layoutAnimation
 * return the dialog, so calls chain.
 */
package com.evdalia.baselib.widget.dialog.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LayoutAnimationController;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.widget.dialog.ui.listener.OnOperItemClickL;

import java.util.Arrays;
import java.util.List;

/**
 * A sheet at the bottom of the screen: an optional title, the items, and a cancel button that
 * dismisses it. A tap on an item goes to the listener set by setOnOperItemClickL; the sheet stays
 * open until the listener dismisses it. The animate view of the constructors is not used.
 */
public class ActionSheetDialog extends Dialog {
    private final TextView titleView;
    private final ListView listView;
    /**
     * Read at tap time, so it can be set before or after show; while it is null, taps on items do
     * nothing.
     */
    private OnOperItemClickL onOperItemClickL;

    /**
     * Items appear in array order, so a tap's position is the array index.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        this(context, Arrays.asList(items), true);
    }

    protected ActionSheetDialog(Context context, List<String> items, boolean withCancel) {
        super(context);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 12 dp of padding, for example 36 px at density 3.
        int pad = PixelUtil.dp2px(context, 12);
        titleView = new TextView(context);
        titleView.setText("提示");
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (onOperItemClickL != null) onOperItemClickL.onOperItemClick(parent, view, position, id);
        });
        root.addView(titleView);
        root.addView(listView);
        if (withCancel) {
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(pad, pad, pad, pad);
            // Dismisses without telling the item listener.
            cancel.setOnClickListener(v -> dismiss());
            root.addView(cancel);
        }
        setContentView(root);
        Window window = getWindow();
        // Set after setContentView on the dialog's own window: bottom gravity plus MATCH_PARENT
        // width make the sheet span the screen edge to edge, and its height follows the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ActionSheetDialog layoutAnimation(LayoutAnimationController animation) {
        listView.setLayoutAnimation(animation);
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        this.onOperItemClickL = onOperItemClickL;
    }
}
