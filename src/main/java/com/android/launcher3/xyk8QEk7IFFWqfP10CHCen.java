package com.android.launcher3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * BaseFragment under the obfuscated names of the locked apps page, with its page-shown and
 * page-left hooks.
 */
public class xyk8QEk7IFFWqfP10CHCen extends BaseFragment {
    public boolean dGyAxunar0oaDbNg8ueI;

    public View rROwewq5gkp(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rROwewq5gkp(inflater, container, savedInstanceState);
    }

    public final FragmentActivity NC9mznUP6vbY9XN9IsFC() {
        return requireActivity();
    }

    public void YgVeQhTG2SAwKdHzZ2OZ() {
    }

    public void LUYXhclRHOF3QGHDreUAAt7z2PWu() {
    }

    @Override
    public void onResume() {
        super.onResume();
        YgVeQhTG2SAwKdHzZ2OZ();
    }

    @Override
    public void onPause() {
        super.onPause();
        LUYXhclRHOF3QGHDreUAAt7z2PWu();
    }
}
