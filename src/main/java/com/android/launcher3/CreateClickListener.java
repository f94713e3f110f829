/*
 * Shows a list dialog fed by the fragment's CustomActionAdapter. Picking a row appends that action
 * to the fragment's items, tells the list about the new row, saves the items and then refreshes
 * the available actions.
 */
package com.android.launcher3;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import projekt.launcher.fragments.layout.OverviewCustomizationFragment;

/**
 * Offers the actions not yet listed; the chosen one is added at the end. Row 0 is "none" and
 * adds nothing.
 */
public final class CreateClickListener implements View.OnClickListener {

    public final OverviewCustomizationFragment fragment;

    public CreateClickListener(OverviewCustomizationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(fragment.requireContext())
                .setAdapter(fragment.new CustomActionAdapter(), (dialog, which) -> {
                    if (which == 0) return;
                    // The new entry's index is the list size before adding, the value
                    // notifyItemInserted needs.
                    int position = fragment.items.size();
                    // Entries are "action:position"; with 3 items, picking row 2 adds
                    // availableActions[2] + ":3". Since which indexes availableActions directly,
                    // the adapter's rows must line up with that array.
                    fragment.items.add(fragment.availableActions[which] + ":" + position);
                    fragment.recyclerView.getAdapter().notifyItemInserted(position);
                    fragment.saveItems();
                    fragment.updateAvailableActions();
                })
                .show();
    }
}
