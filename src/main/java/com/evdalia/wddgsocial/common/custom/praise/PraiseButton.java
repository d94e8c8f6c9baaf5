package com.evdalia.wddgsocial.common.custom.praise;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evdalia.wddgsocial.R;

/**
 * 点赞动画: the liked icon swells and settles back, then the caller is told the animation is done.
 */
public class PraiseButton extends AppCompatImageView {

    public interface DoFinish {
        void isFinish();
    }

    public PraiseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.mipmap.icon_trends_praise);
    }

    public void showClick(DoFinish doFinish) {
        setScaleX(0.5f);
        setScaleY(0.5f);
        animate().scaleX(1.4f).scaleY(1.4f).setDuration(200).withEndAction(() ->
                animate().scaleX(1f).scaleY(1f).setDuration(150).withEndAction(doFinish::isFinish));
    }
}
