// Stand-in for Skeleton's RecyclerViewSkeletonScreen: placeholder rows while a list loads.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * While shown, the list holds ten copies of the placeholder item layout instead of its adapter's rows; hide() gives
 * it its adapter back. There is no shimmer animation.
 */
public class RecyclerViewSkeletonScreen implements SkeletonScreen {
    private final Builder b;

    private RecyclerViewSkeletonScreen(Builder b) {
        this.b = b;
        b.view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(b.layout, parent, false)) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() { return 10; }
        });
        b.view.suppressLayout(b.frozen);
    }

    @Override
    public void hide() {
        b.view.suppressLayout(false);
        b.view.setAdapter(b.adapter);
    }

    public static class Builder {
        private final RecyclerView view;
        private RecyclerView.Adapter<?> adapter;
        private int layout;
        private boolean frozen = true;

        Builder(RecyclerView view) { this.view = view; }

        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        /** Whether the list can't be scrolled while the placeholder shows. */
        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder load(int layoutRes) {
            layout = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) { return this; }

        public Builder angle(int angle) { return this; }

        public Builder duration(int duration) { return this; }

        public Builder color(int color) { return this; }

        public RecyclerViewSkeletonScreen show() { return new RecyclerViewSkeletonScreen(this); }
    }
}
