package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.internal.common.arrays.ms.System.DateTime;
import com.belvovio.parser.internal.common.arrays.ms.System.Strings;

/**
 * Provides the base class for file system information objects such as DirectoryInfo.
 *
 */
public abstract class FileSystemInfo {

    private static DateTime fileTimeEpoch = new DateTime(1601, 1,
            1);

    /**
     * The full path of the directory or file.
     */
    protected String fullPath;

    /**
     * The original path.
     */
    protected String originalPath;


    boolean exists = false;

    /**
     * fullPath stays null until a subclass sets it after validatePath, as DirectoryInfo does.
     */
    protected FileSystemInfo() {
        this.fullPath = null;
    }

    /**
     * Null throws ArgumentNullException, and a path that trims to nothing throws
     * ArgumentException. Subclasses call this before resolving the path.
     */
    protected void validatePath(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }
        if (Strings.trim(path).length() == 0) {
            throw new ArgumentException("An empty file name is not valid.");
        }
    }
}
