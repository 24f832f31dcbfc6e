/*
 * Orders KeyValuePair entries by their String keys through StringUtils.compareStrings; a
 * non-String key throws ClassCastException.
 */
package app.device;

import core.KeyValuePair;
import strings.StringUtils;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    @Override
    public final int compare(Object obj1, Object obj2) {
        String key1 = (String) ((KeyValuePair) obj1).key;
        String key2 = (String) ((KeyValuePair) obj2).key;
        return StringUtils.compareStrings(key1, key2);
    }
}
