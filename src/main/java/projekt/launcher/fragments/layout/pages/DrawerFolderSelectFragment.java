/*
 * Shows the launcher's apps as a checkable list and keeps a set of selected ComponentNames that
 * starts from the navigation arguments. onCreateView returns the layout at once and starts
 * OnCreateViewCoroutine, which loads and sorts the apps and builds ItemAdapter; ListSetupCoroutine
 * then attaches the adapter and installs the done handler. A row click goes from ItemViewHolder to
 * the fragment's onItemClick, which maps the position to a component and has the adapter toggle it
 * in selectedItems and refresh the visible checkbox. recyclerView, adapter and
 * launcherActivityInfos are filled in by those coroutines, so they stay null until loading has
 * run.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.AppListUtils;
import com.android.launcher3.BaseSettingsFragment;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.ComponentUtils;
import com.android.launcher3.DrawerTabSelectFragmentArgs;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.SortComparators;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

public final class DrawerFolderSelectFragment extends BaseSettingsFragment implements AppListUtils.OnItemClickListener {

    /**
     * Set by ListSetupCoroutine after the adapter is attached; ItemAdapter.onItemClick uses it to
     * find the visible row to refresh.
     */
    public RecyclerView recyclerView;

    public ItemAdapter adapter;

    /**
     * The adapter is given this same list object, so an adapter position indexes the same entry
     * here and in the adapter.
     */
    public List<LauncherActivityInfo> launcherActivityInfos;


    /**
     * Shared by all rows: onBindViewHolder reads it to set checkboxes, clicks toggle it, and the
     * done handler copies it as the result. Lookups use ComponentName.equals, so a component is
     * found whichever ComponentName instance holds it.
     */
    public final List<ComponentName> selectedItems = new ArrayList<ComponentName>();

    @Override
    public void onItemClick(int position) {
        // getAdapterPosition yields RecyclerView.NO_POSITION (-1) when the row has no current
        // position, such as during a pending layout; such clicks are dropped.
        if (position >= 0) {
            ComponentName componentName = launcherActivityInfos.get(position).getComponentName();
            adapter.onItemClick(componentName.flattenToString(), position);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the selection starts empty.
        if (getArguments() != null) {
            DrawerTabSelectFragmentArgs args = DrawerTabSelectFragmentArgs.fromBundle(getArguments());

            ComponentName[] list = args.getSelectedItems();
            selectedItems.addAll(ComponentUtils.toList(list));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the done button and the listener that ListSetupCoroutine installed, so the
        // activity no longer calls into this fragment once its view is gone.
        getSettingsActivity().hideDoneButton();
        getSettingsActivity().setOnDoneClickListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CommonRecyclerViewBinding binding = CommonRecyclerViewBinding.inflate(inflater, container, false);

        // Load the launcher items and set up the list in a coroutine
        // The view is returned at once with the loading indicator showing; the list is filled in
        // later by the launched coroutine, which loads it off the main thread.
        KotlinUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null, new OnCreateViewCoroutine(this, binding, null), 2, null);

        return binding.root;
    }

    public final SettingsActivity getSettingsActivity() {
        return (SettingsActivity) getActivity();
    }



    public final class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public final List<LauncherActivityInfo> launcherActivityInfos;
        public final AppListUtils.OnItemClickListener clickListener;

        public ItemAdapter(List<LauncherActivityInfo> launcherActivityInfos, AppListUtils.OnItemClickListener clickListener) {
            this.launcherActivityInfos = launcherActivityInfos;

            this.clickListener = clickListener;

            // This label sort follows the name sort already applied in OnCreateViewCoroutine.
            KotlinUtils.sortWith(launcherActivityInfos, SortComparators.LABEL_COMPARATOR);
        }

        @Override
        public int getItemCount() {
            return launcherActivityInfos.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context ctx = parent.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from(ctx);
            View itemListView = layoutInflater.inflate(R.layout.hide_item, parent, false);
            return new ItemViewHolder(itemListView, clickListener);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder viewHolder, int position) {

            String componentName = launcherActivityInfos.get(position).getComponentName()
                    .flattenToString();
            viewHolder.labelView.setText(launcherActivityInfos.get(position).getLabel());
            // Density 0 asks for the icon at the default density.
            viewHolder.iconView.setImageDrawable(launcherActivityInfos.get(position).getIcon(0));
            // The flattened name is parsed back into a ComponentName for the lookup in
            // selectedItems. A recycled row is also reset to unchecked when its component is not
            // selected.
            viewHolder.checkBox.setChecked(selectedItems.contains(ComponentName.unflattenFromString(componentName)));

        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView labelView;
            public final ImageView iconView;
            public final CheckBox checkBox;

            public final AppListUtils.OnItemClickListener listener;

            public ItemViewHolder(View itemListView, AppListUtils.OnItemClickListener listener) {
                super(itemListView);

                labelView = itemListView.findViewById(R.id.label);
                iconView = itemListView.findViewById(R.id.icon);
                checkBox = itemListView.findViewById(R.id.check);

                this.listener = listener;
                // The whole row takes clicks, not only the checkbox, and reports its adapter
                // position to the listener.
                itemListView.setOnClickListener(ItemViewHolder.this);
            }

            @Override
            public void onClick(View v) {
                listener.onItemClick(getAdapterPosition());
            }
        }

        /**
         * Receives the flattened component name and the adapter position from the fragment's
         * onItemClick. Example: clicking an already selected app at position 3 removes it, and the
         * holder at position 3 gets its box unchecked.
         */
        private void onItemClick(String command, int pos) {
            ComponentName checkedComponentName = ComponentName.unflattenFromString(command);

            // Toggle the selection of the clicked component
            if (selectedItems.contains(checkedComponentName)) {
                selectedItems.remove(checkedComponentName);
            } else {
                selectedItems.add(checkedComponentName);
            }

            // Only an on-screen row has a holder. For an off-screen row this is null, and
            // onBindViewHolder sets its checkbox from selectedItems when the row is bound again.
            ItemViewHolder holder = (ItemViewHolder) recyclerView.findViewHolderForAdapterPosition(pos);
            if (holder != null) {
                holder.checkBox.setChecked(selectedItems.contains(ComponentName.unflattenFromString(command)));
            }
        }
    }
}
