package app.screen;

/**
 * What a screen returns from getDestinationKey(): a Destination (tracked, with its orientation and
 * options menu) or the InnerDestination of a screen shown inside another.
 */
public interface DestinationKey {
}
