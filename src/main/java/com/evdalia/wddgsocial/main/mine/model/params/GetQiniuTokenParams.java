/*
 * Request for a Qiniu upload token, carrying one int category whose codes are not defined in this
 * class.
 */
package com.evdalia.wddgsocial.main.mine.model.params;

/**
 * 获取七牛云token参数类
 */

public class GetQiniuTokenParams {
    private int QiNiuCategory;

    public GetQiniuTokenParams() {
    }

    public GetQiniuTokenParams(int qiNiuCategory) {
        QiNiuCategory = qiNiuCategory;
    }

    public int getQiNiuCategory() {
        return QiNiuCategory;
    }

    public void setQiNiuCategory(int qiNiuCategory) {
        QiNiuCategory = qiNiuCategory;
    }
}
