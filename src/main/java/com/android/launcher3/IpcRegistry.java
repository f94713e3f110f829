package com.android.launcher3;

import java.util.ArrayList;
import java.util.List;

/**
 * The open connections to the IPC server's services.
 */
public final class IpcRegistry {
    /**
     * A plain list with no locking of its own.
     */
    public static final List<IpcConnection> connections = new ArrayList<>();
}
