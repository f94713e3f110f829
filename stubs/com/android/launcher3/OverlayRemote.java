// Stand-in for the Google app's launcher overlay remote interface (IPC into that app).
package com.android.launcher3;

import android.os.RemoteException;

public interface OverlayRemote {
    void setState(int state) throws RemoteException;
}
