package projekt.launcher.providers;

import android.content.ComponentName;
import android.content.Intent;

import com.android.launcher3.FolderInfo;
import com.android.launcher3.ShortcutInfo;

import java.util.ArrayList;
import java.util.List;

import projekt.launcher.App;

/**
 * A drawer tab when tabId is set, else a drawer folder in the tab tabIdForFolder (-1: in no tab).
 * Each is saved as one line, "id TAB title TAB component...", where id is a tab's tabId or a
 * folder's tabIdForFolder.
 */
public class DrawerFolderInfo extends FolderInfo {
    public int tabId = -1;
    public int tabIdForFolder = -1;

    /** The tabs (drawer_tabs) or the folders (drawer_folders) as saved. */
    public static List<DrawerFolderInfo> load(String key, boolean tabs) {
        List<DrawerFolderInfo> out = new ArrayList<>();
        // An unset or empty key gives no items, and blank lines are skipped.
        for (String line : App.getPrefs().prefs.getString(key, "").split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            // Each line needs an integer id and a title. Otherwise parseInt or parts[1] throws.
            String[] parts = line.split("\t");
            DrawerFolderInfo info = new DrawerFolderInfo();
            if (tabs) {
                info.tabId = Integer.parseInt(parts[0]);
            } else {
                info.tabIdForFolder = Integer.parseInt(parts[0]);
            }
            info.title = parts[1];
            for (int i = 2; i < parts.length; i++) {
                info.add(ComponentName.unflattenFromString(parts[i]));
            }
            out.add(info);
        }
        return out;
    }

    public void add(ComponentName component) {
        ShortcutInfo item = new ShortcutInfo();
        item.intent = new Intent(Intent.ACTION_MAIN).setComponent(component);
        add(item);
    }

    /** Whether the component is one of this folder's or tab's items. */
    public boolean holds(ComponentName component) {
        for (ShortcutInfo item : contents) {
            // component must be non-null. An item with no target component never matches.
            if (component.equals(item.getTargetComponent())) {
                return true;
            }
        }
        return false;
    }
}
