/*
 * Handles a save click in the drawer tab picker. It copies the selected component names into a
 * Bundle under "selected_items", posts that Bundle as a fragment result under the same key to the
 * parent fragment manager, and then removes the activity's back-pressed callback.
 */
package projekt.launcher.fragments.layout.pages;

import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import java.util.ArrayList;

import kotlin.Pair;

public final class DrawerTabSelectFragment$onCreateView$1$1$1 implements View.OnClickListener {
   public final DrawerTabSelectFragment$onCreateView$1$1 this$2;

   public DrawerTabSelectFragment$onCreateView$1$1$1(DrawerTabSelectFragment$onCreateView$1$1 outer) {
      this.this$2 = outer;
   }

   @Override
   public final void onClick(View view) {
      Pair[] pairs = new Pair[1];
      ArrayList list = new ArrayList<>(this.this$2.this$1.this$0.selectedItems);
      pairs[0] = new Pair<>("selected_items", list);
      Bundle bundle = BundleKt.bundleOf(pairs);
      this.this$2.this$1.this$0.getParentFragmentManager().setFragmentResult("selected_items", bundle);
      this.this$2.this$1.this$0.settingsActivity().backPressedCallback.remove();
   }
}
