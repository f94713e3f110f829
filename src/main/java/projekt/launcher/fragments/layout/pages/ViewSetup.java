/*
 * Main-dispatcher step that puts the loaded list on screen. It sets a vertical linear layout and
 * the adapter on the binding's recycler view, then hides the loading view. It reads the fragment,
 * binding and adapter through the ViewCreator that launched it, so it only works after that
 * coroutine has built the adapter.
 */
package projekt.launcher.fragments.layout.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.launcher3.Function2;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "projekt.launcher.fragments.layout.pages.BiometricsFragment$onCreateView$1$1",
        f = "BiometricsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ViewSetup extends SuspendLambda implements Function2 {
    // Link back to the loading coroutine, through which the fragment and binding are reached.
    public final ViewCreator creator;

    public ViewSetup(
            ViewCreator creator,
            Continuation completion
    ) {
        super(2, completion);
        this.creator = creator;
    }

    @Override
    public final Object invokeSuspend(
            Object result
    ) {
        KotlinUtils.throwOnFailure(result);
        // Stored on the fragment so onItemClick can look up view holders.
        creator.fragment.recyclerView = creator.binding.recyclerView;
        // Tells RecyclerView that adapter content changes don't change its own size.
        creator.fragment.recyclerView.setHasFixedSize(true);
        // Fails if the fragment is no longer attached
        creator.fragment.requireContext();
        creator.fragment.recyclerView.setLayoutManager(new LinearLayoutManager(creator.fragment.requireContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter was assigned by ViewCreator before this coroutine was launched.
        creator.fragment.recyclerView.setAdapter(creator.fragment.adapter);
        // Hidden only after the adapter is set, so the spinner covers the whole load.
        creator.binding.loading.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is not kept, since this step launches nothing further.
        return (Continuation<Unit>) (Continuation) new ViewSetup(creator, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ViewSetup) (Continuation) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
