// Stand-in for the outside IPC server: its info while it is up, and the remote services it runs.
package com.android.launcher3;

import android.content.ComponentName;
import android.os.RemoteException;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public final class IpcServer {
    /** Null while the server is unavailable. */
    public static Info info;
    public static final Set<ComponentName> running = new HashSet<>();

    public static Info getInfo() throws IpcUnavailableException {
        if (info == null) {
            throw new IpcUnavailableException();
        }
        return info;
    }

    public static Remote start(ComponentName component) throws IOException {
        running.add(component);
        return () -> running.remove(component);
    }

    public static final class Info {
        public final int version;

        public Info(int version) {
            this.version = version;
        }
    }

    public interface Remote {
        void stop() throws RemoteException;
    }
}
