/*
 * Inflates common_recycler_view and holds its recycler view and loading view; the public
 * constructor also lets a caller bind a view that is already inflated.
 */
package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.R;

/**
 * The views of common_recycler_view: a list and its loading indicator.
 */
public final class CommonRecyclerViewBinding {
    public final View root;
    public final RecyclerView recyclerView;
    public final View loading;

    public CommonRecyclerViewBinding(View root) {
        this.root = root;
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.loading = root.findViewById(R.id.loading);
    }

    public static CommonRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, inflate returns parent, so root is the parent and the
        // lookups search it.
        return new CommonRecyclerViewBinding(inflater.inflate(R.layout.common_recycler_view, parent, attachToParent));
    }
}
