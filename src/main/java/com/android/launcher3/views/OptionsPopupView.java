/*
 * Builds a popup of tappable text rows from the saved overview item set, places it at a point
 * clamped to the launcher's touch root, and runs the action of the row that is tapped. show reads
 * key_overview_items, falls back to one entry per item key when the set is empty, sorts the
 * entries with OverviewItemOrder.COMPARATOR, and makes one row per entry, tagged with the text
 * before its first colon. onClick removes the popup and maps that tag to an activity, to the
 * widget picker or to a dispatcher action.
 */
package com.android.launcher3.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherActionDispatcher;
import com.android.launcher3.OverviewItemOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import projekt.launcher.fragments.layout.OverviewCustomizationFragment;

/** The overview items, in their saved order, floating at a touch point; they scroll when they don't fit. */
public class OptionsPopupView extends ScrollView implements View.OnClickListener {

    public static final int TYPE = 1 << 8;

    private final Launcher launcher;
    public final LinearLayout rows;

    private OptionsPopupView(Launcher launcher) {
        super(launcher);
        this.launcher = launcher;
        // A ScrollView takes only one direct child, so every row goes into this vertical layout.
        rows = new LinearLayout(launcher);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setStroke(2, Color.GRAY);
        // The stroke width, corner radius and the elevation below are raw pixels, so they look
        // smaller on denser screens.
        background.setCornerRadius(16);
        setBackground(background);
        setElevation(16);
    }

    public static void show(Launcher launcher, float x, float y) {
        OptionsPopupView popup = new OptionsPopupView(launcher);
        // Copied into a list so it can be sorted; the stored set has no order.
        List<String> items = new ArrayList<>(launcher.sharedPrefs.getStringSet("key_overview_items", Collections.emptySet()));
        if (items.isEmpty()) {
            // With nothing saved, each item key gets its array index appended; the key at index 2,
            // for example, is followed by "2".
            for (int i = 0; i < OverviewCustomizationFragment.ITEM_KEYS.length; i++) {
                items.add(OverviewCustomizationFragment.ITEM_KEYS[i] + i);
            }
        }
        // The sorted order is the row order, from top to bottom.
        items.sort(OverviewItemOrder.COMPARATOR);
        for (String item : items) {
            // The row's key is the text before the first colon; an entry with no colon is used
            // whole.
            String key = item.split(":")[0];
            TextView row = new TextView(launcher);
            row.setText(OverviewCustomizationFragment.itemLabel(key));
            // onClick reads this tag back to choose the action.
            row.setTag(key);
            row.setTextColor(Color.BLACK);
            row.setPadding(48, 32, 48, 32);
            // The popup itself handles clicks for every row.
            row.setOnClickListener(popup);
            popup.rows.addView(row);
        }
        // Shifted left or up where needed, so the whole popup stays inside the root.
        popup.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Capping at the root's height makes a taller list scroll inside the popup.
        int height = Math.min(popup.getMeasuredHeight(), launcher.touchRoot.getHeight());
        // With a root 1080 wide and a popup 400 wide, x 900 becomes 680 and x -10 becomes 0; a
        // popup wider than the root starts at 0 and runs past the right edge.
        popup.setX(Math.max(0, Math.min(x, launcher.touchRoot.getWidth() - popup.getMeasuredWidth())));
        // Uses the capped height, so with a root 1920 high and a height of 600, y 1500 becomes
        // 1320.
        popup.setY(Math.max(0, Math.min(y, launcher.touchRoot.getHeight() - height)));
        // The explicit height makes the ScrollView take the capped size, while the width wraps the
        // rows.
        launcher.touchRoot.addView(popup, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height));
    }

    /**
     * Closes the popup and runs the item's action; wallpaper and system settings open their pages,
     * and widgets the widget picker.
     */
    @Override
    public void onClick(View row) {
        // The popup closes on any row tap, before the action runs.
        launcher.touchRoot.removeView(this);
        String key = (String) row.getTag();
        switch (key) {
            // The wallpaper chooser has a null title.
            case "wallpaper" -> launcher.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
            case "system_settings" -> launcher.startActivity(new Intent(Settings.ACTION_SETTINGS));
            case "widgets" -> launcher.pickWidget();
            // Any other key goes to the dispatcher as an action name, with iconpack and settings
            // renamed, and with no package or point.
            default -> LauncherActionDispatcher.INSTANCE.runAction(launcher,
                    key.equals("iconpack") ? "show_iconpack" : key.equals("settings") ? "launcher_settings" : key,
                    null, false, null, false);
        }
    }
}
