package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.IO.IOException;
import com.belvovio.parser.internal.common.arrays.ms.System.Strings;

import java.io.File;

/**
 * Exposes static methods for creating, moving, and enumerating through
 * directories and subdirectories.
 *
 */
public class Directory {

    /**
     * Creates all directories and subdirectories as specified by path.
     *
     * @param path The directory to create.
     * @return An object that represents the created directory.
     */
    public static DirectoryInfo createDirectory(String path) {
        {
            if (path == null) {
                throw new ArgumentNullException("path");

            }
            if (path.length() == 0) {
                throw new ArgumentException("Path is empty");
            }

            // A path that trims to nothing is rejected separately from an empty one.
            if (Strings.trim(path).length() == 0) {
                throw new ArgumentException("Only blank characters in path");
            }
        }

        File dir = new File(path);
        // mkdirs also returns false when the directory already exists. That case still succeeds;
        // only a path that ends up not being a directory, such as an existing file, throws.
        if (!dir.mkdirs()) {
            if (!dir.isDirectory() || !dir.exists()) {

                throw new IOException("DirectoryInfo was not created");
            }
        }
        // checkHost true makes the DirectoryInfo keep only the last path component as its original
        // path.
        return new DirectoryInfo(path, true);
    }

    /**
     * Determines whether the given path refers to an existing directory on disk.
     *
     * @param path The path to test.
     * @return true if path refers to an existing directory; otherwise, false.
     */
    public static boolean exists(String path) {
        // Null and empty paths give false rather than throwing.
        if (path == null || path.length() == 0) {

            return false;
        }
        // A regular file at this path also gives false.
        return new File(path).isDirectory();
    }

    /**
     * Gets the current working directory of the application.
     *
     * @return A string containing the path of the current working directory.
     */
    public static String getCurrentDirectory() {
        // The absolute form of "." ends in the "." component, so its parent is the working
        // directory itself: "/home/app/." gives "/home/app".
        File file = new File(".");
        File curr = new File(file.getAbsolutePath());
        return curr.getParent();
    }
}
