package com.aspose.email.internal.io;

/** Temp files; delegates to {@link PathHelper}. */
public final class TempFileHelper {
    private TempFileHelper() {
    }

    /** Creates an empty temp file and returns its path. */
    public static String createTempPath() {
        return PathHelper.getTempFileName();
    }
}
