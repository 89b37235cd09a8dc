/*
 * Wraps a file opened by path as an OffsetStream and, when asked, deletes that file once disposal
 * reaches onDisposed2. Instances come only from create or fromFile, which reject a null or empty
 * path and mark the file as owned.
 */
package com.belvovio.parser.internal.graphics;

import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.graphics.core.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.port.impl.system.io.FileHelper;
import com.belvovio.parser.internal.io2.FileStream;

import java.io.File;

public final class TemporaryFileSource extends OffsetStream {
    private final boolean ownsFile;
    private final String filePath;
    private boolean deleteOnDispose;

    /**
     * filePath is taken from the stream's own name rather than from the argument passed to create.
     */
    private TemporaryFileSource(FileStream stream, boolean needRemove, boolean deleteOnDispose, boolean releaseDelete,
                                boolean disposing) {
        super(stream, releaseDelete, disposing);
        ownsFile = needRemove;
        this.deleteOnDispose = deleteOnDispose;
        filePath = stream.getName();
    }

    public String getFilePath() {
        throwIfDisposed();
        return filePath;
    }

    public static TemporaryFileSource fromFile(String filePath, boolean deleteWhenDispose) {
        return create(filePath, deleteWhenDispose, false);
    }

    /**
     * disposing is passed through to OffsetStream; fromFile always passes false.
     */
    static TemporaryFileSource create(String filePath, boolean deleteWhenDispose, boolean disposing) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException2("fileLocation");
        }
        return new TemporaryFileSource(FileHelper.open(filePath, 2, 3, 3), true, deleteWhenDispose, true, disposing);
    }

    /**
     * If the file cannot be deleted now, deleteOnExit defers its removal until the JVM exits.
     * Clearing deleteOnDispose afterward stops a repeated call from trying again.
     */
    @Override
    protected void onDisposed2() {
        if (ownsFile && deleteOnDispose) {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                if (!file.delete()) {
                    file.deleteOnExit();
                }
            }
            deleteOnDispose = false;
        }
        super.onDisposed2();
    }
}
