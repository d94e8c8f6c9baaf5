// Stand-in for NIM UIKit's IContact: a selectable contact (user or team) with its display name.
package com.netease.nim.uikit.business.contact.core.model;

import java.io.Serializable;

public interface IContact extends Serializable {
    String getContactId();

    String getDisplayName();
}
