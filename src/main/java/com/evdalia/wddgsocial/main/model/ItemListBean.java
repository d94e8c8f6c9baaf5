package com.evdalia.wddgsocial.main.model;

import java.util.List;

/** The answer of api/JJ_User/QueryLocalMobileStatus: the state of each number asked about. */
public class ItemListBean {
    private List<ItemBean> List;

    public List<ItemBean> getList() {
        return List;
    }
}
