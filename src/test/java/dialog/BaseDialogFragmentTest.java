/*
 * Checks under Robolectric that a DeleteAllDialog shown through the support fragment manager
 * reports its outcome to a fragment result listener registered under its tag. The helper show
 * registers that listener, puts the config and an extra bundle into the arguments, shows the
 * dialog and drains the main looper. Each delivered key and bundle is appended to the shared lists
 * keys and results, so the assertions read them in delivery order. The first test clicks the
 * positive button. The second test clicks a list item, then cancels a second dialog shown under
 * the same tag.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResultCallback;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A dialog's button or item reaches the result listener as the action plus the result bundle. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogFragmentTest {
    /**
     * Both lists grow together, one entry per delivered result, and are never cleared within a
     * test, so a second dialog's result lands at index 1.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<Bundle> results = new ArrayList<>();

    private DeleteAllDialog show(ActivityController<AppCompatActivity> controller, String tag, DialogConfig config) {
        AppCompatActivity activity = controller.get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // The listener is bound to the activity as lifecycle owner and keyed by the tag the dialog
        // is shown under. Registering again under the same key replaces the earlier listener,
        // which is why the second test records each result once. The casts expect a String key and
        // a Bundle result.
        manager.setFragmentResultListener(tag, activity, new ResultCallback(15, (key, result) -> {
            keys.add((String) key);
            results.add((Bundle) result);
            return Unit.INSTANCE;
        }));
        Bundle extra = new Bundle();
        extra.putString("alarm", "a1");
        Bundle args = new Bundle();
        args.putParcelable("dialogData", config);
        // The dialog is expected to hand additionalArgs back inside its result, which the first
        // test checks through alarm = a1.
        args.putBundle("additionalArgs", extra);
        DeleteAllDialog dialog = new DeleteAllDialog();
        dialog.setArguments(args);
        dialog.show(manager, activity, tag);
        // Runs pending main-looper work so that any transaction posted by show has executed before
        // the caller inspects the fragment manager or the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void buttonResultCarriesActionAndArguments() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create();
        DialogConfig config = new DialogConfig("Delete all alarms?", "They can't be restored.", "OK", "Cancel", null, null, null, true);
        DeleteAllDialog dialog = show(controller, "DeleteAllDialog", config);
        FragmentManager manager = controller.get().getSupportFragmentManager();
        // shown only once the owner is started
        assertNull(manager.findFragmentByTag("DeleteAllDialog"));
        // Moving the activity to started and resumed lets the deferred show go through, and idling
        // again executes it.
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.findFragmentByTag("DeleteAllDialog"));

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one key was recorded, so the click delivered a single result.
        assertEquals(List.of("DeleteAllDialog"), keys);
        assertEquals(PositiveAction.INSTANCE, results.get(0).getSerializable("baseDialogAction"));
        assertEquals("a1", results.get(0).getBundle("additionalArgs").getString("alarm"));
        // The button click also dismisses the dialog, which removes its fragment.
        assertNull(manager.findFragmentByTag("DeleteAllDialog"));
    }

    @Test
    public void itemGivesItsIndexAndBackGivesNegative() {
        // setup() creates, starts and resumes the activity, so getDialog() is non-null right after
        // show.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DialogConfig config = new DialogConfig("Type", null, null, "OK", null, List.of("Bedtime", "Wake up"), null, 429);
        AlertDialog shown = (AlertDialog) show(controller, "SleepTypeDialog", config).getDialog();
        // Position 1 is the second item, and the action carries that index.
        shown.getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new DialogValueAction(1), results.get(0).getSerializable("baseDialogAction"));

        shown = (AlertDialog) show(controller, "SleepTypeDialog", config).getDialog();
        // Cancelling is reported as a NegativeAction rather than producing no result, so results
        // grows to two entries.
        shown.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, results.size());
        assertEquals(NegativeAction.INSTANCE, results.get(1).getSerializable("baseDialogAction"));
    }
}
