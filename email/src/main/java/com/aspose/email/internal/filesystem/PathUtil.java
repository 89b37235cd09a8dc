/*
 * Forwards joining two paths, taking a path's directory part and listing the characters not
 * allowed in file names to PathUtils, and adds no checks of its own.
 */
package com.aspose.email.internal.filesystem;

import com.aspose.email.internal.io.PathUtils;

/** Path operations; the work is done by {@link PathUtils}. */
public final class PathUtil {
    /**
     * The class has only static members, so it is never instantiated.
     */
    private PathUtil() {
    }

    public static String combine(String path1, String path2) {
        return PathUtils.combine(path1, path2);
    }

    public static String getDirectoryName(String path) {
        return PathUtils.getDirectoryName(path);
    }

    public static char[] getInvalidFileNameChars() {
        return PathUtils.getInvalidFileNameChars();
    }
}
