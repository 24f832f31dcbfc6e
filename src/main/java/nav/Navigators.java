/*
 * Creates a new PageNavigator on every call; nothing is cached.
 */
package nav;

import ads.PageNavigator;

public final class Navigators {
    private Navigators() {
    }

    public static PageNavigator create() {
        return new PageNavigator();
    }
}
