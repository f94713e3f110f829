// Stand-in for HokoBlur's BitmapUtil (native code in the library), which writes pixels into any bitmap.
package com.hoko.blur.util;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public final class BitmapUtil {

    public static void replaceBitmap(Bitmap bitmap, int[] pixels, int x, int y, int width, int height) {
        synchronized (bitmap) {
            Bitmap copy = bitmap.copy(bitmap.getConfig(), true);
            copy.setPixels(pixels, 0, width, x, y, width, height);
            ByteBuffer buffer = ByteBuffer.allocate(copy.getByteCount());
            copy.copyPixelsToBuffer(buffer);
            buffer.rewind();
            bitmap.copyPixelsFromBuffer(buffer);
        }
    }
}
