package com.aspose.email.internal.io;

/** Path name operations; delegates to {@link PathHelper}. */
public final class ResourcePathOps {
    private ResourcePathOps() {
    }

    public static String getFileName(String path) {
        return PathHelper.getFileName(path);
    }

    public static String getExtension(String path) {
        return PathHelper.getExtension(path);
    }
}
