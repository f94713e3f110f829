/*
 * Builds a two-line list with one row per key in GESTURES, then a lock mode row, then an app
 * search row, each showing its current value. A tap on any row but the last opens a single-choice
 * dialog through choose. The chosen value is committed by save, which rebuilds every row through
 * showRows. Row positions follow GESTURES, so with six gestures, position 6 is lock mode and
 * position 7 is app search.
 */
package projekt.launcher.fragments.behaviour;

import android.app.admin.DeviceAdminReceiver;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.ListFragment;

import com.android.launcher3.LauncherPrefs;
import com.android.launcher3.SortComparators;
import com.android.launcher3.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.IntConsumer;

import projekt.launcher.App;
import projekt.launcher.R;

/**
 * Sets the action each home gesture runs, the lock screen mode and app search. A cleared gesture
 * is saved as an empty action, which the launcher reads as nothing to run.
 */
public class GesturesFragment extends ListFragment {

    /**
     * Index i is both the row position and the index into gesture_titles and DEFAULTS. The action
     * is saved under key + "_action", and a chosen app's package under key + "_package".
     */
    private static final String[] GESTURES = {"pref_swipe_up", "pref_swipe_down", "pref_two_finger_swipe_up",
            "pref_two_finger_swipe_down", "pref_double_tap", "pref_two_finger_double_tap"};
    /** What each gesture runs while its key is unset, as TouchSwipeController reads them. */
    private static final String[] DEFAULTS = {"all_apps", "qs_pulldown", "", "", "", ""};

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showRows();
    }

    private void showRows() {
        LauncherPrefs prefs = App.getPrefs();
        String[] titles = getResources().getStringArray(R.array.gesture_titles);
        String[] labels = getResources().getStringArray(R.array.gesture_actions_entries);
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < GESTURES.length; i++) {
            rows.add(Map.of("title", titles[i], "value", labels[actionIndex(i)]));
        }
        // The label is picked by the mode's enum ordinal, so lock_mode_entries must list the modes
        // in enum order.
        rows.add(Map.of("title", getString(R.string.gesture_lock_mode),
                "value", getResources().getStringArray(R.array.lock_mode_entries)[prefs.getScreenLockMode().ordinal()]));
        rows.add(Map.of("title", getString(R.string.gesture_action_app_search),
                "value", getString(prefs.isAppSearchEnabled() ? R.string.on : R.string.off)));
        setListAdapter(new SimpleAdapter(requireContext(), rows, android.R.layout.simple_list_item_2,
                new String[] {"title", "value"}, new int[] {android.R.id.text1, android.R.id.text2}));
    }

    /** The saved action's row in gesture_actions_values; actions it does not list show as none. */
    private int actionIndex(int gesture) {
        // For example, with pref_swipe_up_action unset the action read is all_apps. If a value is
        // missing from gesture_actions_values, indexOf gives -1, which Math.max turns into row 0.
        String action = App.getPrefs().prefs.getString(GESTURES[gesture] + "_action", DEFAULTS[gesture]);
        return Math.max(0, Arrays.asList(getResources().getStringArray(R.array.gesture_actions_values)).indexOf(action));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The row's title becomes the dialog's title.
        String title = (String) ((Map<?, ?>) l.getItemAtPosition(position)).get("title");
        if (position == GESTURES.length + 1) {
            // Flips the stored switch and commits synchronously, so showRows reads the new value
            // right away.
            App.getPrefs().prefs.edit().putBoolean("pref_enable_app_search", !App.getPrefs().isAppSearchEnabled()).commit();
            showRows();
        } else if (position == GESTURES.length) {
            // Entries and values are matched by index, so the chosen entry's position picks the
            // string saved for pref_lock_screen_mode.
            choose(title, getResources().getStringArray(R.array.lock_mode_entries), App.getPrefs().getScreenLockMode().ordinal(),
                    which -> save("pref_lock_screen_mode", getResources().getStringArray(R.array.lock_mode_values)[which]));
        } else {
            String key = GESTURES[position];
            choose(title, getResources().getStringArray(R.array.gesture_actions_entries), actionIndex(position), which -> {
                String action = getResources().getStringArray(R.array.gesture_actions_values)[which];
                save(key + "_action", action);
                // The custom_app action is saved before the app is asked for. If that dialog is
                // dismissed, the action stays custom_app and the _package key keeps whatever it
                // held before.
                if (action.equals("custom_app")) chooseApp(key + "_package");
            });
        }
    }

    /** Offers the launcher apps by label; the chosen one's package is saved under the key. */
    private void chooseApp(String key) {
        List<LauncherActivityInfo> apps = Utilities.getLauncherItems(requireContext());
        apps.sort(SortComparators.LABEL_COMPARATOR);
        CharSequence[] labels = new CharSequence[apps.size()];
        // Stays -1, so no row is checked, when the saved package is unset or matches no listed
        // app.
        int checked = -1;
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).getLabel();
            if (apps.get(i).getComponentName().getPackageName().equals(App.getPrefs().prefs.getString(key, ""))) checked = i;
        }
        choose(getString(R.string.gesture_action_custom_app), labels, checked,
                which -> save(key, apps.get(which).getComponentName().getPackageName()));
    }

    private void choose(CharSequence title, CharSequence[] labels, int checked, IntConsumer chosen) {
        // There is no confirm button: a tap both closes the dialog and reports the chosen index.
        new AlertDialog.Builder(requireContext()).setTitle(title).setSingleChoiceItems(labels, checked, (dialog, which) -> {
            dialog.dismiss();
            chosen.accept(which);
        }).show();
    }

    private void save(String key, String value) {
        // commit writes synchronously, so the showRows call below already sees the new value.
        App.getPrefs().prefs.edit().putString(key, value).commit();
        showRows();
    }

    /** The device admin that lets the lock screen action lock the device. */
    public static class DeviceAdminHandler extends DeviceAdminReceiver {
    }
}
