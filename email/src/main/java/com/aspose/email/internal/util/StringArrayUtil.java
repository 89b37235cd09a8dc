package com.aspose.email.internal.util;

import com.aspose.ms.System.StringHelper;

/**
 * The string helpers under the name some callers use; every member is StringHelper's.
 */
public class StringArrayUtil extends StringHelper {
    protected StringArrayUtil() {
    }
}
