package audio;

import com.google.android.ump.UserMessagingPlatform;

import app.lifecycle.AppLifecycleManager;

/**
 * The app's consent state as the settings read it: getMode() is the consent status (ConsentInformation
 * ConsentStatus: 3 = obtained, when the privacy options entry is offered).
 */
public final class AudioManagerHelper {
    private static final AudioManagerHelper INSTANCE = new AudioManagerHelper();

    private AudioManagerHelper() {
    }

    public static AudioManagerHelper getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        AppLifecycleManager manager = AppLifecycleManager.instance;
        if (manager == null) {
            return 0;
        }
        return UserMessagingPlatform.getConsentInformation(manager.context).getConsentStatus();
    }
}
