/*
 * Counts down whole seconds on the main thread's handler. onCreateView reads the remaining seconds
 * once and shows them, onResume schedules a tick each second, and onPause cancels it. tick lowers
 * the count and redraws it until zero, then sends the positive result and dismisses.
 */
package app.ads.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quanoria.android.apps.sleep.calculator.R;


import app.duration.Durations;
import dialog.BaseDialogFragment;
import dialog.DialogConfig;
import dialog.PositiveAction;

/**
 * Counts down (argument "duration", as Durations.format gives it) before a rewarded interstitial, then posts its
 * result under "AdCountdownDialog" so the ad is shown, and closes.
 */
public final class AdCountdownDialog extends BaseDialogFragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept in a field so that removeCallbacks in onPause gets the same Runnable that was posted; a
     * new method reference would not match it.
     */
    private final Runnable tick = this::tick;
    private TextView text;
    /**
     * -1 means the argument has not been read yet; reading it only once lets a recreated view keep
     * the remaining count.
     */
    private long secondsLeft = -1L;

    @Override
    public final DialogConfig buildConfig() {
        return new DialogConfig(null, null, null, null, null, null, 2131427363, 382);
    }

    @Override
    public final View onCreateView(FragmentActivity activity) {
        View view = super.onCreateView(activity);
        if (view != null) {
            text = view.findViewById(2131231020);
        }
        if (secondsLeft < 0L) {
            Bundle arguments = getArguments();
            String duration = arguments == null ? null : arguments.getString("duration");
            secondsLeft = duration == null ? 0L : Durations.inWholeSeconds(Durations.parse(duration));
        }
        show();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.postDelayed(tick, 1000L);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(tick);
        super.onPause();
    }

    private void show() {
        if (text != null && isAdded()) {
            text.setText(getString(R.string.ad_countdown_message, (int) Math.max(secondsLeft, 0L)));
        }
    }

    /**
     * With 3 seconds left, the view shows 3 and ticks show 2 and 1; the third tick reaches 0 and
     * sends the result. Without a duration, the first tick sends it.
     */
    private void tick() {
        secondsLeft--;
        if (secondsLeft > 0L) {
            show();
            handler.postDelayed(tick, 1000L);
            return;
        }
        // One result per showing: the dismiss that follows sends none.
        sendResult(PositiveAction.INSTANCE);
        dismissAllowingStateLoss();
    }
}
