/*
 * Builds a directory descriptor from a path. It validates the path, resolves the full path and
 * splits that into the last name segment and the parent path, with special handling for the Unix
 * root and Windows drive roots. toString returns the kept original path.
 */
package com.belvovio.parser.internal.common.arrays.ms.System.IO;

import com.belvovio.parser.internal.common.arrays.ms.System.Strings;
import com.belvovio.parser.internal.common.arrays.ms.System.Platform;

/**
 * Exposes instance methods for creating, moving, and enumerating through
 * directories and subdirectories.
 *
 */
public final class DirectoryInfo extends FileSystemInfo {
    // Fields
    private String name;
    private String parentPath;

    // Constructors
    DirectoryInfo(String path, boolean checkHost) {
        super();

        validatePath(path);

        this.fullPath = Path.getFullPath(path);
        if (checkHost) {
            this.originalPath = Path.getFileName(path);
        } else {
            this.originalPath = path;
        }
        initialize();
    }

    // Splits the full path into the directory name and its parent path
    private void initialize() {
        int i = fullPath.length() - 1;
        if ((i > 1) && (fullPath.charAt(i) == Path.directorySeparatorChar)) {
            i--;
        }
        // Example, non-Windows "/a/b/": i drops from 4 to 3, and the last separator at or before 3
        // is at 2, so name becomes "b" and parentPath becomes "/a".
        int startIndex = Strings.lastIndexOf(fullPath, Path.directorySeparatorChar, i);
        if ((startIndex == -1) || ((startIndex == 0) && (i == 0))) {
            name = fullPath;
            parentPath = null;
        } else {
            name = Strings.substring(fullPath, startIndex + 1, i - startIndex);
            // For "/a" the separator is at 0, so the parent is the root "/".
            if (startIndex == 0 && !Platform.isWindows) {
                parentPath = Strings.fromChar(Path.directorySeparatorChar);
            } else {
                parentPath = Strings.substring(fullPath, 0, startIndex);
            }
            // On Windows, "C:\foo" first gives the parent "C:", which is widened here to "C:\".
            if (Platform.isWindows && ((parentPath.length() == 2) && (parentPath.charAt(1) == ':'))
                    && (Character.isLetter(parentPath.charAt(0)))) {
                parentPath = Strings.concat(parentPath, Path.directorySeparatorChar);
            }
        }
    }

    @Override
    public String toString() {
        return originalPath;
    }
}
