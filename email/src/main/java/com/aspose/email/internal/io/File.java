package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * File operations by path (as System.IO.File), as the mail library's callers name them here; the work is
 * done by {@link FileHelper}. File modes are numbered as FileStream takes them.
 */
public final class File {
    private File() {
    }

    /** True when path names an existing file. */
    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    /** Deletes the file if it is there. */
    public static void delete(String path) {
        FileHelper.delete(path);
    }

    /** Opens the file with the mode, for writing in append mode and for reading and writing otherwise. */
    public static FileStream open(String path, int mode) {
        return FileHelper.open(path, mode);
    }

    /** All bytes of the file. */
    public static byte[] readAllBytes(String path) {
        return FileHelper.readBytes(path);
    }
}
