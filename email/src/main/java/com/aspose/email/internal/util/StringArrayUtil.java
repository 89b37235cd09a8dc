package com.aspose.email.internal.util;

import com.aspose.ms.System.StringHelper;

/**
 * The string helpers under the name some callers use; every member is StringHelper's.
 */
public class StringArrayUtil extends StringHelper {
    /** What vCard writers put between TYPE values in place of the blank after each comma ("A, B" becomes "A,B"). */
    public static final String DEFAULT_SEPARATOR = "";

    protected StringArrayUtil() {
    }
}
