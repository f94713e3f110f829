/*
 * Runs the main-thread half of the picker's setup once the app list is loaded. It gives the
 * binding's RecyclerView a vertical linear layout and the adapter built earlier, and records the
 * view on the fragment. It then hides the loading indicator and clears the activity's loading
 * state. Only after that does it install the save-click listener.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.launcher3.Function2;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "projekt.launcher.fragments.layout.pages.DrawerTabSelectFragment$onCreateView$1$1",
   f = "DrawerTabSelectFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DrawerTabSelectFragment$onCreateView$1$1 extends SuspendLambda implements Function2 {
   // The enclosing loader coroutine, which supplies the fragment and the inflated binding.
   public final DrawerTabSelectFragment$onCreateView$1 this$1;

   public DrawerTabSelectFragment$onCreateView$1$1(DrawerTabSelectFragment$onCreateView$1 outer,
         Continuation completion) {
      super(2, completion);
      this.this$1 = outer;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Ignores the value argument, because this block keeps no receiver scope, and starts a fresh
      // instance bound to the same loader.
      return (Continuation<Unit>) (Continuation) new DrawerTabSelectFragment$onCreateView$1$1(this.this$1,
            completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      KotlinUtils.throwOnFailure(result);
      DrawerTabSelectFragment$onCreateView$1 outer = this.this$1;
      DrawerTabSelectFragment fragment = outer.this$0;
      RecyclerView recyclerView = outer.$binding.recyclerView;
      recyclerView.setHasFixedSize(true);
      Context context = this.this$1.this$0.requireContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
      // Reads the adapter the loader built on the IO dispatcher; the loader launches this block
      // only after assigning it, so it is set by now.
      DrawerTabSelectFragment.AppListAdapter adapter = this.this$1.this$0.adapter;
      recyclerView.setAdapter(adapter);
      Unit unit = Unit.INSTANCE;
      // Stored so onItemClick can look up the visible row holder for a toggled position.
      fragment.recyclerView = recyclerView;
      View loading = this.this$1.$binding.loading;
      loading.setVisibility(View.GONE);
      this.this$1.this$0.settingsActivity().setLoading(false);
      // Installed last, so a save click cannot publish a selection before the list is on screen.
      this.this$1.this$0.settingsActivity()
            .setSaveClickListener(new DrawerTabSelectFragment$onCreateView$1$1$1(this));
      return unit;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      Continuation continuation = (Continuation) completion;
      DrawerTabSelectFragment$onCreateView$1$1 lambda = new DrawerTabSelectFragment$onCreateView$1$1(this.this$1,
            continuation);
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }
}
