/*
 * Finishes itself during onCreate, so it closes as soon as it is launched and shows no screen.
 */
package projekt.launcher.activities;

import android.os.Bundle;

import com.android.launcher3.BaseActivity;

public class KustomAutoFinishActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
