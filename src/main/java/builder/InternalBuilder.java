package builder;

import ads.AdvertViewerConfig;

/** Builds the ads config; the config keeps its builder so that it can be built again (AdsController.accept). */
public interface InternalBuilder {
    AdvertViewerConfig build();
}
