package com.aspose.email.internal.text;

import com.aspose.ms.System.StringHelper;

/**
 * The messages of the encodings: a message with composite format items ("{0}") filled in with the arguments.
 */
public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        return StringHelper.format(format, args);
    }
}
