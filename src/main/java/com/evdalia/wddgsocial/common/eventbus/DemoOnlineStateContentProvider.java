package com.evdalia.wddgsocial.common.eventbus;

import com.evdalia.wddgsocial.common.uikit.api.model.main.OnlineStateContentProvider;

/**
 * Online-state texts for the IM kit. The app subscribes to no online-state events, so no state
 * is shown.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        return null;
    }

    @Override
    public String getDetailDisplay(String account) {
        return null;
    }
}
