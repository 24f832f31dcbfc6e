package consent;

import com.google.android.ump.UserMessagingPlatform;

import app.lifecycle.AppLifecycleManager;

/**
 * The app's consent state as the settings read it: getConsentStatus() is the consent status (ConsentInformation
 * ConsentStatus: 3 = obtained, when the privacy options entry is offered).
 */
public final class ConsentStatusHelper {
    private static final ConsentStatusHelper INSTANCE = new ConsentStatusHelper();

    private ConsentStatusHelper() {
    }

    public static ConsentStatusHelper getInstance() {
        return INSTANCE;
    }

    public int getConsentStatus() {
        AppLifecycleManager manager = AppLifecycleManager.instance;
        if (manager == null) {
            return 0;
        }
        return UserMessagingPlatform.getConsentInformation(manager.context).getConsentStatus();
    }
}
