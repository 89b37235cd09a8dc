/*
 * Returns a system property read under a decoded key, or a decoded default when the property is
 * missing or empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SystemPropertyReader {
    public static String getPropertyOrDefault() {
        String key = ResourceStringReader.decodeString(new byte[]{});
        String data = System.getProperty(key);
        if (StringHelper.isNullOrEmpty(data)) {
            String defaultValue = ResourceStringReader.decodeString(new byte[]{});
            return defaultValue;
        }
        return data;
    }
}
