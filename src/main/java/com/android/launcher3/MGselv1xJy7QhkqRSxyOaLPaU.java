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
public final class MGselv1xJy7QhkqRSxyOaLPaU extends RecyclerView.Adapter<MGselv1xJy7QhkqRSxyOaLPaU.qHWvqRRAexCJL9> {

    public final Set<String> Bkob5M6a3KTeArai =
            new HashSet<>(App.getPrefs().prefs.getStringSet("locked_apps", Collections.emptySet()));
    public final List<LauncherActivityInfo> apps;
    public final CABqwqwyGxJLJgO.hYG7OFcIdDyyuLEi6MUzs listener;

    public MGselv1xJy7QhkqRSxyOaLPaU(List<LauncherActivityInfo> apps, CABqwqwyGxJLJgO.hYG7OFcIdDyyuLEi6MUzs listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public qHWvqRRAexCJL9 onCreateViewHolder(ViewGroup parent, int viewType) {
        return new qHWvqRRAexCJL9(LayoutInflater.from(parent.getContext()).inflate(R.layout.hide_item, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(qHWvqRRAexCJL9 holder, int position) {
        LauncherActivityInfo info = apps.get(position);
        holder.label.setText(info.getLabel());
        holder.icon.setImageDrawable(info.getIcon(0));
        holder.r0iorYEVLVd8Os27ysSB.setChecked(Bkob5M6a3KTeArai.contains(info.getComponentName().flattenToString()));
    }

    public static final class qHWvqRRAexCJL9 extends RecyclerView.ViewHolder {
        public final TextView label;
        public final ImageView icon;
        public final CheckBox r0iorYEVLVd8Os27ysSB;

        public qHWvqRRAexCJL9(View view, CABqwqwyGxJLJgO.hYG7OFcIdDyyuLEi6MUzs listener) {
            super(view);
            label = view.findViewById(R.id.label);
            icon = view.findViewById(R.id.icon);
            r0iorYEVLVd8Os27ysSB = view.findViewById(R.id.check);
            view.setOnClickListener(v -> listener.GDmFaTI3wqnmFLq0zwW5F9e9jU(getAdapterPosition()));
        }
    }
}
