/*
 * Serializable page of red-envelope results: two counts, Total and Use, plus the list of
 * TakeRedEnvelopeList entries.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TakeRedEnvelopeResult implements Serializable{

    private int Total;
    private int Use;
    /**
     * Stays null until setList is called. getList returns this same list, so changes made by
     * callers show up here.
     */
    private ArrayList<TakeRedEnvelopeList> List;

    public ArrayList<TakeRedEnvelopeList> getList() {
        return List;
    }

    public void setList(ArrayList<TakeRedEnvelopeList> list) {
        List = list;
    }

    public int getTotal() {
        return Total;
    }

    public void setTotal(int total) {
        Total = total;
    }

    public int getUse() {
        return Use;
    }

    public void setUse(int use) {
        Use = use;
    }
}
