/*
 * Static directory helpers: existence and creation pass straight to DirectoryUtil, while file
 * listing reads the entries through java.io.File.
 */
package com.aspose.email.internal.binaryio;

import com.aspose.email.internal.filesystem.DirectoryUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Directory operations (as System.IO.Directory), see {@link DirectoryUtil}.
 */
public final class DirectoryHelper
{
    private DirectoryHelper()
    {
    }

    public static boolean exists(String path)
    {
        return DirectoryUtil.exists(path);
    }

    public static void createDirectory(String path)
    {
        DirectoryUtil.createDirectory(path);
    }

    /** The paths of the files (not sub-directories) directly in the directory. */
    public static String[] getFiles(String path)
    {
        File[] entries = new File(path).listFiles();
        // listFiles gives null for a missing, non-directory or unreadable path, which becomes an
        // IO exception rather than an empty array.
        if (entries == null)
        {
            throw new com.aspose.email.system.exceptions.IOException("Could not list directory " + path);
        }
        List<String> files = new ArrayList<String>();
        for (File f : entries)
        {
            // Keeps regular files only; each path is the directory path joined with the entry
            // name, unsorted.
            if (f.isFile())
            {
                files.add(f.getPath());
            }
        }
        return files.toArray(new String[0]);
    }
}
