/*
 * Drives the two ways the app opens a support mail, using the AppRunner and Screen helpers. These
 * are the feedback sheet's send button and the neutral button of the error dialog. mail() waits
 * for the started activity and checks that it is a chooser wrapping a mailto SENDTO intent. It
 * returns the inner intent, so each test checks only the extra it cares about.
 */
package app.feedback

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quanoria.android.apps.sleep.calculator.AppRunner
import com.quanoria.android.apps.sleep.calculator.R
import com.quanoria.android.apps.sleep.calculator.Screen
import com.quanoria.android.apps.sleep.calculator.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Screen size is fixed so layouts and list positions are the same on every run.
 */
@RunWith(AppRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class FeedbackJobsTest {
    /** The mail the app opens (in a chooser), with its report id: the issue reported to Crashlytics. */
    private fun mail(activity: MainActivity): Intent {
        // This polls because the start is not recorded at the moment of the click.
        // nextStartedActivity on the next line then removes it from the recorded starts.
        Screen.waitFor("the mail") { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        return mail
    }

    @Test
    fun theFeedbackSheetsSendOpensAMailWithTheReportLines() {
        val activity = Screen.start()
        FeedbackSheetDialog().show(activity.supportFragmentManager, "FeedbackSheet")
        Screen.idle()

        // The sheet is a dialog fragment, so its button is found in its own view, not in the
        // activity's.
        Screen.dialog(activity, "FeedbackSheet")!!.requireView().findViewById<View>(R.id.send).performClick()

        assertTrue(mail(activity).getStringExtra(Intent.EXTRA_TEXT)!!.contains("1. "))
    }

    @Test
    fun theErrorDialogsReportOpensAMail() {
        // an error the app shows: Play's answer to restore on the premium screen
        val activity = Screen.start("settings")
        // The premium screen's restore asks Play. Here Play is unavailable, and that answer is
        // shown in the error dialog this test needs.
        Screen.clickSetting(activity, "pro_subscription")
        activity.findViewById<View>(R.id.restore).performClick()
        Screen.idle()

        (Screen.dialog(activity, "ErrorMessage")!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()

        // the subject names the issue reported for the error
        assertTrue(mail(activity).getStringExtra(Intent.EXTRA_SUBJECT)!!.matches(Regex("Support request: [0-9a-f-]{36}")))
    }
}
