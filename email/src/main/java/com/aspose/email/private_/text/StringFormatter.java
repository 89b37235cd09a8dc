package com.aspose.email.private_.text;

import com.aspose.email.internal.text.CompositeFormat;

/**
 * Composite formatting ("{0}", "{0:X2}", ...) appended to a builder (see {@link CompositeFormat}).
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static StringBuilder appendFormat(StringBuilder sb, String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return sb;
    }
}
