/*
 * Renders notification badges on app icons. loadPreferences reads the badge style and corner
 * placement from launcher preferences. It then stores the badge size, inset, shadow bitmap, circle
 * radius and background color in fields. draw reads those fields to paint a shadowed circle at one
 * corner of the given icon bounds, adding a count when the text style is on. loadPreferences must
 * run before draw, which the constructor ensures, and it ends by posting a NotifyListenerTask to
 * MainExecutor.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import projekt.launcher.App;

public class BadgeRenderer {

    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final int size;
    public boolean isTextStyle;
    public Bitmap bitmap;
    public int backgroundColor;
    public Placement placement;
    public float bitmapOffset;
    public float radius;
    public float badgeSize;
    public int inset;
    public int textHeight;

    public BadgeRenderer(int iconSize) {
        size = iconSize;
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Loading here, with a null listener, fills the size, bitmap and color fields before the
        // first draw.
        loadPreferences(null);
    }

    public void loadPreferences(Listener listener) {
        final var prefs = App.getLauncherPrefs();
        var badgeStyle = BadgeStyle.DOT;
        final var styleValue = prefs.prefs.getString("pref_icon_badging_style", "dot");
        switch (styleValue) {
            case "dot" -> badgeStyle = BadgeStyle.DOT;
            case "text" -> badgeStyle = BadgeStyle.TEXT;
            // An unrecognised value leaves the style as DOT and removes the stored key through
            // PrefsUtils.
            default -> {
                PrefsUtils.warn("Notification badge style ", styleValue, " not supported", "Prefs");
                PrefsUtils.removeKey(prefs.prefs, "editor", "pref_icon_badging_style");
            }
        }
        isTextStyle = badgeStyle == BadgeStyle.TEXT;
        var badgePlacement = Placement.TOP_RIGHT;
        final var placementValue = prefs.prefs.getString("pref_icon_badging_placement", "top_right");
        switch (placementValue) {
            case "top_right" -> badgePlacement = Placement.TOP_RIGHT;
            case "top_left" -> badgePlacement = Placement.TOP_LEFT;
            case "bottom_right" -> badgePlacement = Placement.BOTTOM_RIGHT;
            case "bottom_left" -> badgePlacement = Placement.BOTTOM_LEFT;
            default -> {
                PrefsUtils.warn("Notification badge placement ", placementValue, " not supported", "Prefs");
                PrefsUtils.removeKey(prefs.prefs, "editor", "pref_icon_badging_placement");
            }
        }
        placement = badgePlacement;
        // Text badges are larger to fit a count. With a 100px icon and a dot scale of 1, the text
        // style gives 38 and the dot style 30, and the inset below becomes round(100 * 0.02) = 2.
        badgeSize = size * (isTextStyle ? 0.38f : 0.3f);
        // adjust the size by user pref value
        badgeSize *= prefs.getNotificationDotScale();
        // adjust the inset by user pref value
        inset = Math.round(size * 0.02f * prefs.getNotificationDotScale());
        // This local size is the rounded badge size and hides the icon-size field. For a 38px
        // badge the shadow offset is 38/32 = 1.1875 and the shadow radius is 38/16 = 2.375.
        var size = Math.round(badgeSize);
        var builder = new ShadowBitmapFactory.Builder(0);
        builder.shadowOffset = size / 32f;
        builder.shadowRadius = size / 16f;
        bitmap = builder.createBitmap(size, size, size / 2f);
        // Negating half the bitmap height lets draw center the bitmap on its translated origin.
        bitmapOffset = -bitmap.getHeight() * .5f;
        radius = builder.radius;
        backgroundColor = prefs.getNotificationBadgeColor();
        MainExecutor.post(new NotifyListenerTask(this, size, listener));
    }

    public void draw(Canvas canvas, int color, Counter
            counter, Rect iconBounds, float scale, Point offset) {
        if (iconBounds == null || offset == null) {
            Log.e("BadgeRenderer", "Invalid null argument(s) passed in call to draw.");
            return;
        }
        // A backgroundColor of -1 means the caller's color is used; either way the alpha is forced
        // to fully opaque.
        color = ColorUtils.withAlpha(backgroundColor != -1 ? backgroundColor : color, 0xFF);
        // draw the text color based on the background
        double luminance = ColorUtils.luminance(color);
        // Dark backgrounds with luminance under 0.5 get white text, and lighter ones get black.
        if (luminance < 0.5) {
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(Color.BLACK);
        }
        // save and restore keep the translate and scale below from leaking into the caller's later
        // drawing.
        canvas.save();
        boolean leftAlignIcon = placement == Placement.TOP_LEFT ||
                placement == Placement.BOTTOM_LEFT;
        boolean bottomAlignIcon = placement == Placement.BOTTOM_LEFT ||
                placement == Placement.BOTTOM_RIGHT;
        // Center of the badge, kept inside the icon bounds at the chosen corner
        var x = leftAlignIcon ? (iconBounds.left + (badgeSize / 2f)) :
                (iconBounds.right - (badgeSize / 2f));
        var y = bottomAlignIcon ? (iconBounds.bottom - (badgeSize / 2f)) :
                (iconBounds.top + (badgeSize / 2f));
        // The inset is capped by the caller's offset, so the badge moves right and up by at most
        // inset pixels.
        x += Math.min(inset, offset.x);
        y -= Math.min(inset, offset.y);
        canvas.translate(x, y);
        // Scaling after translating makes the badge grow around its own center rather than the
        // canvas origin.
        canvas.scale(scale, scale);
        // Draw the shadow first if there should be one under the notification dot
        fillPaint.setColor(Color.BLACK);
        canvas.drawBitmap(bitmap, bitmapOffset, bitmapOffset, fillPaint);
        // Draw the notification dot itself
        fillPaint.setColor(color);
        canvas.drawCircle(0F, 0F, radius, fillPaint);
        if (isTextStyle && counter != null) {
            var count = counter.getCount();
            if (count > 0) {
                // Counts above 9 show as 9+, and zero or negative counts draw no text; the
                // baseline sits half of textHeight below the circle's center.
                canvas.drawText(count > 9 ? "9+" : String.valueOf(count), 0F,
                        textHeight / 2f, textPaint);
            }
        }
        canvas.restore();
    }

    public interface Listener {
    }
}
