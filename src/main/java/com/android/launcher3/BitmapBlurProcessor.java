/*
 * Blurs a bitmap in place using the configured mode and radius, and returns that same bitmap
 * object. The parallel path builds per-thread BlurTask objects for two passes and runs them
 * through the shared BlurExecutor. The serial path copies the pixels into an int array, filters
 * that array with BlurFilter and writes the result back.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.util.Log;

import com.hoko.blur.util.BitmapUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class BitmapBlurProcessor extends BlurProcessor {
    public static final String TAG = "tUhLnUU9SWT2RL2HOo";

    public BitmapBlurProcessor(BlurConfig config) {
        super(config);
    }

    @Override
    public Bitmap blur(Bitmap bitmap, boolean parallel) {
        // This check runs before the try block, so a null bitmap throws instead of being logged
        // and returned.
        Intrinsics.checkNotNull(bitmap, "scaledInBitmap == null");
        try {
            if (parallel) {
                int mode = this.mode;
                int radius = this.radius;
                int threadCount = BlurExecutor.THREAD_COUNT;
                ArrayList<BlurTask> firstPassTasks = new ArrayList<>(threadCount);
                ArrayList<BlurTask> secondPassTasks = new ArrayList<>(threadCount);
                // One task per thread for each of the two passes.
                for (int index = 0; index < threadCount; index++) {
                    // Each index gets one task per pass, and the final argument (0 or 1) tells the
                    // first pass from the second.
                    firstPassTasks.add(new BlurTask(1004, mode, bitmap, radius, threadCount, index, 0));
                    secondPassTasks.add(new BlurTask(1004, mode, bitmap, radius, threadCount, index, 1));
                }
                BlurExecutor executor = BlurExecutor.Holder.INSTANCE;
                // Every first-pass task is submitted before any second-pass task.
                executor.execute(firstPassTasks);
                executor.execute(secondPassTasks);
            } else {
                int mode = this.mode;
                int radius = this.radius;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[(width * height)];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                // Mode 0 calls boxBlur, 1 calls stackBlur, and 2 runs a horizontal then a vertical
                // Gaussian pass. Any other mode leaves the pixels unchanged but still writes them
                // back.
                if (mode != 0) {
                    if (mode != 1) {
                        if (mode == 2) {
                            BlurFilter.gaussianBlurHorizontal(pixels, width, height, radius);
                            BlurFilter.gaussianBlurVertical(pixels, width, height, radius);
                        }
                    } else {
                        BlurFilter.stackBlur(pixels, width, height, radius, 2);
                    }
                } else {
                    BlurFilter.boxBlur(pixels, width, height, radius, 2);
                }
                // An immutable bitmap rejects setPixels, so BitmapUtil.replaceBitmap writes the
                // pixels for it.
                if (bitmap.isMutable()) {
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                } else {
                    BitmapUtil.replaceBitmap(bitmap, pixels, 0, 0, width, height);
                }
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is only logged, and the bitmap is returned in
            // whatever state it reached.
            Log.e(TAG, "Blur the bitmap error", e);
        }
        return bitmap;
    }

}
