package com.android.launcher3;

public class BaseSettingsFragment extends BaseFragment {
}
