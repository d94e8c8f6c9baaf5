// Stand-in for NIM UIKit's ContactItemFilter: true for items to leave out (or disable).
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;

public interface ContactItemFilter extends Serializable {
    boolean filter(AbsContactItem item);
}
