package com.aspose.email.internal.io;

import java.io.File;
import java.util.Arrays;

/**
 * Directory operations (as System.IO.Directory), as the mail library's callers name them here.
 */
public final class DirectoryUtil {
    private DirectoryUtil() {
    }

    /** True when path names an existing directory. */
    public static boolean exists(String path) {
        return com.aspose.email.internal.filesystem.DirectoryUtil.exists(path);
    }

    /** Creates the directory and any missing parents; nothing when it exists. */
    public static void createDirectory(String path) {
        com.aspose.email.internal.filesystem.DirectoryUtil.createDirectory(path);
    }

    /**
     * The paths of the files (not subdirectories) directly in the directory, sorted by name.
     * Each is the directory path joined with the file name.
     */
    public static String[] listFiles(String path) {
        File[] entries = new File(path).listFiles();
        if (entries == null) {
            throw new com.aspose.email.system.exceptions.IOException("Could not list directory " + path);
        }
        Arrays.sort(entries);
        int count = 0;
        String[] files = new String[entries.length];
        for (File entry : entries) {
            if (entry.isFile()) {
                files[count++] = PathUtil.combine(path, entry.getName());
            }
        }
        return Arrays.copyOf(files, count);
    }
}
