package com.aspose.email.internal.common;

import java.nio.charset.Charset;

/** Platform line break and charset names. */
public final class CharsetUtils {
    private CharsetUtils() {
    }

    public static String getNewLine() {
        return System.lineSeparator();
    }

    /** Name of the default charset of this JVM, e.g. "UTF-8". */
    public static String getDefaultCharset() {
        return Charset.defaultCharset().name();
    }
}
