package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Parcel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dialogs build their config with a default mask; it reaches DeleteAllDialog in a parcel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogConfigTest {

    private static DialogConfig roundTrip(DialogConfig config) {
        Parcel parcel = Parcel.obtain();
        config.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DialogConfig read = DialogConfig.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void maskDefaultsSurviveAParcel() {
        // the progress message gives only its layout and is the one dialog that can't be cancelled
        DialogConfig progress = new DialogConfig(null, null, null, null, null, null, 2131427363, 382);
        assertFalse(progress.cancelable);
        assertEquals(Integer.valueOf(2131427363), progress.layoutId);
        // a set bit takes the default even where a value is passed
        DialogConfig error = new DialogConfig("Error", "Failed", "OK", "ignored", "Report", null, null, 0x1D1);
        assertTrue(error.cancelable);
        assertNull(error.negativeButton);
        assertEquals("Report", error.neutralButton);
        DialogConfig list = new DialogConfig("Type", null, null, "OK", null, List.of("Bedtime", "Wake up"), null, 429);

        for (DialogConfig config : List.of(progress, error, list)) {
            assertEquals(config, roundTrip(config));
        }
        assertFalse(roundTrip(progress).cancelable);
        assertEquals(List.of("Bedtime", "Wake up"), roundTrip(list).items);
    }
}
