/*
 * Tab page fragment that also satisfies BaseView with empty methods. A tab host hands it a State,
 * which isCurrent asks whether this fragment is the shown tab. The lifecycle-style hooks are empty
 * for subclasses to override.
 */
package com.evdalia.baselib.base;

/**
 * Base class for Fragments to be presented using a Tabbed interface.
 */
public abstract class BaseTabFragment extends TFragment implements BaseView {

    private State state;

    public void setState(State state) {
        this.state = state;
    }

    //判断当前fragment是否是当前显示的fragment
    protected final boolean isCurrent() {
        // setState must be called first; with no state this throws a NullPointerException.
        return state.isCurrent(this);
    }

    public void onCurrent() {
    }

    public void onLeave() {
    }

    public void onCurrentScrolled() {
    }

    public void onCurrentTabClicked() {
    }

    public void onCurrentTabDoubleTap() {
    }

    public void closeActionBar() {
    }

    public void showNoDataView() {
    }

    public interface State {

        boolean isCurrent(BaseTabFragment baseTabFragment);

    }
}
