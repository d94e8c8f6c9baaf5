/*
 * An EditText that reports a Back key press to a registered listener before the input method
 * handles the key. The listener's back method gets this view only on the key-up of Back, so one
 * press gives one callback instead of one for down and one for up. The event is never consumed
 * here.
 */
package com.evdalia.wddgsocial.common.custom.bottominput;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class BackEditText extends EditText {
    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until setBackListener is called; while it is null, Back presses are passed on without a
     * callback.
     */
    private BackListener mBackListener;
    public interface BackListener{
        /**
         * 处理Back事件
         * @param textView
         */
        void back(TextView textView);
    }

    /**
     * 提供调用，设置回退键监听器的方法
     * @param backListener
     */
    public void setBackListener(BackListener backListener) {
        this.mBackListener = backListener;
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        /**
         * 需要处理2个点
         * <p>
         * 1. 完成Back事件的处理
         * 2. 记得要防止“执行两次”
         */
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if(null != mBackListener) {
                mBackListener.back(this);
            }

            // Returning false marks the event as not handled, so the input method and normal key
            // handling still see Back, for example to hide the keyboard.
            return false;
        }

        return false;
    }
}
