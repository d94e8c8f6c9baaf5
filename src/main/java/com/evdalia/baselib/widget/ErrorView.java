/*
 * Builds an error or empty-state panel from base_layout_error, wraps it in a RelativeLayout that
 * fills a LinearLayout parent, and adds that wrapper, hidden, to the given parent as soon as it is
 * constructed. displayErrorView and displayNoDataView make both the wrapper and the inflated view
 * visible, block clicks on it, and fill in the message, image and click handler. dismissLoadView
 * and dismissErrorView hide the wrapper and clear its background, and isVisibility reports the
 * wrapper's state.
 */
package com.evdalia.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdalia.baselib.R;

/**
 * 此类必须放在LinearLayout容器中
 */
public class ErrorView {
    public View mErrorView;
    private ViewGroup mParentView;

    private Context context;
    private RelativeLayout mLayout;
    public TextView text_message;
    public ImageView image_error;
    public ErrorView(Activity act, ViewGroup viewGroup) {
        // With a null root, the layout's own root layout_ attributes are dropped, so init supplies
        // the params when it places this view in the wrapper.
        mErrorView = act.getLayoutInflater().inflate(R.layout.base_layout_error, null);
        mParentView = viewGroup;
        this.context = act;
        mLayout = new RelativeLayout(act);
        init();
    }

    private void init() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mLayout.addView(mErrorView,params);
        // LinearLayout params match the parent container this class expects, so the wrapper fills
        // the space it is given.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLayout.setLayoutParams(layoutParams);
        // Starting GONE means adding the wrapper takes no space until a display method runs.
        mLayout.setVisibility(View.GONE);
        mParentView.addView(mLayout);
    }
    public interface Retry {
        void retry();
    }
    /**
     * Same as the other overload with the arguments swapped; it only delegates.
     */
    public void displayErrorView(Retry retry, String message) {
        displayErrorView(message, retry);
    }


    public void displayErrorView(final String message, final Retry retry) {
        mErrorView.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
        // 屏蔽View上的事件，以免传递到子View上面
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // This white background is reset to transparent by both dismiss methods.
        mLayout.setBackgroundColor(context.getResources().getColor(R.color.white));

        // A null message keeps whatever text the layout or an earlier call left, unlike
        // displayNoDataView, which hides the text.
        if (null != message) {
            ((TextView) mErrorView.findViewById(R.id.loading_error_msg)).setText(message);
        }

        // A null retry leaves any retry listener from an earlier call in place.
        if (null != retry) {
            mErrorView.findViewById(R.id.net_work_error).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            retry.retry();
                        }
                    }
            );
        }
        mErrorView.invalidate();
    }

    public void displayNoDataView(String message, int imageResId, View.OnClickListener listener){
        mErrorView.setVisibility(View.VISIBLE);
        mLayout.setVisibility(View.VISIBLE);
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // These public fields are assigned only here, so they stay null until displayNoDataView
        // has run once.
        text_message = ((TextView) mErrorView.findViewById(R.id.loading_error_msg));
        image_error = ((ImageView) mErrorView.findViewById(R.id.image_error));
        if (null != message) {
            text_message.setText(message);
        } else {
            // Nothing in this class makes the text or image visible again after it is hidden here.
            text_message.setVisibility(View.GONE);
        }
        // Any value of zero or less hides the image.
        if (0 < imageResId) {
            image_error.setBackgroundResource(imageResId);
        } else {
            image_error.setVisibility(View.GONE);
        }

        if (listener != null) {
            // This replaces the empty listener above, so a tap anywhere on the inflated view
            // reaches the caller's listener.
            mErrorView.setOnClickListener(listener);
        }
        mErrorView.invalidate();
    }
    public void dismissLoadView() {
        // Only the wrapper is hidden and mErrorView stays VISIBLE, which is harmless because
        // isVisibility reads the wrapper.
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(0x00000000);
    }
    public void dismissErrorView() {
        mErrorView.setVisibility(View.GONE);
        mLayout.setVisibility(View.GONE);
        mLayout.setBackgroundColor(0x00000000);
    }

    public boolean isVisibility() {
        // INVISIBLE and GONE both give false.
        if (mLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}
