package com.aspose.email.internal.io;

import java.io.File;

/**
 * A folder by path, as {@link DirectoryHelper#createDirectory} hands it back: its name (last path
 * part) and its full (absolute) path.
 */
public final class DirectoryEntry {
    private final File folder;

    public DirectoryEntry(String path) {
        this.folder = new File(path);
    }

    /** The folder's own name, e.g. "res" for "/out/mail_files/res". */
    public String getName() {
        return folder.getName();
    }

    /** The folder's absolute path. */
    public String getFullName() {
        return folder.getAbsolutePath();
    }
}
