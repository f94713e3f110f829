/*
 * Coroutine body started by BiometricsFragment.onCreateView on the IO dispatcher. It loads the
 * launchable apps, sorts them by name and builds the LockedAppsAdapter with the fragment as click
 * listener. It then launches ViewSetup on the main dispatcher in the same scope to attach
 * everything to views. create makes a fresh instance holding the scope, and invoke runs that
 * instance.
 */
package projekt.launcher.fragments.layout.pages;

import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.DrawerItemHelper;
import com.android.launcher3.Function2;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.LockedAppsAdapter;
import com.android.launcher3.SuspendLambda;
import com.android.launcher3.Utilities;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(
        c = "projekt.launcher.fragments.layout.pages.BiometricsFragment$onCreateView$1",
        f = "BiometricsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ViewCreator extends SuspendLambda implements Function2 {
    // The CoroutineScope passed to create, reused so ViewSetup runs under the same lifecycle
    // scope.
    public Object scope;
    public final BiometricsFragment fragment;
    public final CommonRecyclerViewBinding binding;

    public ViewCreator(
            BiometricsFragment fragment,
            CommonRecyclerViewBinding binding,
            Continuation completion
    ) {
        // The arity 2 covers the scope receiver and the continuation.
        super(2, completion);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object invokeSuspend(
            Object result
    ) {
        // Rethrows if the resumed result carries a failure.
        KotlinUtils.throwOnFailure(result);
        // requireContext throws if the fragment has been detached by the time this runs.
        fragment.launcherActivityInfos = Utilities.getLauncherItems(fragment.requireContext());
        // Sorting happens before the adapter is built, so adapter positions and onItemClick
        // indexes follow the name order.
        Collections.sort(fragment.launcherActivityInfos, new DrawerItemHelper.NameComparator());
        fragment.adapter = new LockedAppsAdapter(fragment.launcherActivityInfos, fragment);
        // The views are set up in a second coroutine on another dispatcher
        KotlinUtils.launch((CoroutineScope) scope, Dispatchers.getMain(), null, new ViewSetup(this, null), 2, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // A new instance is made per launch so this one is never resumed twice, and the scope
        // travels with it.
        ViewCreator copy = new ViewCreator(fragment, binding, completion);
        copy.scope = value;
        return (Continuation<Unit>) (Continuation) copy;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a bound instance and runs its body immediately with a successful Unit result.
        return ((ViewCreator) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
