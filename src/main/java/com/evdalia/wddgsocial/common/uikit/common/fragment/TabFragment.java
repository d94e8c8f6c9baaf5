package com.evdalia.wddgsocial.common.uikit.common.fragment;

/**
 * A page of a tab pager: told when it becomes the current page and when its tab is tapped
 * while current.
 */
public abstract class TabFragment extends TFragment {

    public interface State {
        boolean isCurrent(TabFragment fragment);
    }

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    public boolean isCurrent() {
        return state != null && state.isCurrent(this);
    }

    public void onCurrent() {
    }

    public void onCurrentTabClicked() {
    }
}
