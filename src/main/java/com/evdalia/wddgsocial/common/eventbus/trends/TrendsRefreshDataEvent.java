package com.evdalia.wddgsocial.common.eventbus.trends;

/**
 * Asks the trends feed to reload, for example after the location changed.
 */
public class TrendsRefreshDataEvent {
    private final boolean refresh;

    public TrendsRefreshDataEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
