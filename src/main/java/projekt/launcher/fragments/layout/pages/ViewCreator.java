package projekt.launcher.fragments.layout.pages;

import com.android.launcher3.CABqwqwyGxJLJgO;
import com.android.launcher3.CommonRecyclerViewBinding;
import com.android.launcher3.D1MkGhgzHHH23c;
import com.android.launcher3.GVYkcc3cRzN9kX;
import com.android.launcher3.Gel9G7qu0AeQLafSfZ0y;
import com.android.launcher3.HMMec13so5ozx7vi4;
import com.android.launcher3.IWNJpwKYLkMAiXm9mI7;
import com.android.launcher3.JBrzcEKOHa4wx5pANIXDGGv6vq;
import com.android.launcher3.MGselv1xJy7QhkqRSxyOaLPaU;
import com.android.launcher3.SwUsVjkr0TRaGlfn1;
import com.android.launcher3.Utilities;
import com.android.launcher3.ZhoXYyJykCt4ZCVPE1zDrK;
import com.android.launcher3.dR8sCSnd6zKm;
import com.android.launcher3.wmrXXp0dzS7oe0n;

import java.util.Collections;

@ZhoXYyJykCt4ZCVPE1zDrK(
        c = "projekt.launcher.fragments.layout.pages.BiometricsFragment$onCreateView$1",
        f = "BiometricsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ViewCreator extends IWNJpwKYLkMAiXm9mI7 implements GVYkcc3cRzN9kX {
    public Object scope;
    public final BiometricsFragment fragment;
    public final CommonRecyclerViewBinding binding;

    public ViewCreator(
            BiometricsFragment fragment,
            CommonRecyclerViewBinding binding,
            JBrzcEKOHa4wx5pANIXDGGv6vq completion
    ) {
        super(2, completion);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final Object cgfzLqX8ECjIQgF26(
            Object $result
    ) {
        SwUsVjkr0TRaGlfn1.DrNmtcmZ7q($result);
        Gel9G7qu0AeQLafSfZ0y $this$launch = (Gel9G7qu0AeQLafSfZ0y) this.scope;
        // The list is loaded, sorted and handed to the adapter before ViewSetup runs, since
        // ViewSetup attaches that adapter.
        fragment.launcherActivityInfos = Utilities.getLauncherItems(fragment.requireContext());
        // Sorting in place keeps the fragment's list and the adapter's rows in one order, so click
        // positions map to the right app.
        Collections.sort(fragment.launcherActivityInfos, new CABqwqwyGxJLJgO.qHWvqRRAexCJL9());
        fragment.adapter = new MGselv1xJy7QhkqRSxyOaLPaU(fragment.launcherActivityInfos, fragment);
        dR8sCSnd6zKm dispatcher = wmrXXp0dzS7oe0n.XDsyAVX0e52pcJCUoZGcnWaq;
        // The views are set up in a second coroutine on another dispatcher
        SwUsVjkr0TRaGlfn1.LUYXhclRHOF3QGHDreUAAt7z2PWu($this$launch, HMMec13so5ozx7vi4.ClVTfxbIHhK8EnzaQkYY9caIF95PU, null, new ViewSetup(this, (JBrzcEKOHa4wx5pANIXDGGv6vq) null), 2, (Object) null);
        // No suspension point, so the body finishes in one pass and returns the unit value.
        return D1MkGhgzHHH23c.XDsyAVX0e52pcJCUoZGcnWaq;
    }

    // Builds a fresh instance per launch and keeps the scope value for use as the launch scope in
    // the body.
    public final JBrzcEKOHa4wx5pANIXDGGv6vq XDsyAVX0e52pcJCUoZGcnWaq(Object value, JBrzcEKOHa4wx5pANIXDGGv6vq completion) {
        ViewCreator copy = new ViewCreator(fragment, binding, completion);
        copy.scope = value;
        return (JBrzcEKOHa4wx5pANIXDGGv6vq) copy;
    }

    // Entry point for the coroutine: bind the arguments, then run the body with the unit value.
    public final Object jK8Y3OoKxqGcN2(Object p1, Object p2) {
        return ((ViewCreator) this.XDsyAVX0e52pcJCUoZGcnWaq(p1, (JBrzcEKOHa4wx5pANIXDGGv6vq) p2)).cgfzLqX8ECjIQgF26(D1MkGhgzHHH23c.XDsyAVX0e52pcJCUoZGcnWaq);
    }
}
