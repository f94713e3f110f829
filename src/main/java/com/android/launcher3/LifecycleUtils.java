package com.android.launcher3;

public class LifecycleUtils extends ScopeUtils {
}
