/*
 * Checks whether a folder exists and creates folders, with any missing parents, by path through
 * DirectoryHelper.
 */
package com.aspose.email.internal.io;

/** Folder operations; delegates to {@link DirectoryHelper}. */
public final class DirectoryUtils {
    private DirectoryUtils() {
    }

    public static boolean exists(String path) {
        return DirectoryHelper.exists(path);
    }

    public static void createDirectory(String path) {
        DirectoryHelper.createDirectory(path);
    }
}
