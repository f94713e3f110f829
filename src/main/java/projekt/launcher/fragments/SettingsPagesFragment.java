/*
 * Lists the nav graph's destinations that have a label, each shown by its label, and navigates to
 * the one tapped. pages and the adapter's labels are filled in the same order, so a list position
 * indexes both lists.
 */
package projekt.launcher.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.List;

/** Start page of settings: the graph's labelled destinations, each opened by a tap. */
public class SettingsPagesFragment extends ListFragment {

    private final List<Integer> pages = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<CharSequence> labels = new ArrayList<>();
        // onViewCreated runs again each time the view is recreated, for example on returning from
        // a page. Without clearing, the ids would pile up and positions would point to the wrong
        // pages.
        pages.clear();
        for (NavDestination page : NavHostFragment.findNavController(this).getGraph()) {
            if (page.getLabel() != null) {
                pages.add(page.getId());
                labels.add(page.getLabel());
            }
        }
        setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Navigates by destination id, so a tap on row 2 opens the third labelled destination in
        // graph order.
        NavHostFragment.findNavController(this).navigate(pages.get(position));
    }
}
