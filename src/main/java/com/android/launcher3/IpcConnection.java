package com.android.launcher3;

import android.content.ComponentName;

import java.io.IOException;

public final class IpcConnection {
    public final ComponentName component;
    public IpcServer.Remote remote;

    private IpcConnection(ComponentName component, IpcServer.Remote remote) {
        this.component = component;
        this.remote = remote;
    }

    /** Has the server start the component's service and registers the connection to it. */
    public static void start(ComponentName component) throws IOException {
        // If the server cannot start the service, the IOException propagates and nothing is
        // registered.
        IpcRegistry.connections.add(new IpcConnection(component, IpcServer.start(component)));
    }

    /** Drops the handle to the remote service. */
    public void close() {
        // The connection stays in IpcRegistry.connections; only the handle is cleared.
        remote = null;
    }
}
