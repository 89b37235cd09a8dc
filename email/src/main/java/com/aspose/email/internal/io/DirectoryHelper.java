package com.aspose.email.internal.io;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Folder operations by path for the mail library's callers.
 */
public final class DirectoryHelper {
    private DirectoryHelper() {
    }

    /** Whether the path names an existing folder. */
    public static boolean exists(String path) {
        return path != null && new File(path).isDirectory();
    }

    /** Creates the folder and any missing parent folders (nothing happens when it is there); gives the folder. */
    public static DirectoryEntry createDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new UncheckedIOException(new IOException("Cannot create directory " + path));
        }
        return new DirectoryEntry(path);
    }

    /** Another name of {@link #createDirectory}. */
    public static void create(String path) {
        createDirectory(path);
    }

    /** The paths of the files (not folders) directly in the folder, sorted by name. */
    public static String[] getFiles(String path) {
        File[] entries = new File(path).listFiles();
        if (entries == null) {
            throw new UncheckedIOException(new IOException("Cannot list directory " + path));
        }
        List<String> files = new ArrayList<String>();
        for (File f : entries) {
            if (f.isFile()) {
                files.add(f.getPath());
            }
        }
        java.util.Collections.sort(files);
        return files.toArray(new String[0]);
    }
}
