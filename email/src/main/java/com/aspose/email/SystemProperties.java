/*
 * Reads a system property and returns a fixed default when the property is unset or empty.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class SystemProperties {
    public static String getFallbackProperty() {
        String defaultProperty = System.getProperty(zbny.a(new byte[]{}));
        if (StringUtil.isNullOrEmpty(defaultProperty)) {
            defaultProperty = zbny.a(new byte[]{});
        }
        return defaultProperty;
    }
}
