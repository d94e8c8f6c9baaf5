/*
 * Presenter for the chat screen: it passes null for both base constructor arguments and keeps its
 * own view, a newly built model and an RxManager.
 */
package com.evdalia.wddgsocial.demo.session.activity;

import com.evdalia.baselib.network.RxManager;
import com.evdalia.wddgsocial.base.BasePresenterImpl;

/**
 * 聊天页面的Presenter
 */

public class P2PMessagePresenter extends BasePresenterImpl {

    private P2PMessageView mView;
    private P2PMessageModel mModel;
    private RxManager mRxManager = new RxManager();

    public P2PMessagePresenter(P2PMessageView view) {
        super(null, null);
        this.mView = view;
        this.mModel = new P2PMessageModel();
    }

}
