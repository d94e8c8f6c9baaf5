package com.evdalia.baselib.utils.code;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.List;

/**
 * Combines up to nine pictures into one square picture, as a group's avatar: one picture fills it,
 * two to four lie in a 2 x 2 grid, five to nine in a 3 x 3 grid, the rows centred.
 */
public class NineImageCombine {

    /** A size x size picture (px) on the background colour with gap px between cells; null without pictures. */
    public static Bitmap combineImages(List<Bitmap> bitmaps, int size, int gap, int background) {
        int n = Math.min(bitmaps.size(), 9);
        if (n == 0) return null;
        int cols = n == 1 ? 1 : n <= 4 ? 2 : 3;
        int rows = (n + cols - 1) / cols;
        int cell = (size - gap * (cols + 1)) / cols;
        int top = (size - rows * cell - (rows - 1) * gap) / 2;
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(background);
        for (int i = 0; i < n; i++) {
            int row = i / cols, col = i % cols;
            int inRow = row == rows - 1 ? n - row * cols : cols;
            int left = (size - inRow * cell - (inRow - 1) * gap) / 2 + col * (cell + gap);
            int y = top + row * (cell + gap);
            canvas.drawBitmap(bitmaps.get(i), null, new Rect(left, y, left + cell, y + cell), null);
        }
        return result;
    }
}
