// Stand-in for the Google Mobile Ads SDK, which is not served (play-services-ads needs play-services-ads-api).
// Same public names as the SDK, only the members this project calls; no network. See internal/Placeholder.
package com.google.android.gms.ads.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * What the stand-in's ads do: a load answers on the main thread with a placeholder ad, or with the
 * error a test set through {@link #failLoadsWith}; a placeholder shows the word "Ad" (a banner as a
 * view, a full-screen ad as a screen over the activity with a close button).
 */
public final class Placeholder {
    /** Tag of the close button of a shown full-screen placeholder. */
    public static final String CLOSE_TAG = "placeholder_ad_close";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile LoadAdError loadError;

    private Placeholder() {
    }

    /** For tests: every later load fails with this error; null makes loads succeed again. */
    public static void failLoadsWith(LoadAdError error) {
        loadError = error;
    }

    /** Calls back later on the main thread, as the SDK does. */
    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Answers a load: the set error, if any, else null after success.run(). */
    public static void load(final Runnable success, final AdLoadCallback<?> failure) {
        final LoadAdError error = loadError;
        post(() -> {
            if (error != null) {
                failure.onAdFailedToLoad(error);
            } else {
                success.run();
            }
        });
    }

    /** A view showing the word "Ad". */
    public static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.BLACK);
        label.setBackgroundColor(Color.LTGRAY);
        return label;
    }

    /**
     * Shows a screen saying "Ad" over the activity. Closing it runs onWatched (the reward, if any)
     * and then the dismiss callback. An ad shows once; a second show fails to show.
     */
    public static boolean show(Activity activity, final FullScreenContentCallback callback, boolean shown,
            final Runnable onWatched) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return true;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout screen = new FrameLayout(activity);
        screen.setClickable(true);
        screen.setBackgroundColor(Color.WHITE);
        screen.addView(label(activity), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag(CLOSE_TAG);
        screen.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        close.setOnClickListener((View v) -> {
            decor.removeView(screen);
            if (onWatched != null) {
                onWatched.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        decor.addView(screen, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
        }
        return true;
    }
}
