/*
 * Holds a directory path split into its last element and its parent. The constructor validates the
 * path, resolves the full path and splits it once, so getName returns a stored value.
 */
package com.aspose.email.internal.fileio;

import com.aspose.email.internal.convert.DoubleHelper;
import com.aspose.email.internal.convert.StringUtil;

public final class DirectoryInfo extends FileSystemEntry {

    private String name;

    private String parent;

    public DirectoryInfo(final String fullPath) {
        this(fullPath, false);
    }

    /**
     * When initialized is true, toString returns only the file-name part of the given path;
     * otherwise it returns the path as given.
     */
    DirectoryInfo(final String fullPath, boolean initialized) {
        validatePath(fullPath);

        path = PathHelper.getFullPath(fullPath);
        if (initialized) {
            this.fullPath = PathHelper.getFileName(fullPath);
        } else {
            this.fullPath = fullPath;
        }

        splitPath();
    }

    private void splitPath() {
        int end = path.length() - 1;

        // ignore a trailing separator
        if ((end > 1) && (path.charAt(end) == PathHelper.directorySeparatorChar)) {
            end--;
        }

        final int slash = StringUtil.indexOfCharFrom(path,
                PathHelper.directorySeparatorChar, end);

        // A path with no separator, or one that is just the separator (slash and end both 0),
        // keeps the whole path as its name and has no parent.
        if ((slash != -1) && ((slash != 0) || (end != 0))) {
            name = StringUtil.substring(path, slash + 1, (end - slash));
            // Outside Windows, a separator at index 0 makes the parent the root separator alone,
            // so /a has parent /.
            if ((slash == 0) && (!DoubleHelper.isWindows)) {
                parent = StringUtil.toText(PathHelper.directorySeparatorChar);
            } else {
                parent = StringUtil.substring(path, 0, slash);
            }
            // a bare drive letter gets a separator to stay a root path
            if (DoubleHelper.isWindows && (parent.length() == 2)
                    && (parent.charAt(1) == ':')
                    && (Character.isLetter(parent.charAt(0)))) {
                parent = StringUtil.appendChar(parent,
                        PathHelper.directorySeparatorChar);
            }
        } else {
            name = path;
            parent = null;
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return fullPath;
    }

}
