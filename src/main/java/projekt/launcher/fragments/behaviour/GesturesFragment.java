package projekt.launcher.fragments.behaviour;

import android.app.admin.DeviceAdminReceiver;

import com.android.launcher3.BaseFragment;

public class GesturesFragment extends BaseFragment {

    /** The device admin that lets the lock screen action lock the device. */
    public static class DeviceAdminHandler extends DeviceAdminReceiver {
    }
}
