/*
 * Wraps a file path. The constructor rejects null or blank text, keeps the given string for
 * toString, and resolves the full path that each file operation uses.
 */
package com.aspose.email.internal.fileio;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;

import java.io.File;

public final class FileInfo extends FileSystemEntry {
    public FileInfo(final String fullPath) {
        if (fullPath == null) {
            throw new ArgumentNullException(EncodedText.decode(""));
        }

        validatePath(fullPath);

        this.fullPath = fullPath;
        path = PathHelper.getFullPath(fullPath);
    }

    public boolean exists2() {
        File file = new File(path);

        return file.exists();
    }

    @Override
    public String getName() {
        return PathHelper.getFileName(path);
    }

    public String getParentPath() {
        return PathHelper.getDirectoryName(path);
    }

    public DirectoryInfo getParentDirectory() {
        // If the parent path is null or blank, validation in DirectoryInfo throws here.
        return new DirectoryInfo(getParentPath());
    }

    public FileStream open(int mode) {
        // open passes access 3, and openWithAccess passes sharing 0; all three open methods end in
        // openWithSharing.
        return openWithAccess(mode, 3);
    }

    public FileStream openWithAccess(int mode, int access) {
        return openWithSharing(mode, access, 0);
    }

    public FileStream openWithSharing(int mode, int access, int sharing) {
        File file = new File(path);

        // An existing directory at the path is reported as FileNotFoundException rather than
        // opened.
        if ((file.exists()) && (file.isDirectory())) {
            throw new FileNotFoundException(path);
        }

        return new FileStream(path, mode, access, sharing);
    }

    public void delete() {
        FileUtil.deleteFile(path);
    }

    @Override
    public String toString() {
        return fullPath;
    }
}
