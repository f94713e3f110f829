// Stand-in for the measurement service of Google Play services' measurement library.
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.util.Log;

import com.android.launcher3.BundleDataTask;
import com.android.launcher3.BundleRequest;
import com.android.launcher3.ByteArrayReceiver;
import com.android.launcher3.MeasurementUtils;
import com.android.launcher3.ServiceClient;

public class AppMeasurementDynamiteService {
    public final Host host;

    public AppMeasurementDynamiteService(Context context) {
        host = new Host(context);
    }

    public void logEventAndBundle(BundleRequest request, String appId, ByteArrayReceiver receiver) {
        host.client.submit(new BundleDataTask(this, receiver, request, appId));
    }

    public static final class Host {
        public final Context context;
        final ServiceClient client = new ServiceClient(this);
        final MeasurementUtils utils = new MeasurementUtils(this);
        final Logger logger = new Logger();

        Host(Context context) {
            this.context = context;
            client.initialized = true;
        }

        public ServiceClient getServiceClient() {
            return client;
        }

        public MeasurementUtils getUtils() {
            return utils;
        }

        public Logger getLogger() {
            return logger;
        }
    }

    public static final class Logger {
        public final Level warning = new Level();
    }

    public static final class Level {
        public void log(String message) {
            Log.w("FA", message);
        }
    }
}
