// Stand-in for NIM UIKit's ContactsMultiSelectHolder: a contact row with a check box for multi selection.
package com.netease.nim.uikit.business.contact.selector.viewholder;

public class ContactsMultiSelectHolder extends ContactsSelectHolder {
    @Override
    protected boolean showCheckBox() {
        return true;
    }
}
