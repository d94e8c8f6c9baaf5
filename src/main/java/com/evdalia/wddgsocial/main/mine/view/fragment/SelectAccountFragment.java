/*
 * Shows a list of account beans handed in by the caller in a horizontally scrolling RecyclerView,
 * and passes hidden, pause, resume and visible-hint events to the GrowingIO VdsAgent. The
 * constructor stores the Activity and the list. onCreateView inflates rv_list and hands the root
 * to initView, which builds the layout manager and a SelectOperateAccountAdapter from those two
 * stored fields.
 */
package com.evdalia.wddgsocial.main.mine.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evdalia.wddgsocial.R;
import com.evdalia.wddgsocial.main.mine.view.adapter.SelectOperateAccountAdapter;
import com.evdalia.wddgsocial.main.model.UserInfoAccountBean;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Marks the class for the GrowingIO SDK, which the lifecycle overrides below report to.
 */
@Instrumented
public class SelectAccountFragment extends Fragment {
    /**
     * Context for both the layout manager and the adapter; final, so it is fixed for the
     * fragment's life, and null when built through the no-argument constructor.
     */
    private final Activity mActivity;
    /**
     * The same list reference the caller passed, handed unchanged to the adapter.
     */
    private List<UserInfoAccountBean> mDatas;
    /**
     * Assigned only in initView, so it stays null until onCreateView has run.
     */
    private RecyclerView rv;

    /**
     * The system recreates the fragment through this constructor; it then shows an empty list.
     */
    public SelectAccountFragment() {
        this(null, new ArrayList<UserInfoAccountBean>());
    }

    /**
     * The fragment keeps the caller's Activity and list as given.
     */
    public SelectAccountFragment(Activity mActivity, List<UserInfoAccountBean> mDatas) {
        this.mDatas = mDatas;
        this.mActivity = mActivity;
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View inflate = inflater.inflate(R.layout.rv_list, container, false);
        initView(inflate);
        return inflate;
    }

    /**
     * Needs a view that contains R.id.rv, since the lookup is made inside the given view rather
     * than the activity.
     */
    public void initView(View view) {
        rv =  view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // A new adapter is made each time the view is created, so a recreated view shows whatever
        // mDatas holds at that moment.
        rv.setAdapter(new SelectOperateAccountAdapter(mActivity, mDatas));
    }

    /**
     * Each of the four overrides calls super first and then passes this fragment and the same
     * value to VdsAgent; keep that pairing when changing any of them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
