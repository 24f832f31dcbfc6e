/*
 * Requests consent for the activity and, only when that request fails, shows an error dialog with
 * the consent error text and the failure's throwable.
 */
package ads

import com.quanoria.android.apps.sleep.calculator.R

import androidx.appcompat.app.AppCompatActivity
import consent.ConsentHelper
import app.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

class ErrorDialogAction(
    private val context: AppCompatActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ConsentHelper.instance.requestConsent(context).onFailure {
            val string = context.getString(R.string.ad_consent_error_text)
            AppUtils.showErrorDialog(context, string, it)
        }
    }
}
