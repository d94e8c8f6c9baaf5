package com.evdalia.wddgsocial.common.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.wddgsocial.common.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * A list of buttons; the first checkCount of them are choices, one of which is marked as selected, the rest (e.g.
 * cancel) are plain. A tap on any tells the listener the button's text.
 */
public class MenuDialog extends Dialog {

    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String selectedText);
    }

    private final List<String> btnNames;
    private final int checkCount;
    private final LinearLayout layout;
    private int selectIndex;
    private int lastSelectIndex;

    public MenuDialog(Context context, List<String> btnNames, int selectIndex, int checkCount, MenuDialogOnButtonClickListener listener) {
        super(context);
        this.btnNames = btnNames;
        this.selectIndex = lastSelectIndex = selectIndex;
        this.checkCount = checkCount;
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < btnNames.size(); i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setPadding(ScreenUtil.dip2px(20), ScreenUtil.dip2px(12), ScreenUtil.dip2px(20), ScreenUtil.dip2px(12));
            button.setOnClickListener(v -> {
                if (index < checkCount) {
                    lastSelectIndex = this.selectIndex;
                    this.selectIndex = index;
                    refresh();
                }
                listener.onButtonClick(btnNames.get(index));
            });
            layout.addView(button);
        }
        refresh();
        setContentView(layout);
    }

    /**
     * Gives back the choice made before the last tap, e.g. when the server refused it.
     */
    public void undoLastSelect() {
        selectIndex = lastSelectIndex;
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < btnNames.size(); i++) {
            ((TextView) layout.getChildAt(i)).setText(i < checkCount && i == selectIndex ? btnNames.get(i) + "  ✓" : btnNames.get(i));
        }
    }
}
