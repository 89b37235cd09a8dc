package com.aspose.ms.System.IO;

import com.aspose.email.internal.io.PathUtils;

/** Path operations; the work is done by {@link PathUtils}. */
public final class Path {
    private Path() {
    }

    public static String getFileName(String path) {
        return PathUtils.getFileName(path);
    }
}
