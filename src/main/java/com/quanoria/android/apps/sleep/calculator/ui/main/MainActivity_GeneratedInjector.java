/*
 * Declares the injection method that a component implements for MainActivity.
 */
package com.quanoria.android.apps.sleep.calculator.ui.main;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity activity);
}
