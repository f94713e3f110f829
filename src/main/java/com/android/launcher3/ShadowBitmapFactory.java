/*
 * Builds a square ARGB bitmap large enough for a centred rounded rect plus its shadow, then draws
 * the rect with a shadow layer.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** Draws a rounded shape with its drop shadow into a square bitmap, the shape at the centre. */
public class ShadowBitmapFactory {

    public static class Builder {
        public final int color;
        public float shadowOffset;
        public float shadowRadius;
        public float radius;

        public Builder(int color) {
            this.color = color;
        }

        public Bitmap createBitmap(int width, int height, float radius) {
            this.radius = radius;
            // With width 100, height 60, shadowRadius 8 and shadowOffset 4, half is 50 + 8 + 4 =
            // 62, so the bitmap is 124 by 124 and the rect spans 12,32 to 112,92.
            int half = (int) Math.ceil(Math.max(width, height) / 2f + shadowRadius + shadowOffset);
            Bitmap bitmap = Bitmap.createBitmap(half * 2, half * 2, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            // The shadow is cast straight down by shadowOffset, in translucent black.
            paint.setShadowLayer(shadowRadius, 0, shadowOffset, 0x40000000);
            new Canvas(bitmap).drawRoundRect(new RectF(half - width / 2f, half - height / 2f,
                    half + width / 2f, half + height / 2f), radius, radius, paint);
            return bitmap;
        }
    }
}
