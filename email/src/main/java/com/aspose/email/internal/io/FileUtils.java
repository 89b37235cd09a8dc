package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * File operations by path that the mail library's callers name as FileUtils; the work is done by {@link FileHelper}.
 */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    public static void delete(String path) {
        FileHelper.delete(path);
    }

    public static FileStream openRead(String path) {
        return FileHelper.openRead(path);
    }

    public static FileStream create(String path) {
        return FileHelper.create(path);
    }
}
