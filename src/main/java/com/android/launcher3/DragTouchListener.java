/*
 * Starts a RecyclerView drag of its row as soon as a finger goes down on the view it listens to.
 * The drag goes through the touch helper of the OverviewCustomizationFragment that holds that
 * view.
 */
package com.android.launcher3;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import projekt.launcher.fragments.layout.OverviewCustomizationFragment;

/** Starts dragging a row when its handle is touched. */
public final class DragTouchListener implements View.OnTouchListener {

    public final RecyclerView.ViewHolder holder;

    public DragTouchListener(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            OverviewCustomizationFragment fragment = FragmentManager.findFragment(v);
            fragment.touchHelper.startDrag(holder);
        }
        // Returning false leaves the event to the view's own handling; the drag has already begun.
        return false;
    }
}
