/*
 * Shows each launcher activity as a row with a label, an icon and a checkbox. The checkbox
 * reflects a copy of the "locked_apps" preference taken when the adapter is built. A row click
 * reports the adapter position to the listener, which decides what changes; the adapter itself
 * never writes the preference.
 */
package com.android.launcher3;

import android.content.pm.LauncherActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import projekt.launcher.App;
import projekt.launcher.R;

/** Rows of launcher apps, each checked when its component is in "locked_apps". */
public final class LockedAppsAdapter extends RecyclerView.Adapter<LockedAppsAdapter.AppViewHolder> {

    /**
     * Copied into a HashSet because the set that getStringSet returns must not be modified; later
     * changes to the preference are not seen here.
     */
    public final Set<String> lockedApps =
            new HashSet<>(App.getPrefs().prefs.getStringSet("locked_apps", Collections.emptySet()));
    public final List<LauncherActivityInfo> apps;
    public final DrawerItemHelper.OnItemClickListener listener;

    public LockedAppsAdapter(List<LauncherActivityInfo> apps, DrawerItemHelper.OnItemClickListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        LauncherActivityInfo info = apps.get(position);
        holder.label.setText(info.getLabel());
        // Density 0 asks for the icon at the default density.
        holder.icon.setImageDrawable(info.getIcon(0));
        // Rows match by flattened component name, the same key the launcher checks before it
        // starts a locked app.
        holder.checkBox.setChecked(lockedApps.contains(info.getComponentName().flattenToString()));
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView icon;
        public final CheckBox checkBox;

        public AppViewHolder(View view, DrawerItemHelper.OnItemClickListener listener) {
            super(view);
            label = view.findViewById(R.id.label);
            icon = view.findViewById(R.id.icon);
            checkBox = view.findViewById(R.id.check);
            // getAdapterPosition is read at click time, so a row that has moved reports its
            // current position. During a layout change it can be NO_POSITION (-1).
            view.setOnClickListener(v -> listener.onItemClick(getAdapterPosition()));
        }
    }
}
