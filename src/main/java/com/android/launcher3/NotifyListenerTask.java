package com.android.launcher3;

import android.graphics.Rect;

/**
 * Sizes the badge's count text to the new badge size, on the main thread where drawing happens.
 */
public final class NotifyListenerTask implements Runnable {
    private final BadgeRenderer renderer;
    private final int size;

    public NotifyListenerTask(BadgeRenderer renderer, int size, BadgeRenderer.Listener listener) {
        this.renderer = renderer;
        this.size = size;
    }

    @Override
    public void run() {
        // Text is 60 percent of the badge size: a 20 px badge gets 12 px text.
        renderer.textPaint.setTextSize(size * 0.6f);
        Rect bounds = new Rect();
        // Measured on "0" so the height comes from a digit; it must run after the size is set.
        renderer.textPaint.getTextBounds("0", 0, 1, bounds);
        renderer.textHeight = bounds.height();
    }
}
