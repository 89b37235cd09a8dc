package com.aspose.email.internal.io;

import com.aspose.email.system.io.FileStream;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Path strings (System.IO.Path): joining, splitting off the file name, extension and folder, temp paths. */
public final class PathHelper {
    private PathHelper() {
    }

    /** path2 under path1; path2 itself when it is absolute or path1 is empty. */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new IllegalArgumentException(path1 == null ? "path1" : "path2");
        }
        if (path1.length() == 0 || new File(path2).isAbsolute()) {
            return path2;
        }
        if (path2.length() == 0) {
            return path1;
        }
        char last = path1.charAt(path1.length() - 1);
        if (last == File.separatorChar || last == '/' || last == '\\') {
            return path1 + path2;
        }
        return path1 + File.separator + path2;
    }

    public static String combinePath(String path1, String path2) {
        return combine(path1, path2);
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), Math.max(path.lastIndexOf('\\'), path.lastIndexOf(File.separatorChar)));
    }

    /** The part after the last folder separator. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    /** The extension with its dot (".pst"), or "" when the file name has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot);
    }

    /** The folder part of the path, or null when there is none. */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int i = lastSeparator(path);
        if (i < 0) {
            return "";
        }
        return i == 0 ? path.substring(0, 1) : path.substring(0, i);
    }

    public static String getFullPath(String path) {
        return new File(path).getAbsolutePath();
    }

    /** The system's temp folder, ending with a separator. */
    public static String getTempPath() {
        String dir = System.getProperty("java.io.tmpdir");
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    /** Creates an empty temp file and returns its path. */
    public static String getTempFileName() {
        try {
            File f = File.createTempFile("tmp", ".tmp");
            return f.getAbsolutePath();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The folder the program runs in. */
    public static String getBaseDirectory() {
        return new File("").getAbsolutePath() + File.separator;
    }

    public static boolean exists(String path) {
        return FileHelper.exists(path);
    }

    public static boolean fileExists(String path) {
        return FileHelper.fileExists(path);
    }

    public static FileStream createFileStream(String path) {
        return FileHelper.createFileStream(path);
    }

    public static String charToString(char c) {
        return String.valueOf(c);
    }
}
