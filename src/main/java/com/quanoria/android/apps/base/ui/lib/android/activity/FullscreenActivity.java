package com.quanoria.android.apps.base.ui.lib.android.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.navigation.FullscreenExtras;
import app.utils.AppUtils;

/**
 * Shows one screen full-screen: the fragment class named in the extras (see
 * app.navigation.FullscreenExtras), with its arguments. A screen that can't be made is reported in an
 * error dialog.
 */
public class FullscreenActivity extends AppCompatActivity {
    /** The flags the screens are started with: no transition animation. */
    public static final int LAUNCH_MODE = Intent.FLAG_ACTIVITY_NO_ANIMATION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // the fragment manager restores the screen
            return;
        }
        try {
            String className = getIntent().getStringExtra(FullscreenExtras.FRAGMENT_CLASS);
            if (className == null) {
                throw new IllegalArgumentException("No screen given to FullscreenActivity");
            }
            Fragment screen = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), className);
            screen.setArguments(getIntent().getBundleExtra(FullscreenExtras.FRAGMENT_ARGS));
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, screen).commitNow();
        } catch (RuntimeException e) {
            AppUtils.showErrorDialog(this, getString(2131887284), e);
        }
    }
}
