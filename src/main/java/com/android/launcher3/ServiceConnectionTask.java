/*
 * Toggles the IPC connection for the intent's component. An existing connection is stopped, closed
 * and removed from the registry. If none exists, a new one starts only when the server reports
 * version 1 or above.
 */
package com.android.launcher3;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.util.Iterator;

public final class ServiceConnectionTask implements Runnable {
    public final Intent intent;

    public ServiceConnectionTask(final Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void run() {
        final Iterator<IpcConnection> iterator = IpcRegistry.connections.iterator();
        while (iterator.hasNext()) {
            final IpcConnection connection = iterator.next();
            if (!connection.component.equals(intent.getComponent())) {
                continue;
            }
            try {
                // A RemoteException from stop is ignored, so the local close and removal still
                // happen.
                connection.remote.stop();
            } catch (RemoteException ex) {
            }
            connection.close();
            // Removing through the iterator avoids a ConcurrentModificationException from the
            // loop.
            iterator.remove();
            return;
        }
        boolean available = false;
        try {
            if (IpcServer.getInfo().version >= 1) {
                available = true;
            }
        } catch (IpcUnavailableException ex) {
        }
        if (available) {
            try {
                IpcConnection.start(intent.getComponent());
            } catch (IOException e) {
                Log.d("IPC", "", e);
            }
        }
    }
}
