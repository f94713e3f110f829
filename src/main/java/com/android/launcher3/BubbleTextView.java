/*
 * Draws one drawer cell: the icon as the top compound drawable above a one-line label ellipsized
 * at the end, plus a badge painted over the icon when the count is positive. setIcon stores the
 * count and samples the badge colour, and onDraw uses both to paint through the shared
 * BadgeRenderer at the icon's position.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A drawer cell: the item's icon above its label, with its app's notification badge. */
public class BubbleTextView extends TextView {

    private static final Point NO_OFFSET = new Point();

    private final BadgeRenderer badgeRenderer;
    private final Rect iconBounds = new Rect();
    private int badgeCount;
    private int badgeColor;

    public BubbleTextView(Context context, BadgeRenderer badgeRenderer) {
        super(context);
        this.badgeRenderer = badgeRenderer;
        // Full width and wrapped height, so the grid column decides how wide the cell is.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    /** Shows the icon at the given size; a count above 0 badges it in the colour of the icon's centre. */
    public void setIcon(Drawable icon, int size, int count) {
        badgeCount = count;
        // Bounds must be set before drawing, and setCompoundDrawables uses them as given.
        icon.setBounds(0, 0, size, size);
        if (count > 0) {
            // The icon is rendered into a size by size bitmap only to read its centre pixel, at
            // (72, 72) for size 144; with count 0, badgeColor keeps its old value but is not
            // drawn.
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(bitmap));
            badgeColor = bitmap.getPixel(size / 2, size / 2);
        }
        setCompoundDrawables(null, icon, null, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable icon = getCompoundDrawables()[1];
        if (badgeCount > 0 && icon != null) {
            Rect bounds = icon.getBounds();
            // With equal left and right padding, as set in the constructor, this is where TextView
            // places the top drawable.
            int left = (getWidth() - bounds.width()) / 2;
            iconBounds.set(left, getPaddingTop(), left + bounds.width(), getPaddingTop() + bounds.height());
            // Copied to a local so the Counter lambda captures the value at draw time.
            int count = badgeCount;
            badgeRenderer.draw(canvas, badgeColor, () -> count, iconBounds, 1f, NO_OFFSET);
        }
    }
}
