/*
 * A plain mutable pair of a delete flag and a trends id. The no-argument constructor leaves delete
 * false and trendsId zero, and the setters can change either value later.
 */
package com.evdalia.wddgsocial.common.eventbus.trends;

public class TrendsDeleteEvent {
    private boolean delete;
    private int trendsId;

    public TrendsDeleteEvent(){}
    public TrendsDeleteEvent(boolean delete,int trendsId){
        this.delete=delete;
        this.trendsId=trendsId;
    }
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public int getTrendsId() {
        return trendsId;
    }

    public void setTrendsId(int trendsId) {
        this.trendsId = trendsId;
    }
}
