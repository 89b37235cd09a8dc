package com.aspose.email.internal.b;

import com.aspose.ms.System.StringHelper;

/**
 * The string helpers under the name some callers use; every member is StringHelper's.
 */
public class StringExtensions extends StringHelper {
    protected StringExtensions() {
    }
}
