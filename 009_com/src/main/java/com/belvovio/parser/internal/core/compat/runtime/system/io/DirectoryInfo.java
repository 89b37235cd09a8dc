/*
 * Describes one directory by its full path, last-segment name and parent path, all set during
 * construction: the full path from PathUtil.getFullPath, the name and parent by splitPath. The
 * public constructor keeps the caller's path for toString. The package-level form used by
 * DirectoryHelper.createDirectory keeps only PathUtil.getFileName(path).
 */
package com.belvovio.parser.internal.core.compat.runtime.system.io;

import com.belvovio.parser.internal.conversion.Constants;
import com.belvovio.parser.internal.conversion.InternalStrings;

public final class DirectoryInfo extends FileSystemInfo {
    private String name;
    private String parent;

    public DirectoryInfo(String path) {
        this(path, false);
    }

    DirectoryInfo(String path, boolean isAbsolutePath) {
        checkPath(path);
        this.fullPath = PathUtil.getFullPath(path);
        if (isAbsolutePath) {
            this.originalPath = PathUtil.getFileName(path);
        } else {
            this.originalPath = path;
        }

        this.splitPath();
    }

    /**
     * A trailing separator is stepped over only when the full path is at least three chars long,
     * so a lone root keeps it.
     */
    private void splitPath() {
        int pathLength = this.fullPath.length();
        int lastCharPosition = pathLength - 1;
        if (lastCharPosition > 1 && this.fullPath.charAt(lastCharPosition) == PathUtil.directorySeparatorChar) {
            --lastCharPosition;
        }

        int lastPathSeparatorPosition = InternalStrings.indexOfCharAt(this.fullPath, PathUtil.directorySeparatorChar, lastCharPosition);
        // When no separator is found, or the path is only the root separator, the whole path
        // becomes the name and there is no parent.
        if (lastPathSeparatorPosition != -1 && (lastPathSeparatorPosition != 0 || lastCharPosition != 0)) {
            this.name = InternalStrings.substring(this.fullPath, lastPathSeparatorPosition + 1, lastCharPosition - lastPathSeparatorPosition);
            // Off Windows, a separator at index 0 means the parent is the root, given as the
            // separator alone.
            if (lastPathSeparatorPosition == 0 && !Constants.isWindows) {
                this.parent = InternalStrings.toStringOrEmpty(Character.valueOf(PathUtil.directorySeparatorChar));
            } else {
                this.parent = InternalStrings.substring(this.fullPath, 0, lastPathSeparatorPosition);
            }

            // A Windows parent such as "C:" gets a separator appended, becoming "C:\".
            if (Constants.isWindows && this.parent.length() == 2 && this.parent.charAt(1) == ':' && Character.isLetter(this.parent.charAt(0))) {
                this.parent = InternalStrings.appendChar(this.parent, PathUtil.directorySeparatorChar);
            }
        } else {
            this.name = this.fullPath;
            this.parent = null;
        }

    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return originalPath;
    }
}
