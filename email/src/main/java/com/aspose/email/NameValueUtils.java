/*
 * Looks up, tests for and removes header entries by name, comparing names without regard to case.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.system.collections.generic.List;

class NameValueUtils {
    public static String findValue(List<HeaderNameValue> headers, String name) {
        String value;

        // A null list or null name gives null. Otherwise the value of the first matching entry is
        // returned, even if later entries share the name.
        if (headers != null && name != null) {
            for (HeaderNameValue kvp : headers) {
                if (name.equalsIgnoreCase(kvp.name)) {
                    value = kvp.value;
                    return value;
                }
            }
        }
        return null;
    }

    public static boolean containsName(List<HeaderNameValue> headers, String name) {
        if (headers != null && name != null) {
            for (HeaderNameValue kvp : headers) {
                if (name.equalsIgnoreCase(kvp.name))
                    return true;
            }
        }
        return false;
    }

    public static int removeByName(List<HeaderNameValue> headers, String name) {
        int ret = 0;
        // Walks from the end so that removeAt does not shift entries not yet visited. For names
        // [A, b, B] and "b" it removes index 2, then index 1, and returns 2. headers must not be
        // null.
        for (int i = headers.size() - 1; i >= 0; i--) {
            if (StringHelper.equals(headers.get_Item(i).name, name, StringComparison.OrdinalIgnoreCase)) {
                headers.removeAt(i);
                ret++;
            }
        }
        return ret;
    }

}
