package app.front;

import androidx.lifecycle.W_2;

import com.quanoria.android.apps.sleep.calculator.ui.front.FrontFragment;

import app.dispatch.x_2;

import R3.f_2;

import X5.g_2;

/**
 * Reacts to toggle changes on the front screen.
 */
public final class FrontToggleListener implements f_2 {

    public FrontToggleListener(FrontFragment fragment) {
        this.fragment = fragment;
    }

    public final FrontFragment fragment;

    @Override
    public final void a(int id, boolean selected) {

        FrontFragment this$0 = fragment;

        g_2.f("this$0", this$0);

        // Only a selection starts work, carrying the toggled id. Deselection does nothing.
        if (selected) {

            x_2.n(W_2.f(this$0.w()), null, null,
                    new SleepClickContinuation(this$0, id, null), 3);
        }
    }
}
