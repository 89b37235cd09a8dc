package com.aspose.email.internal.io;

/**
 * Path operations, as the mail library's callers name them here; the work is done by {@link PathUtil}.
 */
public final class FileNameDecoder {
    private FileNameDecoder() {
    }

    /** Joins two path parts with the platform separator. */
    public static String combine(String path1, String path2) {
        return PathUtil.combine(path1, path2);
    }

    /** Makes a new empty temporary file and gives its path. */
    public static String getTempFileName() {
        return PathUtil.getTempFileName();
    }
}
