/*
 * Serializable request holding an IM id, a red-envelope id and a numeric Id. toString is provided
 * for printing the values.
 */
package com.evdalia.wddgsocial.main.sessions.session.model;

import java.io.Serializable;

public class TakeRedEnvelopeParams implements Serializable {

    private String ImId;
    private String RedId;
    private int Id;


    public String getImId() {
        return ImId;
    }

    public void setImId(String imId) {
        ImId = imId;
    }

    public String getRedId() {
        return RedId;
    }

    public void setRedId(String redId) {
        RedId = redId;
    }

    /**
     * ImId is wrapped in quotes but RedId is not, so a null RedId prints as the bare word null.
     */
    @Override
    public String toString() {
        return "TakeRedEnvelopeParams{" +
                "ImId='" + ImId + '\'' +
                ", RedId=" + RedId +
                ", Id=" + Id +
                '}';
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }
}
