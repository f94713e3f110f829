package com.android.launcher3;

import java.util.List;

/**
 * The fields of a parcel read by ParcelableDataCreator, in field id order 2 to 25.
 */
public record ParcelableData(String packageName, String appId, String appVersion, String installer,
        long gmpVersion, long certHash, String healthMonitor, boolean enabled, boolean firstOpen,
        long appVersionCode, String instanceId, long androidId, long installTime, int appType,
        boolean adIdEnabled, boolean ssaidEnabled, String adMobAppId, Boolean collectionEnabled,
        long dynamiteVersion, List<String> safelistedEvents, String gaAppId, String consent) {
}
