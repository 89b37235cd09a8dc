/*
 * Static file checks and reads for callers that need only existence, read streams or whole-file
 * text; each method forwards its path unchanged to FileHelper.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/** File operations; delegates to {@link FileHelper}. */
public final class FileOps {
    private FileOps() {
    }

    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    public static FileStream openRead(String path) {
        return FileHelper.openRead(path);
    }

    public static String readAllText(String path) {
        return FileHelper.readAllText(path);
    }
}
