/*
 * Common androidx Fragment base that adds no behaviour of its own.
 */
package com.android.launcher3;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
