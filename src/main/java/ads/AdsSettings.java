package ads;

import java.util.List;

/**
 * The ads settings App installs (AdsManager.adSettingsCache): the mode, the config and the reward periods of
 * AdsManager, with the short names the ad loaders and the start step use.
 */
public final class AdsSettings extends AdsManager {
    public AdsSettings(AdsMode mode, AdvertViewerConfig config) {
        super(mode, config);
    }

    public List adTypes() {
        return getAllowedAdTypes();
    }
}
