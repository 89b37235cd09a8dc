package com.aspose.email.internal.io;

/**
 * Path operations (as System.IO.Path), as the mail library's callers name them here; the work is done by
 * {@link PathHelper}.
 */
public final class Path {
    private Path() {
    }

    public static String combine(String path1, String path2) {
        return PathHelper.combine(path1, path2);
    }

    public static String getFileName(String path) {
        return PathHelper.getFileName(path);
    }

    public static String getDirectoryName(String path) {
        return PathHelper.getDirectoryName(path);
    }

    public static String getFullPath(String path) {
        return PathHelper.getFullPath(path);
    }
}
