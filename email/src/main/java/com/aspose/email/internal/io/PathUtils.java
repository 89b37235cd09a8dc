package com.aspose.email.internal.io;

import com.aspose.email.internal.binaryio.FileSystemPaths;

/**
 * Path operations the mail library's callers name as PathUtils; the work is done by {@link FileSystemPaths}.
 */
public final class PathUtils {
    private PathUtils() {
    }

    public static String combine(String path1, String path2) {
        return FileSystemPaths.combine(path1, path2);
    }

    public static String getFileName(String path) {
        return FileSystemPaths.getFileName(path);
    }

    public static String getExtension(String path) {
        return FileSystemPaths.getExtension(path);
    }

    public static String getDirectoryName(String path) {
        return FileSystemPaths.getDirectoryName(path);
    }

    /** Makes a new empty temporary file and gives its path. */
    public static String getTempFileName() {
        return FileSystemPaths.getTempFileName();
    }

    public static char[] getInvalidFileNameChars() {
        return FileSystemPaths.getInvalidFileNameChars();
    }

    public static char[] getInvalidPathChars() {
        return FileSystemPaths.getInvalidPathChars();
    }

    /** The absolute, normalized form of a path, so that two spellings of one file compare equal; null for null. */
    public static String normalizePath(String path) {
        return path == null ? null : FileSystemPaths.resolvePath(path);
    }
}
