package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * Opens and checks files by path for the mail library's callers; the work is done by {@link FileHelper}.
 * File modes and accesses are numbered as FileStream takes them.
 */
public final class FileStreamFactory {
    private FileStreamFactory() {
    }

    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    public static boolean fileExists(String path) {
        return FileHelper.exists(path);
    }

    public static void delete(String path) {
        FileHelper.delete(path);
    }

    public static String getFullPath(String path) {
        return FileHelper.getFullPath(path);
    }

    /** Opens an existing file for reading. */
    public static FileStream open(String path) {
        return FileHelper.openRead(path);
    }

    public static FileStream open(String path, int mode) {
        return FileHelper.open(path, mode);
    }

    public static FileStream open(String path, int mode, int access) {
        return FileHelper.open(path, mode, access);
    }

    public static FileStream openRead(String path) {
        return FileHelper.openRead(path);
    }

    public static FileStream openFile(String path) {
        return FileHelper.openRead(path);
    }

    /** Opens or creates the file for writing, from its start. */
    public static FileStream openWrite(String path) {
        return FileHelper.openWrite(path);
    }

    /** Creates the file (emptying one that is there) for reading and writing. */
    public static FileStream create(String path) {
        return FileHelper.create(path);
    }

    public static FileStream createWithMode(String path, int mode, int access) {
        return FileHelper.open(path, mode, access);
    }

    public static byte[] readFile(String path) {
        return FileHelper.readBytes(path);
    }
}
