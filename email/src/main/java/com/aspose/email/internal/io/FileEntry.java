package com.aspose.email.internal.io;

/**
 * A file named by path, as {@link FileInfo} gives it.
 */
public class FileEntry extends FileInfo {
    public FileEntry(String path) {
        super(path);
    }
}
