/*
 * Second coroutine step, launched by OnCreateViewCoroutine on the main dispatcher after the
 * adapter exists, so all view work here runs on the UI thread. It attaches the adapter to the list
 * and stores the list view in the fragment. It then hides the loading indicator, clears the
 * activity's loading state and installs ItemClickHandler as the done action.
 */
package projekt.launcher.fragments.layout.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Function2;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.DrawerFolderSelectFragment$onCreateView$1$1", f = "DrawerFolderSelectFragment.kt", l = {}, m = "invokeSuspend")
public final class ListSetupCoroutine extends SuspendLambda implements Function2 {

	public final OnCreateViewCoroutine outer;

	public ListSetupCoroutine(OnCreateViewCoroutine outer, Continuation continuation) {
		super(2, continuation);
		this.outer = outer;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		// Builds a fresh step sharing the same outer coroutine, so the fragment and binding carry
		// over.
		return (Continuation<Unit>) (Continuation) new ListSetupCoroutine(outer, completion);
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		Continuation continuation = (Continuation) completion;
		ListSetupCoroutine coroutine = new ListSetupCoroutine(outer, continuation);
		// Runs the body straight away with Unit as the resumed value; the body has no suspension
		// points.
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		KotlinUtils.throwOnFailure(value);
		DrawerFolderSelectFragment fragment = outer.fragment;
		RecyclerView recyclerView = outer.binding.recyclerView;
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(outer.fragment.requireContext()));
		recyclerView.setAdapter(outer.fragment.adapter);
		// Stored only after the adapter is attached; ItemAdapter.onItemClick reads it to refresh
		// rows.
		fragment.recyclerView = recyclerView;

		View loading = outer.binding.loading;
		loading.setVisibility(View.GONE);

		outer.fragment.getSettingsActivity().setLoading(false);
		// Set last, once the list is ready, so the done action copies a selection made on a fully
		// set-up list.
		outer.fragment.getSettingsActivity().setOnDoneClickListener(new ItemClickHandler(this));
		return Unit.INSTANCE;
	}
}
