package com.aspose.email.internal.fileio;

import java.io.File;
import java.util.Locale;

/** Path strings for the file-system entries of this package (System.IO.Path). */
public final class PathHelper {

    public static final char directorySeparatorChar = File.separatorChar;

    private PathHelper() {
    }

    public static String combine(String path1, String path2) {
        return com.aspose.email.internal.io.PathHelper.combine(path1, path2);
    }

    public static String getFullPath(String path) {
        return com.aspose.email.internal.io.PathHelper.getFullPath(path);
    }

    public static String getFileName(String path) {
        return com.aspose.email.internal.io.PathHelper.getFileName(path);
    }

    public static String getDirectoryName(String path) {
        return com.aspose.email.internal.io.PathHelper.getDirectoryName(path);
    }

    /** The name as the file system compares it: case-folded where names are case-insensitive (Windows). */
    public static String normalizeName(String name) {
        if (name == null) {
            return null;
        }
        return File.separatorChar == '\\' ? name.toLowerCase(Locale.ROOT) : name;
    }
}
