/*
 * Builds a plain Dialog entirely in code: a vertical LinearLayout with a title, an inflated custom
 * layout (optionally inside a ScrollView) and an end-aligned bar of text buttons. Builder gathers
 * the settings, and build() hands itself to the private constructor, which reads them once.
 * Changing the Builder later does not affect a dialog already built.
 */
package com.common.app.base.easydialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with a title, a custom view and a negative and a positive button, made by a Builder.
 * A button calls its callback (the positive one has onPositive), then dismisses the dialog when
 * autoDismiss is on.
 */
public class EasyDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull EasyDialog dialog, @NonNull EasyButton.EasyButtonType which);
    }

    private EasyDialog(Builder<?> b) {
        super(b.context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels. For example, density 2.0 gives pad 32: the root gets 32 on three sides
        // and 16 at the bottom, and each button gets 32 across and 16 above and below.
        int pad = (int) (16 * b.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setTextSize(18);
        root.addView(title);
        // Inflated against root without attaching, so it gets LinearLayout params. layoutRes must
        // be set through customView before build().
        View view = LayoutInflater.from(b.context).inflate(b.layoutRes, root, false);
        if (b.wrapInScrollView) {
            ScrollView scroll = new ScrollView(b.context);
            scroll.addView(view);
            view = scroll;
        }
        root.addView(view);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setGravity(Gravity.END);
        // The negative button is added first, so it sits before the positive one. It never has a
        // callback, so it can only dismiss, and only when autoDismiss is on.
        addButton(bar, b.negativeText, null, EasyButton.EasyButtonType.NEGATIVE, b.autoDismiss, pad);
        addButton(bar, b.positiveText, b.onPositive, EasyButton.EasyButtonType.POSITIVE, b.autoDismiss, pad);
        root.addView(bar);
        setContentView(root);
    }

    private void addButton(LinearLayout bar, CharSequence text, SingleButtonCallback callback,
                           EasyButton.EasyButtonType type, boolean autoDismiss, int pad) {
        // A null text means no button at all, so without positiveText and negativeText the bar
        // stays empty.
        if (text == null) return;
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setPadding(pad, pad / 2, pad, pad / 2);
        button.setOnClickListener(v -> {
            // The callback runs before dismiss, so it still sees the dialog showing. With
            // autoDismiss off, the callback has to dismiss the dialog itself.
            if (callback != null) callback.onClick(this, type);
            if (autoDismiss) dismiss();
        });
        bar.addView(button);
    }

    /** Collects what the dialog shows; the type parameter only lets callers write new Builder<>(context). */
    public static class Builder<T> {
        private final Context context;
        private CharSequence title, positiveText, negativeText;
        private int layoutRes;
        /**
         * autoDismiss starts true and wrapInScrollView starts false.
         */
        private boolean wrapInScrollView, autoDismiss = true;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder<T> title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder<T> customView(int layoutRes, boolean wrapInScrollView) {
            this.layoutRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder<T> autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder<T> positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder<T> negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder<T> onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public EasyDialog build() {
            return new EasyDialog(this);
        }
    }
}
