// Stand-in for LitePal's LitePalSupport: the base of stored model classes (see LitePal for the mapping).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    /** Writes this object's non-default fields into every row matching the conditions; returns the rows changed. */
    public int updateAll(String... conditions) {
        return LitePal.updateAll(getClass(), LitePal.values(this, true), conditions);
    }
}
