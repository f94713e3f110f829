/*
 * Blurs one stripe of a shared bitmap: the lines along the pass are split into count stripes, and
 * this task reads stripe number index, blurs it with the mode's kernel in the pass's direction,
 * and writes it back. Because rows are blurred horizontally and columns vertically, a task never
 * needs pixels from another task's stripe within the same pass.
 */
package com.android.launcher3;

import android.graphics.Bitmap;

import com.hoko.blur.util.BitmapUtil;

import java.util.concurrent.Callable;

/**
 * One share of a blur pass: pass 0 blurs this task's rows horizontally, pass 1 its columns
 * vertically.
 */
public final class BlurTask implements Callable<Void> {
    private final int mode, radius, count, index, pass;
    private final Bitmap bitmap;

    public BlurTask(int scheme, int mode, Bitmap bitmap, int radius, int count, int index, int pass) {
        this.mode = mode;
        this.bitmap = bitmap;
        this.radius = radius;
        this.count = count;
        this.index = index;
        this.pass = pass;
    }

    @Override
    public Void call() {
        boolean rows = pass == 0;
        int lines = rows ? bitmap.getHeight() : bitmap.getWidth();
        // Integer bounds split the lines evenly and without overlap; 10 rows with count 3 give
        // 0..3, 3..6 and 6..10.
        int from = lines * index / count, to = lines * (index + 1) / count;
        int x = rows ? 0 : from, y = rows ? from : 0;
        int w = rows ? bitmap.getWidth() : to - from, h = rows ? to - from : bitmap.getHeight();
        // A stripe with no lines, as when count exceeds the line count, has nothing to blur.
        if (w == 0 || h == 0) {
            return null;
        }
        int[] pixels = new int[w * h];
        // Stride w reads the stripe as a dense w by h block.
        bitmap.getPixels(pixels, 0, w, x, y, w, h);
        if (mode == 0) {
            // pass doubles as the direction, 0 for rows and 1 for columns, matching the stripe's
            // orientation; a mode outside 0..2 writes the pixels back unchanged.
            BlurFilter.boxBlur(pixels, w, h, radius, pass);
        } else if (mode == 1) {
            BlurFilter.stackBlur(pixels, w, h, radius, pass);
        } else if (mode == 2 && rows) {
            BlurFilter.gaussianBlurHorizontal(pixels, w, h, radius);
        } else if (mode == 2) {
            BlurFilter.gaussianBlurVertical(pixels, w, h, radius);
        }
        // setPixels works only on mutable bitmaps, so immutable ones go through
        // BitmapUtil.replaceBitmap.
        if (bitmap.isMutable()) {
            bitmap.setPixels(pixels, 0, w, x, y, w, h);
        } else {
            BitmapUtil.replaceBitmap(bitmap, pixels, x, y, w, h);
        }
        return null;
    }
}
