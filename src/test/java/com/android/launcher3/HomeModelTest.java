/*
 * Checks launcher model and drawing helpers built straight from the application context, not
 * through a running launcher. The tests cover badge rendering and its preference parsing, the
 * ordering of apps and folder items, and item matching by identity. They also check a recents host
 * acting on a task view inside a plain activity.
 */
package com.android.launcher3;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Process;
import android.os.UserHandle;
import android.os.UserManager;

import com.android.quickstep.views.TaskView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import projekt.launcher.App;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeModelTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void badgeDrawsTextBadgeAtChosenCorner() {
        App.getLauncherPrefs().prefs.edit().putString("pref_icon_badging_style", "text")
                .putString("pref_icon_badging_placement", "bottom_left")
                .putBoolean("pref_notification_badge_color_toggle", true)
                .putInt("pref_notification_badge_color", 0xFF203040).commit();
        // The renderer is built only after the prefs are committed, and the looper is idled so any
        // posted work runs before drawing.
        BadgeRenderer renderer = new BadgeRenderer(100);
        shadowOf(getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        List<String> texts = new ArrayList<>();
        Canvas canvas = new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
                super.drawText(text, x, y, paint);
            }
        };
        // A count of 12 at scale 1 into a 100x100 box. With bottom_left placement the chosen
        // colour appears at (19, 96), the top-right stays transparent, and text on the dark badge
        // is white.
        renderer.draw(canvas, Color.RED, () -> 12, new Rect(0, 0, 100, 100), 1f, new Point());
        assertEquals(0xFF203040, bitmap.getPixel(19, 96));
        assertEquals(0, bitmap.getPixel(81, 19));
        assertEquals(Color.WHITE, renderer.textPaint.getColor());

        renderer.backgroundColor = -1;
        // Counts above 9 are drawn as 9+, while 9 is drawn as is. The light 0xFFEEEEEE turns the
        // text paint black.
        renderer.draw(canvas, 0xFFEEEEEE, () -> 9, new Rect(0, 0, 100, 100), 1f, new Point());
        assertEquals(Color.BLACK, renderer.textPaint.getColor());
        assertEquals(Arrays.asList("9+", "9"), texts);
    }

    @Test
    public void badgeUnknownPrefsAreLoggedRemovedAndDefaulted() {
        // Unrecognised values fall back to non-text style at TOP_RIGHT. Each bad key is removed
        // from prefs and logs one line under Prefs.
        App.getLauncherPrefs().prefs.edit().putString("pref_icon_badging_style", "bogus")
                .putString("pref_icon_badging_placement", "nowhere").commit();
        BadgeRenderer renderer = new BadgeRenderer(100);
        assertFalse(renderer.isTextStyle);
        assertEquals(Placement.TOP_RIGHT, renderer.placement);
        assertFalse(App.getLauncherPrefs().prefs.contains("pref_icon_badging_style"));
        assertFalse(App.getLauncherPrefs().prefs.contains("pref_icon_badging_placement"));
        assertEquals(2, ShadowLog.getLogsForTag("Prefs").size());
    }

    @Test
    public void appOrderByLabelComponentThenUserCurrentFirst() {
        UserHandle other = UserHandle.of(10), third = UserHandle.of(11), me = Process.myUserHandle();
        UserManager um = context.getSystemService(UserManager.class);
        shadowOf(um).setSerialNumberForUser(me, 99);
        shadowOf(um).setSerialNumberForUser(other, 5);
        shadowOf(um).setSerialNumberForUser(third, 3);
        AppInfo b = app("Beta", ".B", me), aOther = app("Beta", ".A", other),
                aThird = app("Beta", ".A", third), aMe = app("Beta", ".A", me), alpha = app("alpha", ".Z", other);
        List<AppInfo> apps = new ArrayList<>(Arrays.asList(b, aOther, aThird, aMe, alpha));
        AppInfoComparator comparator = new AppInfoComparator(context);
        apps.sort(comparator);
        // Labels compare without case: alpha sorts before Beta, though B precedes a in plain
        // String order. Equal labels then order by component (.A before .B). Equal components put
        // the current user first, even with the largest serial (99), then other users by ascending
        // serial (3 before 5).
        assertEquals(Arrays.asList(alpha, aMe, aThird, aOther, b), apps);
        assertEquals(0, comparator.compare(aMe, app("Beta", ".A", me)));
    }

    @Test
    public void folderFirstItemRescannedOnItemChangesOpenAndClose() {
        FolderInfo folder = new FolderInfo();
        // Arguments are rank, cellY, cellX. The lowest rank wins; at equal rank and row, rowOne
        // beats rowTwo on cellX 1 < 2, and both beat late's rank 1.
        ShortcutInfo late = item(1, 0, 0), rowTwo = item(0, 1, 2), rowOne = item(0, 1, 1);
        folder.contents.addAll(Arrays.asList(late, rowTwo, rowOne));
        FolderFirstItemTracker tracker = new FolderFirstItemTracker(folder);
        assertSame(rowOne, tracker.getFirstItem());
        ShortcutInfo first = item(-1, 0, 0);
        folder.add(first);
        assertSame(first, tracker.getFirstItem());
        // Changing the rank field alone does not trigger a rescan, so the cached first item stays.
        // Opening the folder does rescan, and rowOne wins again.
        first.rank = 2;
        assertSame(first, tracker.getFirstItem());
        folder.setOpen(true);
        assertSame(rowOne, tracker.getFirstItem());
    }

    @Test
    public void sameItemByIdentityAndRecentsHostActsOnFlags() {
        ItemInfo info = new ItemInfo();
        // Matching is by instance: two fresh ItemInfo objects with the same default fields do not
        // match.
        assertTrue(new SameItemPredicate(null, info).test(info, null));
        assertFalse(new SameItemPredicate(null, info).test(new ItemInfo(), null));

        RecentsHost host = new RecentsHost(context);
        TaskView view = new TaskView(context);
        host.addView(view);
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(host);
        // After the runnable and one second of looper time, the view is fully transparent but
        // still attached. handleTaskView with these flags is what detaches it.
        new TaskViewRunnable(new RecentsHostCallback(host), view).run();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, view.getAlpha(), 0f);
        assertSame(host, view.getParent());
        host.handleTaskView(view, false, true);
        assertNull(view.getParent());
    }

    private static AppInfo app(String label, String cls, UserHandle user) {
        AppInfo info = new AppInfo();
        info.title = label;
        // The package is p and the class is p plus the suffix, so .A and .B differ only in class
        // name.
        info.componentName = new ComponentName("p", "p" + cls);
        info.user = user;
        return info;
    }

    private static ShortcutInfo item(int rank, int cellY, int cellX) {
        ShortcutInfo info = new ShortcutInfo();
        info.rank = rank;
        info.cellY = cellY;
        info.cellX = cellX;
        return info;
    }
}
