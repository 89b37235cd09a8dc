package com.aspose.email.internal.io;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Operations on file and directory path strings. Both '/' and the platform's separator count as
 * separators.
 */
public final class FileNameHelper
{
    /**
     * The platform's directory separator.
     */
    public static final char directorySeparator = File.separatorChar;

    private static final boolean WINDOWS = File.separatorChar == '\\';

    private FileNameHelper()
    {
    }

    private static boolean isSeparator(char c)
    {
        return c == '/' || c == File.separatorChar;
    }

    private static int lastSeparator(String path)
    {
        for (int i = path.length() - 1; i >= 0; i--)
        {
            if (isSeparator(path.charAt(i)) || (WINDOWS && path.charAt(i) == ':'))
            {
                return i;
            }
        }
        return -1;
    }

    /**
     * Joins two paths. When the second is rooted (absolute) it is returned as it is.
     *
     * @param path1 the first path.
     * @param path2 the second path.
     * @return the joined path.
     */
    public static String combine(String path1, String path2)
    {
        if (path1 == null || path2 == null)
        {
            throw new IllegalArgumentException(path1 == null ? "path1" : "path2");
        }
        if (path2.length() == 0)
        {
            return path1;
        }
        if (path1.length() == 0 || new File(path2).isAbsolute() || isSeparator(path2.charAt(0)))
        {
            return path2;
        }
        char last = path1.charAt(path1.length() - 1);
        if (isSeparator(last) || (WINDOWS && last == ':'))
        {
            return path1 + path2;
        }
        return path1 + directorySeparator + path2;
    }

    /**
     * Gets the file name and extension of a path: what follows the last separator.
     *
     * @param path the path, or null.
     * @return the file name, or null when path is null.
     */
    public static String getFileName(String path)
    {
        if (path == null)
        {
            return null;
        }
        return path.substring(lastSeparator(path) + 1);
    }

    /**
     * Gets the extension of a path, with its leading period.
     *
     * @param path the path, or null.
     * @return the extension, the empty string when the file name has none, or null when path is null.
     */
    public static String getExtension(String path)
    {
        if (path == null)
        {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1)
        {
            return "";
        }
        return name.substring(dot);
    }

    /**
     * Gets the file name of a path without its extension.
     *
     * @param path the path, or null.
     * @return the file name without extension, or null when path is null.
     */
    public static String getFileNameWithoutExtension(String path)
    {
        if (path == null)
        {
            return null;
        }
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * Gets the directory part of a path: what comes before the last separator.
     *
     * @param path the path, or null.
     * @return the directory, or null when path is null, a root or has no directory part.
     */
    public static String getDirectoryName(String path)
    {
        if (path == null)
        {
            return null;
        }
        int i = lastSeparator(path);
        if (i < 0)
        {
            return "";
        }
        if (i == 0 || (WINDOWS && i <= 2 && path.length() > 1 && path.charAt(1) == ':'))
        {
            return path.length() == i + 1 ? null : path.substring(0, i + 1);
        }
        return path.substring(0, i);
    }

    /**
     * Gets the absolute path of a path.
     *
     * @param path the path.
     * @return the absolute path.
     */
    public static String getFullPath(String path)
    {
        if (path == null)
        {
            throw new IllegalArgumentException("path");
        }
        return new File(path).getAbsolutePath();
    }

    /**
     * Gets the characters a file name may not hold on this platform.
     *
     * @return the characters.
     */
    public static char[] getInvalidFileNameChars()
    {
        if (!WINDOWS)
        {
            return new char[] { '\0', '/' };
        }
        StringBuilder chars = new StringBuilder("\"<>|");
        for (char c = 0; c < 32; c++)
        {
            chars.append(c);
        }
        chars.append(":*?\\/");
        return chars.toString().toCharArray();
    }

    /**
     * Gets the characters a path may not hold on this platform.
     *
     * @return the characters.
     */
    public static char[] getInvalidPathChars()
    {
        if (!WINDOWS)
        {
            return new char[] { '\0' };
        }
        StringBuilder chars = new StringBuilder("|");
        for (char c = 0; c < 32; c++)
        {
            chars.append(c);
        }
        return chars.toString().toCharArray();
    }

    /**
     * Creates an empty temporary file with a unique name.
     *
     * @return the full path of the file.
     */
    public static String getTempFileName()
    {
        try
        {
            return File.createTempFile("tmp", ".tmp").getAbsolutePath();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
