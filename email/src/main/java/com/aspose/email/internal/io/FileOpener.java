/*
 * Static path-based entry points for checking, deleting, opening, creating and reading files.
 * Every method except the four-argument open hands its path straight to FileHelper, so the results
 * on missing or null paths are FileHelper's.
 */
package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/** Opening, creating and deleting files by path (System.IO.File): the work is done by {@link FileHelper}. */
public final class FileOpener {
    private FileOpener() {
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

    public static FileStream open(String path) {
        return FileHelper.open(path);
    }

    public static FileStream open(String path, int mode, int access) {
        return FileHelper.open(path, mode, access);
    }

    /**
     * This overload builds the FileStream itself rather than going through FileHelper, so the
     * share value reaches the FileStream constructor unchanged.
     */
    public static FileStream open(String path, int mode, int access, int share) {
        return new FileStream(path, mode, access, share);
    }

    public static FileStream openFile(String path) {
        return FileHelper.openFile(path);
    }

    public static FileStream openStream(String path) {
        return FileHelper.openStream(path);
    }

    public static FileStream create(String path) {
        return FileHelper.create(path);
    }

    /**
     * Reads the whole file into one string in a single call.
     */
    public static String readAllText(String path) {
        return FileHelper.readAllText(path);
    }
}
