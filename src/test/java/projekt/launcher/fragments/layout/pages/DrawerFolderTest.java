/*
 * Robolectric tests that drive the drawer tab and folder settings pages inside a real
 * SettingsActivity, then check the exact text saved in the drawer_tabs and drawer_folders
 * preferences. open seeds both preferences, builds the activity, navigates the NavHostFragment and
 * idles the main looper so the destination becomes the primary fragment. page() reads whichever
 * fragment is primary at that moment, so it changes after a row opens a picker or the picker
 * returns. Pickers fill their lists in the background, so loaded waits for the loading view to go
 * away before rows are read.
 */
package projekt.launcher.fragments.layout.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import projekt.launcher.App;
import projekt.launcher.TestApps;
import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerFolderTest {
    private static final ComponentName BETA = new ComponentName("com.b", "com.b.Main");
    private static final ComponentName ALPHA = new ComponentName("com.a", "com.a.Main");
    private SettingsActivity activity;

    @Before
    public void apps() {
        // Runs before each test, so both packages exist before open builds any activity.
        TestApps.add("com.b", "com.a");
    }

    /**
     * The preferences are written before the activity is built, so the page reads them when it is
     * created. Idling after navigate lets the fragment transaction finish before page() is read.
     */
    private <T extends Fragment> T open(String tabs, String folders, int destination) {
        App.getPrefs().setDrawerTabs(tabs);
        App.getPrefs().setDrawerFolders(folders);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        host().getNavController().navigate(destination);
        ShadowLooper.idleMainLooper();
        return page();
    }

    private NavHostFragment host() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
    }

    private <T extends Fragment> T page() {
        // This cast is unchecked, so the wrong page type only fails as a ClassCastException at the
        // caller's assignment.
        return (T) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here; the lists in these tests are short enough to be fully shown.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Waits at most 200 rounds of 10 ms, about 2 s. sleep gives the loader thread time and idling
     * runs the callbacks it posted. On timeout it returns anyway, and the later row assertions
     * fail instead.
     */
    private static <T extends Fragment> T loaded(T picker) throws InterruptedException {
        for (int i = 0; i < 200 && picker.getView().findViewById(R.id.loading).getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return picker;
    }

    /**
     * Idling after the click runs posted work, such as dialog dismissal or navigation, before the
     * next assertion.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static ConfirmDialog dialog() {
        return (ConfirmDialog) ShadowDialog.getLatestDialog();
    }

    private static Spinner spinner(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.drawer_tab_spinner);
    }

    private static String saved(String key) {
        // Reads the raw stored string, null if never written, so assertions compare the exact
        // serialized form: one line per entry, fields split by tabs.
        return App.getPrefs().prefs.getString(key, null);
    }

    @Test
    public void foldersPageShowsSavedEntriesAndAddsATab() {
        // One tab with id 3 and two folders: Games in tab 3 holding com.b, Tools with -1 for no
        // tab. The list shows the tab row first, then the folders at rows 1 and 2.
        DrawerFolderFragment page = open("3\tWork\n", "3\tGames\tcom.b/com.b.Main\n-1\tTools\n", R.id.drawerFolderFragment);
        RecyclerView list = page.getView().findViewById(R.id.drawer_folder_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Spinner position 0 is "no tab" and position 1 the first tab, so Games shows 1 and Tools
        // 0.
        assertEquals(1, spinner(list, 1).getSelectedItemPosition());
        assertEquals(0, spinner(list, 2).getSelectedItemPosition());
        assertEquals(-1, page.folderItems.get(2).tabIdForFolder);

        // Adding with the tab radio chosen creates a tab, not a folder, and it is saved with id 4,
        // one past the existing 3.
        page.getView().findViewById(R.id.drawer_folder_add).performClick();
        ((EditText) dialog().findViewById(R.id.drawer_folder_name)).setText("Media");
        dialog().findViewById(R.id.drawer_tab_radio).performClick();
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("3\tWork\n4\tMedia\n", saved("drawer_tabs"));

        // Selecting "no tab" rewrites Games with -1 but keeps its component list. The idle lets
        // the spinner's posted selection callback run.
        spinner(list, 1).setSelection(0);
        ShadowLooper.idleMainLooper();
        assertEquals("-1\tGames\tcom.b/com.b.Main\n-1\tTools\n", saved("drawer_folders"));
    }

    @Test
    public void folderPickerReturnsTheSelectionToTheFolder() throws Exception {
        // Tapping a folder row opens the folder picker. The app already in the folder (com.b, row
        // 1) starts checked and ALPHA at row 0 does not.
        DrawerFolderFragment page = open("", "-1\tGames\tcom.b/com.b.Main\n", R.id.drawerFolderFragment);
        row(page.getView().findViewById(R.id.drawer_folder_list), 0).performClick();
        ShadowLooper.idleMainLooper();
        DrawerFolderSelectFragment picker = loaded(page());
        assertEquals(ALPHA, picker.launcherActivityInfos.get(0).getComponentName());
        assertFalse(((CheckBox) row(picker.recyclerView, 0).findViewById(R.id.check)).isChecked());
        assertTrue(((CheckBox) row(picker.recyclerView, 1).findViewById(R.id.check)).isChecked());

        // Checking ALPHA and pressing done returns to the folder page, hides done, and appends
        // com.a after the existing com.b.
        row(picker.recyclerView, 0).performClick();
        click(activity.findViewById(R.id.done));
        assertTrue(page() instanceof DrawerFolderFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.done).getVisibility());
        assertEquals("-1\tGames\tcom.b/com.b.Main\tcom.a/com.a.Main\n", saved("drawer_folders"));
    }

    @Test
    public void tabPickerSavesTheSelectionIntoTheTab() throws Exception {
        // With no folders, row 0 is the Work tab, and tapping it opens the tab picker.
        DrawerFolderFragment page = open("0\tWork\n", "", R.id.drawerFolderFragment);
        row(page.getView().findViewById(R.id.drawer_folder_list), 0).performClick();
        ShadowLooper.idleMainLooper();
        DrawerTabSelectFragment picker = loaded(page());
        row(picker.recyclerView, 1).performClick();
        activity.findViewById(R.id.save).performClick();
        // After save and back, the page is shown again, save is hidden, and com.b from row 1 is
        // stored as the third field of tab 0.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(page() instanceof DrawerFolderFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.save).getVisibility());
        assertEquals("0\tWork\tcom.b/com.b.Main\n", saved("drawer_tabs"));
    }

    @Test
    public void renameNeedsANameAndDuplicateTabIdsPickTheFirstTab() {
        // Both tabs use id 2. Folder F, at row 2 after the two tab rows, shows spinner position 1,
        // so it resolves to the first tab, A.
        DrawerFolderFragment page = open("2\tA\n2\tB\n", "2\tF\n", R.id.drawerFolderFragment);
        RecyclerView list = page.getView().findViewById(R.id.drawer_folder_list);
        assertEquals(1, spinner(list, 2).getSelectedItemPosition());

        // A long click opens the rename dialog. Its positive button is enabled only while the name
        // is non-empty, and renaming keeps the folder's tab id 2.
        row(list, 2).performLongClick();
        EditText name = dialog().findViewById(R.id.drawer_folder_name);
        assertTrue(dialog().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        name.setText("");
        assertFalse(dialog().getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
        name.setText("G");
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2\tG\n", saved("drawer_folders"));
    }

    @Test
    public void removalAsksFirstAndIgnoresAPositionPastTheEnd() {
        DrawerFolderFragment page = open("", "-1\tA\n-1\tB\n-1\tC\n", R.id.drawerFolderFragment);
        RecyclerView list = page.getView().findViewById(R.id.drawer_folder_list);
        // onSwiped is called directly rather than through a swipe gesture. Each call asks for
        // confirmation before removing anything.
        DrawerFolderFragment.FolderItemCallback callback = new DrawerFolderFragment.FolderItemCallback(page);

        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(3, page.folderItems.size());
        callback.onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("-1\tB\n-1\tC\n", saved("drawer_folders"));

        // The dialog is opened for row 1, and then the list shrinks behind it, so the stored
        // position now lies past the end of the one-item list. Confirming removes nothing more,
        // closes the dialog, and saves the list as it now stands.
        callback.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.LEFT);
        page.folderItems.remove(1);
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(dialog().isShowing());
        assertEquals("-1\tB\n", saved("drawer_folders"));
    }

    @Test
    public void togglingTwiceAndPickersWithoutArguments() throws Exception {
        // Pickers opened without navigation arguments start with nothing selected. Tapping a row
        // twice clears its check again.
        DrawerTabSelectFragment tabs = loaded(open("", "", R.id.drawerTabSelectFragment));
        assertTrue(tabs.selectedItems.isEmpty());
        row(tabs.recyclerView, 0).performClick();
        row(tabs.recyclerView, 0).performClick();
        assertTrue(tabs.selectedItems.isEmpty());
        assertFalse(((CheckBox) row(tabs.recyclerView, 0).findViewById(R.id.check)).isChecked());

        // open builds a second activity and replaces the activity field. Row 1 toggled on and off,
        // then row 0, leaves only ALPHA selected.
        DrawerFolderSelectFragment folders = loaded(open("", "", R.id.drawerFolderSelectFragment));
        row(folders.recyclerView, 1).performClick();
        row(folders.recyclerView, 1).performClick();
        row(folders.recyclerView, 0).performClick();
        assertEquals(Arrays.asList(ALPHA), folders.selectedItems);
    }
}
