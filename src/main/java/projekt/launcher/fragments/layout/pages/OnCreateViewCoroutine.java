/*
 * First coroutine step, started from onCreateView on the IO dispatcher, so loading the launcher's
 * apps stays off the main thread. It fills the fragment's app list, sorts it by name and creates
 * ItemAdapter over that list. It then launches ListSetupCoroutine on the main dispatcher to attach
 * the adapter.
 */
package projekt.launcher.fragments.layout.pages;

import com.android.launcher3.AppListUtils;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.Function2;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.SuspendLambda;
import com.android.launcher3.Utilities;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(c = "projekt.launcher.fragments.layout.pages.DrawerFolderSelectFragment$onCreateView$1", f = "DrawerFolderSelectFragment.kt", l = {}, m = "invokeSuspend")
public final class OnCreateViewCoroutine extends SuspendLambda implements Function2 {

	// Holds the receiver value passed to create or invoke; invokeSuspend reads it as the
	// CoroutineScope that owns the follow-up step.
	public Object result;

	public final DrawerFolderSelectFragment fragment;

	public final CommonRecyclerViewBinding binding;

	public OnCreateViewCoroutine(DrawerFolderSelectFragment fragment, CommonRecyclerViewBinding binding, Continuation continuation) {
		super(2, continuation);
		this.fragment = fragment;
		this.binding = binding;
	}

	@Override
	public final Continuation<Unit> create(Object value, Continuation<?> completion) {
		OnCreateViewCoroutine coroutine = new OnCreateViewCoroutine(fragment, binding, completion);
		// Keeping the value lets invokeSuspend launch the next step in the same scope.
		coroutine.result = value;
		return (Continuation<Unit>) (Continuation) coroutine;
	}

	@Override
	public final Object invokeSuspend(Object value) {
		KotlinUtils.throwOnFailure(value);
		CoroutineScope scope = (CoroutineScope) result;
		// The list is assigned to the fragment before the adapter is built, so both hold one list
		// object and click positions match the rows.
		fragment.launcherActivityInfos = Utilities.getLauncherItems(fragment.requireContext());
		Collections.sort(fragment.launcherActivityInfos, new AppListUtils.NameComparator());
		// Built here but not attached; the RecyclerView itself is only touched in
		// ListSetupCoroutine on the main thread.
		fragment.adapter = fragment.new ItemAdapter(fragment.launcherActivityInfos, fragment);
		// The follow-up step is launched in the receiver scope, so it is cancelled together with
		// that scope.
		// Continue with setting up the views
		KotlinUtils.launch(scope, Dispatchers.getMain(), null, new ListSetupCoroutine(this, null), 2, null);
		return Unit.INSTANCE;
	}

	@Override
	public final Object invoke(Object value, Object completion) {
		Continuation continuation = (Continuation) completion;
		OnCreateViewCoroutine coroutine = new OnCreateViewCoroutine(fragment, binding, continuation);
		coroutine.result = value;
		// Runs the body at once with Unit as the resumed value, after result has been set so the
		// scope is available to it.
		coroutine.invokeSuspend(Unit.INSTANCE);
		return Unit.INSTANCE;
	}
}
