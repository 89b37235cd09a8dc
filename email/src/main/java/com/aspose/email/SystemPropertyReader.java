package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/**
 * Reads a system property, falling back to a default value when it is not set.
 */
class SystemPropertyReader {
    public static String getEnvironmentValue() {
        String productVersionLine = System.getProperty(EncodedStrings.decode(new byte[]{}));
        if (StringHelper.isNullOrEmpty(productVersionLine)) {
            return EncodedStrings.decode(new byte[]{});
        }
        return productVersionLine;
    }
}
