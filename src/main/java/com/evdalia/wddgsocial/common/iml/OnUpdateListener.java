package com.evdalia.wddgsocial.common.iml;

/**
 * 确定操作接口
 *
 */
public interface OnUpdateListener {

    /**
     * 同意
     */
    void onClickOK();

    /**
     * 不同意
     */
    void onClickCancel();

}
