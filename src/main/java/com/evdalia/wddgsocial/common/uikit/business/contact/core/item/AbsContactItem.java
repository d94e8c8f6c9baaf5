package com.evdalia.wddgsocial.common.uikit.business.contact.core.item;

/**
 * One function row of the contacts list (ContactsCustomization.onGetFuncItems).
 */
public abstract class AbsContactItem {
}
