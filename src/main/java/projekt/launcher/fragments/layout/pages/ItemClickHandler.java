package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Done button handler: returns the selection to the previous screen.
 */
public final class ItemClickHandler implements View.OnClickListener {

	public final ListSetupCoroutine setupCoroutine;

	public ItemClickHandler(ListSetupCoroutine setupCoroutine) {
		this.setupCoroutine = setupCoroutine;
	}

	@Override
	public final void onClick(View it) {
		// Hand the selected components back to the previous screen
		// Copied at click time so later toggles cannot alter the result that was sent.
		ArrayList list = new ArrayList<>(setupCoroutine.outer.fragment.selectedItems);
		Bundle result = BundleKt.bundleOf(new Pair<>("selected_items", list));
		// The previous screen's result listener must use the same "selected_items" request key.
		setupCoroutine.outer.fragment.getParentFragmentManager().setFragmentResult("selected_items", result);
		// The result is set before popping, so it is already waiting when the previous screen
		// returns.
		setupCoroutine.outer.fragment.getSettingsActivity().backStack.pop();
	}
}
