package app.ui;

import android.os.Bundle;

import app.device.TrackerProvider;

import com.google.android.gms.ads.AdError;

import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import app.ads.manager.AdsManager;
import dialog.MessageDialog;
import dialog.TextMessageDialog;

/**
 * Shows a screen's messages: a message dialog with a title, and a progress message that stays until
 * hide is called for its tag. A tag already showing is not shown twice.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    /**
     * A MessageDialog with title and message in the fragment's child manager under tag. Nothing is
     * shown for a detached fragment.
     */
    public static void showMessage(Fragment fragment, String tag, String title, String message) {
        if (!fragment.isAdded()) {
            return;
        }
        FragmentManager manager = fragment.getChildFragmentManager();
        LifecycleOwner owner;
        try {
            owner = fragment.getViewLifecycleOwner();
        } catch (IllegalStateException noView) {
            owner = fragment;
        }
        MessageDialog dialog = (MessageDialog) manager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = new MessageDialog();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            dialog.setArguments(args);
        }
        dialog.show(manager, owner, tag);
    }

    /**
     * A progress message (TextMessageDialog) over the activity under tag, until hide(activity, tag).
     */
    public static void show(FragmentActivity activity, String tag, String text) {
        TextMessageDialog.shownKeys.add(tag);
        FragmentManager manager = activity.getSupportFragmentManager();
        TextMessageDialog dialog = (TextMessageDialog) manager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = new TextMessageDialog();
            Bundle args = new Bundle();
            args.putString("text", text);
            dialog.setArguments(args);
        }
        dialog.show(manager, activity, tag);
    }

    /**
     * Ends the progress message under tag. While the activity's state is saved the dialog stays, and
     * it closes itself when it resumes.
     */
    public static void hide(FragmentActivity activity, String tag) {
        TextMessageDialog.shownKeys.remove(tag);
        FragmentManager manager = activity.getSupportFragmentManager();
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(tag);
        if (dialog != null && !manager.isStateSaved()) {
            dialog.dismiss();
        }
    }

    /** Closes the message under key: at once on the screen in front, on resume elsewhere. */
    public static void hide(String key) {
        TextMessageDialog.shownKeys.remove(key);
        AppCompatActivity activity = AdsManager.getCurrentActivity();
        if (activity == null) {
            return;
        }
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(key);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /** A failed ad is reported to analytics with its format, the ads switch, the error and the placement. */
    public static void reportAdFailure(String type, boolean enabled, AdError error, String placement) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("enabled", String.valueOf(enabled));
        params.put("code", String.valueOf(error.getCode()));
        params.put("placement", placement);
        TrackerProvider.tracker.logAction("AdFailure", params);
    }
}
