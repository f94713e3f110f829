/*
 * Loads the picker's data off the main thread and then hands view setup to the main thread.
 * onCreateView launches it on the IO dispatcher. It fetches the launcher activities, sorts them by
 * name, and stores them and a new adapter on the fragment. It then launches the view-setup block
 * on the main dispatcher in the same scope, so the RecyclerView is touched only on the main
 * thread.
 */
package projekt.launcher.fragments.layout.pages;

import android.content.pm.LauncherActivityInfo;

import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.DrawerItemHelper;
import com.android.launcher3.Function2;
import com.android.launcher3.KotlinUtils;
import com.android.launcher3.SuspendLambda;
import com.android.launcher3.Utilities;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

@DebugMetadata(
   c = "projekt.launcher.fragments.layout.pages.DrawerTabSelectFragment$onCreateView$1",
   f = "DrawerTabSelectFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class DrawerTabSelectFragment$onCreateView$1 extends SuspendLambda implements Function2 {
   // The CoroutineScope passed to create or invoke; the follow-up launch runs in it, which ties
   // that work to the fragment's lifecycle scope.
   public Object scope;
   public final DrawerTabSelectFragment this$0;
   public final CommonRecyclerViewBinding $binding;

   public DrawerTabSelectFragment$onCreateView$1(DrawerTabSelectFragment fragment, CommonRecyclerViewBinding binding,
         Continuation completion) {
      super(2, completion);
      this.this$0 = fragment;
      this.$binding = binding;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      DrawerTabSelectFragment$onCreateView$1 lambda = new DrawerTabSelectFragment$onCreateView$1(this.this$0,
            this.$binding, completion);
      lambda.scope = value;
      return (Continuation<Unit>) (Continuation) lambda;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      KotlinUtils.throwOnFailure(result);
      CoroutineScope launchScope = (CoroutineScope) this.scope;
      DrawerTabSelectFragment fragment = this.this$0;
      // Replaces any earlier list on the fragment; the adapter and onItemClick both index into
      // this one list object.
      List<LauncherActivityInfo> launcherItems = Utilities.getLauncherItems(fragment.requireContext());
      fragment.launcherActivityInfos = launcherItems;
      Collections.sort(fragment.launcherActivityInfos, new DrawerItemHelper.NameComparator());
      // The adapter receives this same list and sorts it again with ActivityInfoComparator in its
      // constructor, so the name sort above is not necessarily the order shown.
      fragment.adapter = fragment.new AppListAdapter(fragment.launcherActivityInfos, fragment);
      KotlinUtils.launch(launchScope, Dispatchers.getMain(), null,
            new DrawerTabSelectFragment$onCreateView$1$1(this, null), 2, null);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      Continuation continuation = (Continuation) completion;
      DrawerTabSelectFragment$onCreateView$1 lambda = new DrawerTabSelectFragment$onCreateView$1(this.this$0,
            this.$binding, continuation);
      lambda.scope = value;
      Unit unit = Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }
}
