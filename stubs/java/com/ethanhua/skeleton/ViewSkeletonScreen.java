// Stand-in for Skeleton's ViewSkeletonScreen: a placeholder layout in a view's place while it loads.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * hide() puts the view back. There is no shimmer animation.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View view;
    private View skeleton;

    private ViewSkeletonScreen(View view, int layout) {
        this.view = view;
        if (!(view.getParent() instanceof ViewGroup)) return;
        skeleton = LayoutInflater.from(view.getContext()).inflate(layout, (ViewGroup) view.getParent(), false);
        swap(view, skeleton);
    }

    private static void swap(View out, View in) {
        ViewGroup parent = (ViewGroup) out.getParent();
        int i = parent.indexOfChild(out);
        parent.removeView(out);
        parent.addView(in, i, out.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton != null && skeleton.getParent() instanceof ViewGroup) swap(skeleton, view);
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layout;

        Builder(View view) { this.view = view; }

        public Builder load(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        /**
         * In Skeleton, duration sets the shimmer animation's length in milliseconds and angle sets
         * the shimmer's tilt; this stub ignores both arguments.
         */
        public Builder duration(int duration) { return this; }

        public Builder angle(int angle) { return this; }

        public ViewSkeletonScreen show() { return new ViewSkeletonScreen(view, layout); }
    }
}
