/*
 * Checks the bitmap blur processor and the path keyframe evaluator. The blur tests spread one
 * white pixel over a 9x9 black bitmap and compare blue-channel values against hand-computed
 * weights. They also compare parallel and serial runs on a scrambled 37x23 image, and check that a
 * failing blur logs once and returns its input. The keyframe test reads points off a straight
 * 200-pixel path and checks when the start value or the callback's value is returned instead.
 */
package com.android.launcher3;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurAndKeyframeTest {

    private static Bitmap dot(boolean mutable) {
        int[] colors = new int[81];
        java.util.Arrays.fill(colors, 0xFF000000);
        // Index 40 is (4,4), the centre of the 9x9 grid. The copy is needed because a bitmap
        // created from an int array is immutable.
        colors[40] = 0xFFFFFFFF;
        Bitmap bitmap = Bitmap.createBitmap(colors, 9, 9, Bitmap.Config.ARGB_8888);
        return mutable ? bitmap.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
    }

    private static int blue(int mode, int radius, int x, int y) {
        Bitmap bitmap = dot(true);
        assertSame(bitmap, new BitmapBlurProcessor(new BlurConfig(mode, radius)).blur(bitmap, false));
        return bitmap.getPixel(x, y) & 0xFF;
    }

    @Test
    public void blursADotInEachMode() {
        // Mode 0 with radius 1 gives 28 both at the centre and at a diagonal neighbour, matching
        // 255/9 spread evenly over a 3x3 window.
        assertEquals(28, blue(0, 1, 4, 4));
        assertEquals(28, blue(0, 1, 3, 3));
        // Mode 1 gives 64 = 255/4 at the centre and 16 = 255/16 at a diagonal, as a 1-2-1
        // weighting on each axis would.
        assertEquals(64, blue(1, 1, 4, 4));
        assertEquals(16, blue(1, 1, 3, 5));
        double sum = 0;
        for (int i = -3; i <= 3; i++) {
            sum += Math.exp(-i * i / 2.0);
        }
        // Mode 2 with radius 3 is checked, within 1, against a separable exp(-i*i/2) weighting for
        // i in -3..3, normalised per axis. Column 0 is four pixels from the dot, outside the
        // radius, so it stays 0.
        assertEquals(255 / sum / sum, blue(2, 3, 4, 4), 1);
        assertEquals(0, blue(2, 3, 0, 4));
        assertEquals(255, blue(5, 3, 4, 4));
    }

    @Test
    public void parallelMatchesSerialAndWritesImmutableBitmaps() {
        int[] colors = new int[37 * 23];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = 0xFF000000 | i * 7919 * 31337;
        }
        for (int mode = 0; mode < 3; mode++) {
            Bitmap serial = Bitmap.createBitmap(colors, 37, 23, Bitmap.Config.ARGB_8888);
            Bitmap parallel = Bitmap.createBitmap(colors, 37, 23, Bitmap.Config.ARGB_8888);
            assertFalse(serial.isMutable());
            new BitmapBlurProcessor(new BlurConfig(mode, 4)).blur(serial, false);
            new BitmapBlurProcessor(new BlurConfig(mode, 4)).blur(parallel, true);
            // Pixel 100 sits at (26, 2). It must differ from its input, which shows that an
            // immutable bitmap was still written.
            assertNotEquals(colors[100], serial.getPixel(100 % 37, 100 / 37));
            assertTrue(serial.sameAs(parallel));
        }
    }

    @Test
    public void failureIsLoggedAndBitmapReturned() {
        Bitmap bitmap = dot(true);
        bitmap.recycle();
        assertSame(bitmap, new BitmapBlurProcessor(new BlurConfig(0, 1)).blur(bitmap, false));
        assertEquals(1, ShadowLog.getLogsForTag(BitmapBlurProcessor.TAG).size());
    }

    @Test
    public void pathKeyframeGivesPointCallbackOrStartValue() {
        Path path = new Path();
        path.lineTo(200, 0);
        PointF start = new PointF(1, 1);
        PathKeyframe keyframe = new PathKeyframe(start, null, 0, 10, path);
        PathKeyframeEvaluator evaluator = new PathKeyframeEvaluator(List.of(keyframe));
        assertEquals(50, ((PointF) evaluator.getValue(keyframe, 0.25f)).x, 0.01);
        assertSame(start, evaluator.getValue(new PathKeyframe(start, null, 0, 10, null), 0.25f));
        evaluator.valueCallback = (s, e, sv, ev, linear, interpolated, overall) -> null;
        assertEquals(100, ((PointF) evaluator.getValue(keyframe, 0.5f)).x, 0.01);
        PointF fixed = new PointF(7, 7);
        evaluator.valueCallback = (s, e, sv, ev, linear, interpolated, overall) -> fixed;
        assertSame(fixed, evaluator.getValue(keyframe, 0.5f));
    }
}
