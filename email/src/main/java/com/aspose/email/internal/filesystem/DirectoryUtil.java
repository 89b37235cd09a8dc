package com.aspose.email.internal.filesystem;

import java.io.File;

/**
 * Directory operations (as System.IO.Directory).
 */
public final class DirectoryUtil
{
    private DirectoryUtil()
    {
    }

    /** True when path names an existing directory. */
    public static boolean exists(String path)
    {
        return path != null && new File(path).isDirectory();
    }

    /** Creates the directory and any missing parents; nothing when it exists. */
    public static void createDirectory(String path)
    {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory())
        {
            throw new com.aspose.email.system.exceptions.IOException("Could not create directory " + path);
        }
    }
}
