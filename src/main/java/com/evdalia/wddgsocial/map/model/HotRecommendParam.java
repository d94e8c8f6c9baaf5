/*
 * Serializable holder for a single int Typ, read and written through getTyp and setTyp.
 */
package com.evdalia.wddgsocial.map.model;

import java.io.Serializable;

public class HotRecommendParam implements Serializable {
    private int Typ;

    public int getTyp() {
        return Typ;
    }

    public void setTyp(int typ) {
        Typ = typ;
    }
}
