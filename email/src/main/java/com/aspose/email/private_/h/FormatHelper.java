package com.aspose.email.private_.h;

import com.aspose.email.internal.text.CompositeFormat;

/**
 * Composite formatting ("{0}", "{0:x2}", ...) appended to a builder (see {@link CompositeFormat}).
 */
public final class FormatHelper {

    private FormatHelper() {
    }

    public static StringBuilder appendFormat(StringBuilder sb, String format, Object... args) {
        CompositeFormat.appendFormat(sb, format, args);
        return sb;
    }
}
