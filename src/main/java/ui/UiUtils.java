package ui;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.functions.Function0;

/** UI helpers of the ads lib. */
public final class UiUtils {
    private UiUtils() {
    }

    /** Runs the task whenever the dialog under the tag posts its result (while the activity lives). */
    public static void registerDialogResult(AppCompatActivity activity, String tag, Function0 task) {
        activity.getSupportFragmentManager().setFragmentResultListener(tag, activity, (key, result) -> task.invoke());
    }
}
