package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

/**
 * A file (or folder) named by path (as System.IO.FileInfo). The full name is the absolute path; names and
 * extensions are taken as {@link PathHelper} takes them. File modes are numbered as FileStream takes them.
 */
public class FileInfo {
    private final String fullName;

    public FileInfo(String path) {
        this.fullName = new java.io.File(path).getAbsolutePath();
    }

    public String getFullName() {
        return fullName;
    }

    /** The last part of the path. */
    public String getName() {
        return PathHelper.getFileName(fullName);
    }

    /** The extension of the name, with its dot; empty when none. */
    public String getExtension() {
        return PathHelper.getExtension(fullName);
    }

    /** The folder holding this entry. */
    public FileInfo getDirectory() {
        return new FileInfo(new java.io.File(fullName).getParent());
    }

    /** True when the path names an existing file. */
    public boolean exists() {
        return FileHelper.exists(fullName);
    }

    /** Deletes the file if it is there. */
    public void delete() {
        FileHelper.delete(fullName);
    }

    /** Opens the file with the mode, for writing in append mode and for reading and writing otherwise. */
    public FileStream open(int mode) {
        return FileHelper.open(fullName, mode);
    }
}
