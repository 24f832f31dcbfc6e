/*
 * Orders strings by their index in OrderedKeys.ORDER; a string missing from the list gets -1 and
 * so sorts ahead of every listed one.
 */
package ads.client;

import ads.options.OrderedKeys;

import java.util.Comparator;
import java.util.List;

public final class IndexComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        List list = OrderedKeys.ORDER;
        return list.indexOf(str) - list.indexOf(str2);
    }
}
