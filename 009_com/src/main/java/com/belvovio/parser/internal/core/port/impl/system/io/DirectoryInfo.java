/*
 * Represents a directory by its full and display paths and splits the full path into a name and a
 * parent path when constructed. Queries and changes go through java.io.File and the static
 * Directory helpers: existence is read from the file system, and listings come from
 * Directory.getFiles and getDirectories, with each result wrapped in FileInfo2 or DirectoryInfo.
 * Creation goes through Directory.createDirectory and removal through Directory.delete.
 */
package com.belvovio.parser.internal.core.port.impl.system.io;

import com.belvovio.parser.internal.c.a.i.t.util2.PlatformInfo;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.core.port.impl.system.Exceptions.IO.DirectoryNotFoundException2;

@Attribute2

public final class DirectoryInfo
        extends FileSystemInfo {

    public DirectoryInfo(String path) {
        this(path, false);
    }

    /**
     * Package-level constructor used by Directory.createDirectory; flag chooses a provider-derived
     * display path over the path as given. validatePath runs first, so getFullPath never receives
     * a null or blank path.
     */
    DirectoryInfo(String path, boolean flag) {
        validatePath(path);
        fullPath = DefaultProvider.getFullPath(path);
        if (flag)
            displayPath = DefaultProvider.getDisplayPath(path);
        else
            displayPath = path;
        parsePath();
    }

    /**
     * Example with / as separator: "/usr/lib/" drops its trailing separator, so lastIndex sits on
     * 'b' (7); the separator at 4 gives name "lib" (7 - 4 = 3 chars) and parent "/usr". A bare "/"
     * has both indices at 0 and becomes its own name with no parent.
     */
    private void parsePath() {
        int lastIndex;
        lastIndex = fullPath.length() - 1;

        // Paths of one or two chars keep their final char, so "/" is not trimmed away.
        if ((lastIndex > 1) && fullPath.charAt(lastIndex) == DefaultProvider.separatorChar)
            lastIndex--;

        int sepIndex = StringHelper.lastIndexOfCharAt(fullPath, DefaultProvider.separatorChar, lastIndex);

        if ((sepIndex == -1) || ((sepIndex == 0) && (lastIndex == 0))) {
            name = fullPath;
            parentPath = null;
        } else {
            name = StringHelper.substringRange(fullPath, sepIndex + 1, lastIndex - sepIndex);

            // On non-Windows a separator at index 0 means the parent is the root, so it becomes
            // "/" instead of an empty string.
            if ((sepIndex == 0) && !PlatformInfo.isWindows)
                parentPath = StringHelper.valueToString(DefaultProvider.separatorChar);
            else
                parentPath = StringHelper.substringRange(fullPath, 0, sepIndex);

            // A Windows parent such as "C:" gets a separator appended, giving the drive root
            // "C:\".
            if (PlatformInfo.isWindows && parentPath.length() == 2 && parentPath.charAt(1) == ':' &&
                    Character.isLetter(parentPath.charAt(0))) {
                parentPath = StringHelper.appendChar(parentPath, DefaultProvider.separatorChar);
            }
        }
    }

    private String name;
    private String parentPath;

    public boolean exists2() {
        // True for any existing entry at fullPath, whether a file or a directory.
        return new java.io.File(fullPath).exists();
    }


    @Override
    public String getName() {
        return name;
    }

    public void create() {
        Directory.createDirectory(fullPath);
    }

    // Gets a list of files from the current directory.
    public FileInfo2[] getFiles() {
        return getFiles("*");
    }

    // Gets a list of files from the current directory.
    public FileInfo2[] getFiles(String searchPattern) {
        if (searchPattern == null)
            throw new ArgumentNullException2("searchPattern");
        // A missing directory throws rather than returning an empty array; each matched path is
        // wrapped in FileInfo2.
        if (!exists2())
            throw new DirectoryNotFoundException2(fullPath);
        String[] paths = Directory.getFiles(fullPath, searchPattern);
        FileInfo2[] files = new FileInfo2[paths.length];
        int index = 0;
        for (String file:paths) {
            files[index++] = new FileInfo2(file);
        }
        return files;
    }

    // Gets a list of directories contained in the current directory.
    public DirectoryInfo[] getDirectories() {
        return getDirectories("*");
    }

    // Gets a list of directories contained in the current directory.
    public DirectoryInfo[] getDirectories(String searchPattern) {
        if (searchPattern == null)
            throw new ArgumentNullException2("searchPattern");
        // As with getFiles, a missing directory throws; each result path becomes a new
        // DirectoryInfo whose display path is the path as listed.
        if (!exists2())
            throw new DirectoryNotFoundException2(fullPath);
        String[] paths = Directory.getDirectories(fullPath, searchPattern);
        DirectoryInfo[] dirs = new DirectoryInfo[paths.length];
        int index = 0;
        for (String dir:paths) {
            dirs[index++] = new DirectoryInfo(dir);
        }
        return dirs;
    }

    public void delete(boolean flag) {
        // flag is passed on as Directory.delete's recursive switch.
        Directory.delete(fullPath, flag);
    }

    @Override
    public String toString() {
        return displayPath;
    }
}
