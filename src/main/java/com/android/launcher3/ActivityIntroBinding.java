/*
 * Inflates activity_intro once and resolves its views into fields, so callers reach the welcome
 * animation, icon, title and three descriptions without repeated lookups. The constructor is
 * private, so inflate is the only way to get a binding, and getRoot hands back the inflated tree.
 */
package com.android.launcher3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import projekt.launcher.R;

/**
 * The views of activity_intro: the welcome animation, then the title and three descriptions.
 */
public final class ActivityIntroBinding {
    private final View root;
    public final TextView title;
    public final LottieAnimationView animationView;
    public final View welcomeIcon;
    public final View welcomeScreen;
    public final View description1;
    public final View description2;
    public final View description3;

    /**
     * Each lookup searches the freshly inflated tree; an id missing from the layout leaves its
     * field null.
     */
    private ActivityIntroBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        animationView = root.findViewById(R.id.animation_view);
        welcomeIcon = root.findViewById(R.id.welcome_icon);
        welcomeScreen = root.findViewById(R.id.welcome_screen);
        description1 = root.findViewById(R.id.description1);
        description2 = root.findViewById(R.id.description2);
        description3 = root.findViewById(R.id.description3);
    }

    public static ActivityIntroBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so layout params declared on the XML root are not applied until a
        // caller attaches the view.
        return new ActivityIntroBinding(inflater.inflate(R.layout.activity_intro, null));
    }

    public View getRoot() {
        return root;
    }
}
