/*
 * Returns one Java system property, or a fixed fallback string when that property is missing or
 * empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SystemInfo {

    public static String getSystemProperty() {
        String sysInfo = System.getProperty(ByteStringHelper.decode(new byte[] {}));
        return StringHelper.isNullOrEmpty(sysInfo) ? ByteStringHelper.decode(new byte[] {}) : sysInfo;
    }

}
