/*
 * Represents one file path and answers queries and operations on it by going straight to the file
 * system through java.io.File and the FileStreams helpers, so nothing is cached and refresh has
 * nothing to do. The constructor keeps the raw argument as name, which toString returns, and a
 * normalized form as path, which the queries, opens, copies, moves and replaces use. Every open
 * overload except openWrite ends in open(mode, access, share), which refuses an existing directory
 * before building a FileStream. copyTo and replace return a new FileInfo for the destination,
 * while moveTo changes this instance's path in place.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.fileio;

import com.aspose.slides.p6a2feef8.convert.ApiExperimental;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

import java.io.File;

@ApiExperimental
public final class FileInfo extends FileSystemInfo {

    private boolean checked;

    public FileInfo(String fileName) {
        // A null argument is rejected before validatePath runs, so validatePath never sees null.
        if (null == fileName)
            throw new ArgumentNullException3("fileName");
        validatePath(fileName);
        name = fileName;
        path = PathUtils.normalize(fileName);
    }

    @Override
    public boolean exists() {
        return new File(path).exists();
    }

    @Override
    public String getName() {
        // Derived from the normalized path, so it follows a moveTo, while toString keeps returning
        // the constructor argument.
        return PathUtils.getFileName(path);
    }

    public long getLength() {
        // Checking existence first makes a missing file fail with MissingFileException carrying
        // the name as given, instead of File.length quietly returning 0 for a nonexistent file.
        if (!exists()) {
            throw new MissingFileException(StringHelper.concat("Could not find file \"", name, "\"."), name);
        }
        return new File(path).length();
    }

    public String getDirectory() {
        return PathUtils.getDirectoryPath(path);
    }

    public FileStreamInfo getDirectoryInfo() {
        return new FileStreamInfo(getDirectory());
    }

    public ProcessStreamReader openReader() {
        return new ProcessStreamReader(open(3, 1));
    }

    public LineReader openLineReader() {
        return new LineReader(open(2, 2));
    }

    public LineReader openAppendLineReader() {
        return new LineReader(open(6, 2));
    }

    public FileStream openWrite() {
        return FileStreams.openWrite(path);
    }

    public FileStream openRead() {
        return open(3, 1, 1);
    }

    public FileStream openCreate() {
        return open(4, 2);
    }

    public FileStream open(int mode) {
        return open(mode, 3);
    }

    public FileStream open(int mode, int access) {
        return open(mode, access, 0);
    }

    public FileStream open(int mode, int access, int share) {
        File file = new File(path);
        // Only an existing directory is refused here; a path that does not exist yet is passed on,
        // leaving creation to FileStream and the mode.
        if (file.exists() && file.isDirectory())
            throw new MissingFileException(path);
        return new FileStream(path, mode, access, share);
    }

    @Override
    public void refresh() {
        // Nothing is cached here; every query reads the file system directly.
    }

    public void moveTo(String destFileName) {
        if (null == destFileName) {
            throw new ArgumentNullException3("destFileName");
        }
        // Moving onto the current file, named by its bare name or its full path, returns without
        // doing anything, and this is checked before existence, so it succeeds even when the file
        // is gone.
        if (StringHelper.isSamePath(destFileName, getName()) || StringHelper.isSamePath(destFileName, getPath())) {
            return;
        }
        if (!FileStreams.fileExists(path)) {
            throw new MissingFileException();
        }
        // path changes only after FileStreams.move returns, so a move that throws leaves this
        // instance on the original file; name is never updated.
        FileStreams.move(path, destFileName);
        path = PathUtils.normalize(destFileName);
    }

    public FileInfo copyTo(String destFileName) {
        return copyTo(destFileName, false);
    }

    public FileInfo copyTo(String destFileName, boolean overwrite) {
        if (null == destFileName)
            throw new ArgumentNullException3("destFileName");
        if (0 == destFileName.length())
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        if (0 == StringHelper.trim(destFileName).length())
            throw new ArgumentException("An empty file name is not valid.");
        destFileName = PathUtils.normalize(destFileName);
        // With overwrite, an existing destination is deleted first because FileStreams.copy is
        // called without overwrite and would throw FileAlreadyExistsException; the same-path guard
        // keeps the source itself from being deleted. Example: copyTo("b.txt", true) with b.txt
        // present deletes b.txt and then copies.
        if (overwrite && !StringHelper.isSamePath(destFileName, path) && FileStreams.fileExists(destFileName)) {
            FileStreams.delete(destFileName);
        }
        FileStreams.copy(path, destFileName);
        return new FileInfo(destFileName);
    }

    @Override
    public String toString() {
        return name;
    }

    public FileInfo replace(String destinationFileName, String destinationBackupFileName) {
        Object obj = (null);
        // The source must exist before the arguments are checked at all, so a missing source is
        // reported ahead of a null destination.
        if (!exists()) {
            throw new MissingFileException();
        }
        if (null == destinationFileName)
            throw new ArgumentNullException3("destinationFileName");
        if (0 == destinationFileName.length())
            throw new ArgumentException("An empty file name is not valid.", "destinationFileName");
        destinationFileName = PathUtils.normalize(destinationFileName);
        if (!FileStreams.fileExists(destinationFileName)) {
            throw new MissingFileException();
        }
        if (null != destinationBackupFileName) {
            if (0 == destinationBackupFileName.length())
                throw new ArgumentException("An empty file name is not valid.", "destinationBackupFileName");
            // When a backup name is given, the current destination is copied there with overwrite
            // before being replaced.
            FileStreams.copy(destinationFileName, PathUtils.normalize(destinationBackupFileName), true);
        }
        // Copying the source over the destination and then deleting the source amounts to a move
        // that replaces the destination's contents.
        FileStreams.copy(path, destinationFileName, true);
        FileStreams.delete(path);
        return new FileInfo(destinationFileName);
    }

    public FileInfo replace(String destinationFileName, String destinationBackupFileName,
            boolean ignoreMetadataErrors) {
        // ignoreMetadataErrors is accepted only for the signature; the call simply delegates.
        return replace(destinationFileName, destinationBackupFileName);
    }
}
