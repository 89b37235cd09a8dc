/*
 * Static folder check and file listing; both methods pass the path unchanged to DirectoryHelper
 * and return its result.
 */
package com.aspose.email.internal.io;

/** Directory operations; delegates to {@link DirectoryHelper}. */
public final class PathOps {
    private PathOps() {
    }

    public static boolean exists(String path) {
        return DirectoryHelper.exists(path);
    }

    public static String[] getFiles(String path) {
        return DirectoryHelper.getFiles(path);
    }
}
