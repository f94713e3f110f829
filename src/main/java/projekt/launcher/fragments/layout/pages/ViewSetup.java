package projekt.launcher.fragments.layout.pages;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.launcher3.D1MkGhgzHHH23c;
import com.android.launcher3.GVYkcc3cRzN9kX;
import com.android.launcher3.IWNJpwKYLkMAiXm9mI7;
import com.android.launcher3.JBrzcEKOHa4wx5pANIXDGGv6vq;
import com.android.launcher3.SwUsVjkr0TRaGlfn1;
import com.android.launcher3.ZhoXYyJykCt4ZCVPE1zDrK;

@ZhoXYyJykCt4ZCVPE1zDrK(
        c = "projekt.launcher.fragments.layout.pages.BiometricsFragment$onCreateView$1$1",
        f = "BiometricsFragment.kt",
        l = {},
        m = "invokeSuspend"
)
public final class ViewSetup extends IWNJpwKYLkMAiXm9mI7 implements GVYkcc3cRzN9kX {
    public final ViewCreator creator;

    public ViewSetup(
            ViewCreator creator,
            JBrzcEKOHa4wx5pANIXDGGv6vq completion
    ) {
        super(2, completion);
        this.creator = creator;
    }

    @Override
    public final Object cgfzLqX8ECjIQgF26(
            Object $result
    ) {
        SwUsVjkr0TRaGlfn1.DrNmtcmZ7q($result);
        // The fragment's recyclerView is set here, so a click handled before this point has no
        // view to update.
        creator.fragment.recyclerView = creator.binding.recyclerView;
        creator.fragment.recyclerView.setHasFixedSize(true);
        // Fails if the fragment is no longer attached
        creator.fragment.requireContext();
        // Vertical list, not reversed.
        creator.fragment.recyclerView.setLayoutManager(new LinearLayoutManager(creator.fragment.requireContext(), 1, false));
        // The adapter must already be set by ViewCreator; the spinner is hidden only after the
        // list is attached.
        creator.fragment.recyclerView.setAdapter(creator.fragment.adapter);
        View progressIndicator = creator.binding.loading;
        progressIndicator.setVisibility(View.GONE);
        return D1MkGhgzHHH23c.XDsyAVX0e52pcJCUoZGcnWaq;
    }

    public final JBrzcEKOHa4wx5pANIXDGGv6vq XDsyAVX0e52pcJCUoZGcnWaq(Object value, JBrzcEKOHa4wx5pANIXDGGv6vq completion) {
        // Holds no scope of its own, so the launch value is ignored and only the creator is
        // carried over.
        return (JBrzcEKOHa4wx5pANIXDGGv6vq) (new ViewSetup(creator, completion));
    }

    // Entry point for the coroutine: bind the arguments, then run the body with the unit value.
    public final Object jK8Y3OoKxqGcN2(Object p1, Object p2) {
        return ((ViewSetup) this.XDsyAVX0e52pcJCUoZGcnWaq(p1, (JBrzcEKOHa4wx5pANIXDGGv6vq) p2)).cgfzLqX8ECjIQgF26(D1MkGhgzHHH23c.XDsyAVX0e52pcJCUoZGcnWaq);
    }
}
