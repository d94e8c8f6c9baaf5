/*
 * The constructor builds a fixed view tree (title, content, empty button bar) on a white rounded
 * background, and the chained setters only store state or change texts. Buttons are created once,
 * in onCreate, when the dialog is first shown, and each is passed to the subclass's addButton in
 * index order. btnNum and btnText must therefore be called before the first show. Listeners are
 * looked up at click time, so they can be set later.
 */
package com.evdalia.baselib.widget.dialog.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdalia.baselib.utils.PixelUtil;
import com.evdalia.baselib.widget.dialog.ui.listener.OnBtnClickL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An alert built in code: a title, a content text and a row of buttons. The setters return the
 * dialog so that calls chain. Button i shows the i-th text given to btnText (successive calls add
 * texts) and calls the i-th listener given to setOnBtnClickL; a button without a listener dismisses.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends Dialog {
    /**
     * Fallback texts by button index; with no text given, a fourth button would index past this
     * array, so btnNum above three needs a text for each extra button.
     */
    private static final String[] DEFAULT_TEXTS = {"取消", "确定", "继续"};
    protected final TextView titleView;
    protected final TextView contentView;
    protected final LinearLayout buttonBar;
    private final GradientDrawable background = new GradientDrawable();
    private int btnNum = 2;
    private List<String> btnTexts;
    /**
     * Empty by default, so until setOnBtnClickL is called every button just dismisses.
     */
    private OnBtnClickL[] listeners = {};

    protected BaseAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = PixelUtil.dp2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        background.setColor(Color.WHITE);
        root.setBackground(background);
        cornerRadius(3);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setText("温馨提示");
        contentView = new TextView(context);
        contentView.setTextSize(16);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setPadding(0, pad, 0, pad);
        buttonBar = new LinearLayout(context);
        root.addView(titleView);
        root.addView(contentView);
        root.addView(buttonBar);
        setContentView(root);
        // Clears the window's own background so only the root's rounded white shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    private T self() {
        // Holds as long as each subclass passes itself as T.
        return (T) this;
    }

    public T title(String title) {
        titleView.setText(title);
        return self();
    }

    public T isTitleShow(boolean show) {
        titleView.setVisibility(show ? TextView.VISIBLE : TextView.GONE);
        return self();
    }

    public T content(String content) {
        contentView.setText(content);
        return self();
    }

    public T cornerRadius(float dp) {
        background.setCornerRadius(PixelUtil.dp2px(getContext(), dp));
        return self();
    }

    public T btnNum(int num) {
        btnNum = num;
        return self();
    }

    /**
     * Appends rather than replaces: btnText("A") then btnText("B") gives A for button 0 and B for
     * button 1.
     */
    public T btnText(String... texts) {
        if (btnTexts == null) btnTexts = new ArrayList<>();
        Collections.addAll(btnTexts, texts);
        return self();
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    /** Lays a button out in the bar: the subclasses place them their own way. */
    protected abstract void addButton(TextView button);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 85% of the screen width, e.g. 918 px on a 1080 px screen.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        int pad = PixelUtil.dp2px(getContext(), 10);
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            TextView button = new TextView(getContext());
            // Example: btnNum 2 with texts ["OK"] gives "OK" and then the default "确定".
            button.setText(btnTexts != null && i < btnTexts.size() ? btnTexts.get(i) : DEFAULT_TEXTS[i]);
            button.setTextSize(15);
            button.setTextColor(Color.parseColor("#333333"));
            button.setPadding(pad, pad, pad, pad);
            button.setOnClickListener(v -> {
                // A button with a listener does not dismiss by itself; the listener must call
                // dismiss if the dialog should close.
                if (index < listeners.length && listeners[index] != null) listeners[index].onBtnClick();
                else dismiss();
            });
            addButton(button);
        }
    }
}
