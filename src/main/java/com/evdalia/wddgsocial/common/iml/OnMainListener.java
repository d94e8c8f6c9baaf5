package com.evdalia.wddgsocial.common.iml;

/**
 * 确定操作接口
 *
 */
public interface OnMainListener {

    /**
     * 同意
     */
    void agree();

    /**
     * 不同意
     */
    void notAgree();

    /**
     * 操作
     */
    void action();
}
