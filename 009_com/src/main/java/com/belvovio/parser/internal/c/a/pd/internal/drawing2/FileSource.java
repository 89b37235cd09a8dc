package com.belvovio.parser.internal.c.a.pd.internal.drawing2;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common.Strings;
import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.files.FileStreamFactory;
import com.belvovio.parser.internal.c.a.pd.internal.streams.FileStream;

import java.io.File;

/**
 * A source bound to a file.
 *
 */
public final class FileSource extends OffsetStream {

    private final boolean fileSystemResident;
    private final String filePath;
    private boolean deleteFile;

    /**
     * The path is read once here, so later changes to the stream do not affect getFilePath.
     */
    private FileSource(FileStream source, boolean fileSystemResident, boolean disposeFile, boolean seekable, boolean nativeReader) {
        super(source, seekable, nativeReader);
        this.fileSystemResident = fileSystemResident;
        this.deleteFile = disposeFile;
        this.filePath = source.getPath();
    }

    /**
     * Gets the name and path of the file to which this FileSource source is bound.
     *
     * @return The name and path of the file to which this FileSource binds
     */
    public String getFilePath() {
        // Throws once this source is disposed, even though the path is still stored.
        checkNotDisposed();
        return this.filePath;
    }


    /**
     * <p>Opens the file source with the specified options</p>
     *
     * @param fileName   name and path to the file source.
     * @param deleteFile true if the file should be deleted when the source is disposed.
     * @return The file source
     */
    public static FileSource open(final String fileName, final boolean deleteFile) {
        return create(fileName, deleteFile, false);
    }

    /**
     * A null or empty name throws before any file is opened. Sources made here are always
     * file-resident and seekable.
     */
    static FileSource create(final String fileName, final boolean deleteFile, final boolean nativeReader) {
        if (Strings.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException2("fileLocation");
        }
        return new FileSource(FileStreamFactory.open(fileName, 2, 3, 3), true, deleteFile, true, nativeReader);
    }

    /**
     * <p>Deletes the bound file if requested, then continues disposal.</p>
     */
    @Override
    protected void onBeforeDispose() {
        // deleteFile is cleared afterwards, so disposing again never tries to delete the file a
        // second time.
        if (this.fileSystemResident && this.deleteFile) {
            final File file = new File(this.filePath);
            // If the delete fails, the file is marked for deletion when the JVM exits instead.
            if (file.isFile() && file.exists() && !file.delete()) {
                file.deleteOnExit();
            }
            this.deleteFile = false;
        }
        // Runs after the file handling, so the base disposal happens whether or not the file was
        // deleted.
        super.onBeforeDispose();
    }
}
