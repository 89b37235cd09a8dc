package com.aspose.email.internal.io;

/** Resource folder access; delegates to {@link DirectoryHelper}. */
public final class ResourcePathHelper {
    private ResourcePathHelper() {
    }

    public static boolean exists(String path) {
        return DirectoryHelper.exists(path);
    }

    /** The paths of the files directly in the folder. */
    public static String[] list(String path) {
        return DirectoryHelper.getFiles(path);
    }
}
