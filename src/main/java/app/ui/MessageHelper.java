package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ads3.AdsManager;
import dialog.TextMessageDialog;

/** A message dialog under a key (the "loading ad" message while a full-screen ad loads). */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void show(AppCompatActivity activity, String key, String text) {
        TextMessageDialog.shownKeys.add(key);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(key) != null) {
            return;
        }
        TextMessageDialog dialog = new TextMessageDialog();
        Bundle arguments = new Bundle();
        arguments.putString("text", text);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, activity, key);
    }

    /** Closes the message: at once on the screen in front, on resume elsewhere. */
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
}
