package com.evdalia.wddgsocial.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

/** A kind this version does not know: its data is kept as it came, and its msg is what shows. */
public class DefaultCustomAttachment extends CustomAttachment {

    private JSONObject data;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        this.data = data;
    }

    @Override
    protected void parseData(String msg, JSONObject data) {
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        return data;
    }
}
