/*
 * Reads one JVM system property and returns a fixed fallback when it is unset or empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SystemProperties {
    public static String getSystemPropertyOrDefault() {
        String property = System.getProperty(StringDecoder.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(property)) {
            property = StringDecoder.decode(new byte[]{});
        }

        return property;
    }
}
