package com.aspose.email.internal.files;

import com.aspose.email.system.io.FileStream;

/**
 * Opens files as FileStreams. Mode, access and share numbers are those of FileStream (.NET FileMode, FileAccess,
 * FileShare).
 */
public final class FileStreamFactory {
    private static final int MODE_OPEN = 3;
    private static final int ACCESS_READ = 1;
    private static final int SHARE_READ = 1;

    private FileStreamFactory() {
    }

    /**
     * Opens an existing file for reading.
     */
    public static FileStream open(String path) {
        return new FileStream(path, MODE_OPEN, ACCESS_READ, SHARE_READ);
    }

    public static FileStream create(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    /**
     * True when path names an existing file (not a directory).
     */
    public static boolean fileExists(String path) {
        return path != null && new java.io.File(path).isFile();
    }
}
