/*
 * Shows each launcher app as a checkable row so the user can pick which apps belong to a drawer
 * tab. onCreate takes the starting selection from the navigation arguments. onCreateView starts a
 * loader coroutine that fills launcherActivityInfos, adapter and recyclerView. Row clicks go
 * through AppViewHolder to onItemClick, which toggles the component in selectedItems and refreshes
 * the visible checkbox. The save listener reads selectedItems, and onDetach clears that listener.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.ComponentName;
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

import com.android.launcher3.ActivityInfoComparator;
import com.android.launcher3.BaseFragment;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.ComponentUtils;
import com.android.launcher3.DrawerItemHelper;
import com.android.launcher3.DrawerTabSelectFragmentArgs;
import com.android.launcher3.KotlinUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

import projekt.launcher.R;
import projekt.launcher.activities.SettingsActivity;

public final class DrawerTabSelectFragment extends BaseFragment
    implements DrawerItemHelper.OnItemClickListener {

  /**
   * The current selection, read by onBindViewHolder to check rows and by the save listener.
   * onItemClick adds a component only when it is not already present.
   */
  public final List<ComponentName> selectedItems = new ArrayList<>();
  public List<LauncherActivityInfo> launcherActivityInfos;
  public AppListAdapter adapter;
  public RecyclerView recyclerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    var args = getArguments();
    if (args != null) {
      var tabArgs = DrawerTabSelectFragmentArgs.fromBundle(args);
      var selectedItems = tabArgs.getSelectedItems();
      this.selectedItems.addAll(ComponentUtils.toList((ComponentName[]) Arrays.copyOf(selectedItems,
          selectedItems.length)));
    }
  }

  @Override
  public void onDetach() {
    // Hides the save button and drops the listener, which holds references back to this fragment,
    // so the activity no longer acts on a detached picker.
    super.onDetach();
    settingsActivity().hideSaveButton();
    settingsActivity().setSaveClickListener(null);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    var binding = CommonRecyclerViewBinding.inflate(inflater, container, false);
    // Loading runs on the IO dispatcher in the fragment's lifecycle scope. The returned view keeps
    // showing its loading indicator until the main-thread step hides it.
    KotlinUtils.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null,
        new DrawerTabSelectFragment$onCreateView$1(this, binding, null), 2, null);
    return binding.root;
  }

  @Override
  public void onItemClick(final int position) {
    // A holder that is no longer bound reports RecyclerView.NO_POSITION (-1), so such clicks are
    // dropped.
    if (position < 0) {
      return;
    }
    var component = launcherActivityInfos.get(position).getComponentName();
    String componentName = component.flattenToString();
    // Flattening and then unflattening gives a ComponentName equal to the original, so contains
    // and remove match entries loaded from the arguments. Example: a click at position 3 whose
    // component is already selected removes it, and that row's box is then set unchecked.
    ComponentName cn = ComponentName.unflattenFromString(componentName);
    if (selectedItems.contains(cn)) {
      selectedItems.remove(cn);
    } else {
      selectedItems.add(cn);
    }
    var holder = (AppListAdapter.AppViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
    // Rows scrolled off screen have no holder; onBindViewHolder sets their box from selectedItems
    // when they are bound again.
    if (holder != null) {
      holder.check.setChecked(selectedItems.contains(ComponentName.unflattenFromString(componentName)));
    }
  }

  public final SettingsActivity settingsActivity() {
    // Throws ClassCastException if the fragment is hosted by any activity other than
    // SettingsActivity.
    var activity = requireActivity();
    return (SettingsActivity) activity;
  }

  public final class AppListAdapter extends RecyclerView.Adapter {
    public final List<LauncherActivityInfo> launcherActivityInfos;
    public final DrawerItemHelper.OnItemClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      var itemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_item, parent, false);
      // Each holder gets the click listener, which is the fragment, so row clicks end up in
      // onItemClick.
      return AppListAdapter.this.new AppViewHolder(itemLayoutView, this.clickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      var viewHolder = (AppViewHolder) holder;
      var componentName = launcherActivityInfos.get(position).getComponentName().flattenToString();
      viewHolder.label.setText(launcherActivityInfos.get(position).getLabel());
      viewHolder.icon.setImageDrawable(launcherActivityInfos.get(position).getIcon(0));
      viewHolder.check.setChecked(selectedItems.contains(ComponentName.unflattenFromString(componentName)));
    }

    @Override
    public int getItemCount() {
      return launcherActivityInfos.size();
    }

    public AppListAdapter(List<LauncherActivityInfo> launcherActivityInfos,
        DrawerItemHelper.OnItemClickListener clickListener) {
      super();
      this.launcherActivityInfos = launcherActivityInfos;
      this.clickListener = clickListener;
      // The list passed in is the fragment's own list object, so whatever order this leaves is
      // shared by onBindViewHolder and onItemClick, and their positions stay in step.
      KotlinUtils.sortWith(launcherActivityInfos, ActivityInfoComparator.INSTANCE);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
      public final TextView label;
      public final ImageView icon;
      public final CheckBox check;
      public final DrawerItemHelper.OnItemClickListener listener;

      @Override
      public void onClick(View v) {
        // Reports the position of this holder in the adapter.
        listener.onItemClick(getAdapterPosition());
      }

      public AppViewHolder(View itemLayoutView, DrawerItemHelper.OnItemClickListener listener) {
        super(itemLayoutView);
        this.listener = listener;
        View labelView = itemLayoutView.findViewById(R.id.label);
        this.label = (TextView) labelView;
        View iconView = itemLayoutView.findViewById(R.id.icon);
        this.icon = (ImageView) iconView;
        View checkView = itemLayoutView.findViewById(R.id.check);
        this.check = (CheckBox) checkView;
        // Makes the whole row, not only the checkbox, a click target.
        itemLayoutView.setOnClickListener(this);
      }
    }
  }
}
