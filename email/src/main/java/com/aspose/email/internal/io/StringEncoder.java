package com.aspose.email.internal.io;

/**
 * Path-string operations, as the mail library's callers name them here; the work is done by {@link PathUtil}.
 */
public final class StringEncoder {
    private StringEncoder() {
    }

    /** Joins two path parts with the platform separator. */
    public static String combine(String path1, String path2) {
        return PathUtil.combine(path1, path2);
    }

    /** The last part of a path (file name with extension). */
    public static String getFileName(String path) {
        return PathUtil.getFileName(path);
    }

    /** The extension of a path's file name, with its dot; empty when none. */
    public static String getExtension(String path) {
        return PathUtil.getExtension(path);
    }
}
