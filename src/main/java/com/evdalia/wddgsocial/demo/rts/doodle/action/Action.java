/*
 * Base for one drawn action with a start point, a stop point, a color and a brush size; subclasses
 * draw it with onDraw and update it through onMove.
 */
package com.evdalia.wddgsocial.demo.rts.doodle.action;

import android.graphics.Canvas;
import android.graphics.Color;

public abstract class Action {
    protected float startX;
    protected float startY;
    protected float stopX;
    protected float stopY;
    protected int color = Color.BLACK;
    protected int size;

    /**
     * Stop begins equal to start, so a new action spans no distance until onMove changes it.
     */
    Action(float x, float y, int color, int size) {
        this.startX = x;
        this.startY = y;
        this.stopX = x;
        this.stopY = y;
        this.color = color;
        this.size = size;
    }

    abstract public void onDraw(Canvas canvas);

    abstract public void onMove(float x, float y);

    public boolean isSequentialAction() {
        return false;
    }

    public void onStart(Canvas canvas) {

    }
}
