package com.aspose.email.internal.common;

import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.text.CompositeFormat;

/** Trace output through the diagnostics logger. */
public final class Trace {
    private Trace() {
    }

    /** Writes a composite format ("{0}" placeholders) filled with the arguments. */
    public static void writeLine(String format, Object... args) {
        Logger.writeLine(CompositeFormat.format(format, args));
    }
}
