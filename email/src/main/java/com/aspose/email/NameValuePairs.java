/*
 * Case-insensitive lookup, test and removal of entries by name in a list of NameValuePair.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class NameValuePairs {
    /**
     * Returns the value of the first entry whose name matches ignoring case, or null for a null
     * list, a null name or no match.
     */
    public static String findValue(List<NameValuePair> items, String name) {
        if (items != null && name != null) {
            Iterator it = items.iterator();
            while (it.hasNext()) {
                NameValuePair item = (NameValuePair) it.next();
                if (name.equalsIgnoreCase(item.getName())) {
                    return item.getValue();
                }
            }
        }
        return null;
    }

    public static boolean containsName(List<NameValuePair> items, String name) {
        if (items == null || name == null) {
            return false;
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            if (name.equalsIgnoreCase(((NameValuePair) it.next()).getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Walks backwards so removeAt does not shift entries not yet checked, and returns how many
     * were removed; e.g. names A, b, a with name "a" removes two.
     */
    public static int removeByName(List<NameValuePair> items, String name) {
        int offset = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (StringUtil.equals(items.get_Item(i).getName(), name, StringComparison.OrdinalIgnoreCase)) {
                items.removeAt(i);
                offset++;
            }
        }
        return offset;
    }
}
