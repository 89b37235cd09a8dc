package com.aspose.email.internal.io;

import com.aspose.email.internal.binaryio.FileSystemPaths;

/**
 * Path operations the mail library's callers name as PathUtil; the work is done by {@link FileSystemPaths}.
 */
public final class PathUtil {
    /** The separator of this platform's paths. */
    public static final char DIRECTORY_SEPARATOR = FileSystemPaths.DIRECTORY_SEPARATOR;

    private PathUtil() {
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

    /** The folder part of a path (another name of {@link #getDirectoryName}). */
    public static String getDirectory(String path) {
        return FileSystemPaths.getDirectoryName(path);
    }

    public static String getFullPath(String path) {
        return FileSystemPaths.getFullPath(path);
    }

    /** The absolute, normalized form of a path; null for null. */
    public static String normalize(String path) {
        return path == null ? null : FileSystemPaths.resolvePath(path);
    }

    /** Makes a new empty temporary file and gives its path. */
    public static String getTempFileName() {
        return FileSystemPaths.getTempFileName();
    }
}
