/*
 * Holds one static Logger, created once at class load and shared through LOGGER.
 */
package app.review;

import log.Logger;

public abstract class LoggerHolder {
    public static final Logger LOGGER = new Logger("PhoneskyVerificationUtils", 3);
}
