/*
 * Returns one JVM system property, or a fixed fallback string when that property is absent or
 * empty.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class SystemPropertyHelper {

    public static String getSystemProperty() {
        String propVal = System.getProperty(StringDecoder.decode(new byte[] { }));
        if (StringHelper.isNullOrEmpty(propVal)) {
            return StringDecoder.decode(new byte[] { });
        }
        else {
            return propVal;
        }        
    }
}
