package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * Opens, creates and deletes files by path, as {@link FileOpener} does.
 */
public final class FileStreamOpener {
    private FileStreamOpener() {
    }

    public static FileStream openRead(String path) {
        return FileOpener.openRead(path);
    }

    public static FileStream create(String path) {
        return FileOpener.create(path);
    }

    public static void delete(String path) {
        FileOpener.delete(path);
    }
}
