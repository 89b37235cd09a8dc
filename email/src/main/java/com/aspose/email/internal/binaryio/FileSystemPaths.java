package com.aspose.email.internal.binaryio;

import java.io.File;
import java.io.IOException;

/**
 * File-system path operations: joining, splitting and resolving paths the way the mail library's callers use them.
 * Both '/' and '\\' count as separators when a path is taken apart.
 */
public final class FileSystemPaths {

    /** The separator of this platform's paths. */
    public static final char DIRECTORY_SEPARATOR = File.separatorChar;

    /** The separator of this platform's paths (another name of {@link #DIRECTORY_SEPARATOR}). */
    public static final char SEPARATOR_CHAR = File.separatorChar;

    private static final char[] INVALID_PATH_CHARS = invalidChars("\"<>|");

    private static final char[] INVALID_FILE_NAME_CHARS = invalidChars("\"<>|:*?\\/");

    private FileSystemPaths() {
    }

    private static char[] invalidChars(String printable) {
        char[] chars = new char[32 + printable.length()];
        for (int i = 0; i < 32; i++) {
            chars[i] = (char) i;
        }
        printable.getChars(0, printable.length(), chars, 32);
        return chars;
    }

    private static boolean isSeparator(char c) {
        return c == '/' || c == '\\';
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    private static boolean isRooted(String path) {
        return path.length() > 0 && (isSeparator(path.charAt(0))
                || (path.length() > 1 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0))));
    }

    /** Joins two paths; a rooted second path replaces the first. */
    public static String combine(String path1, String path2) {
        if (path1 == null || path2 == null) {
            throw new IllegalArgumentException(path1 == null ? "path1" : "path2");
        }
        if (path2.length() == 0) {
            return path1;
        }
        if (path1.length() == 0 || isRooted(path2)) {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        if (isSeparator(last) || last == ':') {
            return path1 + path2;
        }
        return path1 + DIRECTORY_SEPARATOR + path2;
    }

    /** The last part of a path (after the last separator); null for null. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    /** The file name without its extension; null for null. */
    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /** The extension of the file name, with its dot; the empty string where there is none, null for null. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot < 0 || dot == name.length() - 1 ? "" : name.substring(dot);
    }

    /** The folder part of a path; null for null, for a root and for a path without a folder. */
    public static String getDirectoryName(String path) {
        if (path == null) {
            return null;
        }
        int sep = lastSeparator(path);
        if (sep < 0) {
            return null;
        }
        String root = getPathRoot(path);
        if (sep < root.length() && path.length() <= root.length()) {
            return null;
        }
        String dir = path.substring(0, sep);
        return dir.length() < root.length() ? root : dir;
    }

    /** The root of a path ("/", "\\", "C:\\", "C:"), or the empty string for a relative path; null for null. */
    public static String getPathRoot(String path) {
        if (path == null) {
            return null;
        }
        if (path.length() > 1 && path.charAt(1) == ':' && Character.isLetter(path.charAt(0))) {
            return path.length() > 2 && isSeparator(path.charAt(2)) ? path.substring(0, 3) : path.substring(0, 2);
        }
        if (path.length() > 0 && isSeparator(path.charAt(0))) {
            return path.substring(0, 1);
        }
        return "";
    }

    /** The absolute form of a path. */
    public static String getFullPath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path");
        }
        return new File(path).getAbsolutePath();
    }

    /** The absolute, normalized form of a path. */
    public static String resolvePath(String path) {
        if (path == null) {
            throw new IllegalArgumentException("path");
        }
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    /** Makes a new empty temporary file and gives its path. */
    public static String getTempFileName() {
        try {
            return File.createTempFile("tmp", ".tmp").getAbsolutePath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The characters that a path may not hold. */
    public static char[] getInvalidPathChars() {
        return INVALID_PATH_CHARS.clone();
    }

    /** The characters that a file name may not hold. */
    public static char[] getInvalidFileNameChars() {
        return INVALID_FILE_NAME_CHARS.clone();
    }
}
