package projekt.launcher.activities;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.navigation.fragment.NavHostFragment;

import com.android.launcher3.BaseActivity;

import projekt.launcher.R;

/** Hosts the settings pages in one NavHostFragment, with the bar actions the pages drive. */
public class SettingsActivity extends BaseActivity {

    public final BackStack backStack = new BackStack();
    /**
     * Enabled from the start, so system back runs backStack.pop, the same as the up button.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            backStack.pop();
        }
    };
    private View up, save, done, loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        up = findViewById(R.id.up);
        save = findViewById(R.id.save);
        done = findViewById(R.id.done);
        loading = findViewById(R.id.loading);
        up.setOnClickListener(v -> backStack.pop());
        // Registered with this activity as lifecycle owner, so the callback is dropped when it is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /** A page is shown; it offers the up button when it asks for it. */
    public void onPageEntered(boolean showUp) {
        up.setVisibility(showUp ? View.VISIBLE : View.GONE);
    }

    public void onPageLeft() {
        up.setVisibility(View.GONE);
    }

    /** The Save button shows while it has a listener. */
    public void setSaveClickListener(View.OnClickListener listener) {
        save.setOnClickListener(listener);
        // A null listener hides the button.
        save.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public void hideSaveButton() {
        save.setVisibility(View.GONE);
    }

    public void setOnDoneClickListener(View.OnClickListener listener) {
        done.setOnClickListener(listener);
        done.setVisibility(listener != null ? View.VISIBLE : View.GONE);
    }

    public void hideDoneButton() {
        done.setVisibility(View.GONE);
    }

    /** The indicator shows while a page loads; pages pass false once their list has loaded. */
    public void setLoading(boolean loading) {
        this.loading.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final class BackStack {
        /** Returns to the previous page, or closes settings from the list of pages. */
        public void pop() {
            NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host);
            // popBackStack returns false when there is nothing to pop, that is on the start page,
            // and back then closes settings.
            if (!host.getNavController().popBackStack()) finish();
        }
    }
}
