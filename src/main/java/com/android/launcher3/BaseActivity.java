/*
 * Common AppCompatActivity base that adds no behaviour of its own.
 */
package com.android.launcher3;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
