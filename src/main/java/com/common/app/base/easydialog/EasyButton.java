package com.common.app.base.easydialog;

/**
 * The buttons of an EasyDialog.
 */
public class EasyButton {
    public enum EasyButtonType { POSITIVE, NEGATIVE }
}
