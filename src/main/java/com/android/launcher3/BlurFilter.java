/*
 * Blurs a packed ARGB int array in place by convolving rows, columns or both with a normalised
 * one-dimensional kernel. The three blur kinds differ only in kernel shape: the public methods
 * choose shape and direction, blur chooses the passes, and blurLines does the per-line work.
 */
package com.android.launcher3;

/**
 * Box, stack and Gaussian blurs over ARGB pixel arrays.
 */
public class BlurFilter {

    public static void boxBlur(int[] pixels, int width, int height, int radius, int direction) {
        blur(pixels, width, height, direction, kernel(radius, 0));
    }

    public static void stackBlur(int[] pixels, int width, int height, int radius, int direction) {
        blur(pixels, width, height, direction, kernel(radius, 1));
    }

    public static void gaussianBlurHorizontal(int[] pixels, int width, int height, int radius) {
        blur(pixels, width, height, 0, kernel(radius, 2));
    }

    public static void gaussianBlurVertical(int[] pixels, int width, int height, int radius) {
        blur(pixels, width, height, 1, kernel(radius, 2));
    }

    /** Weights over -radius..radius: flat for box, a tent for stack, a bell (sigma radius/3) for Gaussian. */
    private static float[] kernel(int radius, int mode) {
        float[] weights = new float[2 * radius + 1];
        // Radius is clamped to at least 1 for sigma so that radius 0 does not divide by zero;
        // radius 0 yields the single weight 1, leaving pixels unchanged.
        float sigma = Math.max(radius, 1) / 3f, sum = 0;
        for (int i = -radius; i <= radius; i++) {
            // For radius 2 the stack kernel is 1,2,3,2,1, which becomes 1/9, 2/9, 3/9, 2/9, 1/9
            // after normalising.
            float weight = mode == 0 ? 1 : mode == 1 ? radius + 1 - Math.abs(i) : (float) Math.exp(-i * i / (2 * sigma * sigma));
            weights[i + radius] = weight;
            sum += weight;
        }
        // Weights summing to 1 keep the overall brightness and alpha of the image unchanged.
        for (int i = 0; i < weights.length; i++) {
            weights[i] /= sum;
        }
        return weights;
    }

    /** Direction 0 blurs the rows, 1 the columns, 2 the rows and then the columns; edges repeat. */
    private static void blur(int[] pixels, int width, int height, int direction, float[] weights) {
        if (direction != 1) {
            // Pixel (x, y) sits at y*width + x, so rows use step 1 and line step width, and
            // columns swap the two.
            blurLines(pixels, height, width, 1, width, weights);
        }
        if (direction != 0) {
            blurLines(pixels, width, height, width, 1, weights);
        }
    }

    private static void blurLines(int[] pixels, int lines, int length, int step, int lineStep, float[] weights) {
        int radius = weights.length / 2;
        // Each line is copied first so that neighbours already blurred in this pass are never read
        // back.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[l * lineStep + i * step];
            }
            for (int i = 0; i < length; i++) {
                float[] argb = new float[4];
                for (int j = -radius; j <= radius; j++) {
                    // Indexes past either end repeat the edge pixel; at i = 0 with radius 2,
                    // line[0] is read three times.
                    int color = line[Math.min(length - 1, Math.max(0, i + j))];
                    for (int c = 0; c < 4; c++) {
                        // c = 0 takes alpha at shift 24 and c = 3 takes blue at shift 0.
                        argb[c] += weights[j + radius] * (color >>> (24 - 8 * c) & 0xFF);
                    }
                }
                // Each channel is a weighted average of 0..255 values, rounded and packed back in
                // ARGB order.
                pixels[l * lineStep + i * step] = Math.round(argb[0]) << 24 | Math.round(argb[1]) << 16 | Math.round(argb[2]) << 8 | Math.round(argb[3]);
            }
        }
    }
}
