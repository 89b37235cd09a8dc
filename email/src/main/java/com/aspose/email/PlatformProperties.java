package com.aspose.email;

import com.aspose.ms.System.StringHelper;

/// <summary>
/// Returns platform dependent properties for the executing application.
/// </summary>
class PlatformProperties {

    /**
     * Returns the value of a system property, or a default when it is empty.
     */
    public static String getProperty() {
        String path = java.lang.System.getProperty(StringDecoder.decode(new byte[]{}));

        return StringHelper.isNullOrEmpty(path) ? StringDecoder.decode(new byte[]{}) : path;
    }
}
