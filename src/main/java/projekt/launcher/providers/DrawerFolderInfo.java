package projekt.launcher.providers;

import com.android.launcher3.FolderInfo;

/**
 * A drawer tab when tabId is set, else a drawer folder in the tab tabIdForFolder (-1: in no tab).
 */
public class DrawerFolderInfo extends FolderInfo {
    public int tabId = -1;
    public int tabIdForFolder = -1;
}
