package ads

import androidx.appcompat.app.AppCompatActivity
import tracking.AppViewModel

/** Shows the consent privacy options form (settings' privacy options entry); fails when it can't be shown. */
suspend fun showPrivacyOptionsForm(activity: AppCompatActivity) {
    AppViewModel.instance.showPrivacyOptionsForm(activity)
}
