/*
 * Holds a BinaryStream together with its file path and file type, and hands out readers of that
 * stream positioned at its start. The stream is owned by this object: dispose releases it and
 * drops the reference, while the finalizer path releases nothing.
 */
package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.GC;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.IO.BinaryStream;
import com.belvovio.parser.options.FileType;

final class StreamDocumentSource implements com.belvovio.parser.internal.core.runtime.ms.System.IDisposable {
    private BinaryStream stream;

    public StreamDocumentSource(BinaryStream stream, FileType fileType) {
        this(stream, Strings.EMPTY, fileType);
    }

    public StreamDocumentSource(BinaryStream stream, String filePath, FileType fileType) {
        if (stream == null)
            throw new IllegalArgumentException("stream");

        this.stream = stream;
        // A null path is stored as Strings.EMPTY, so getFilePath does not return null.
        setFilePath(filePath == null ? Strings.EMPTY : filePath);
        setFileType(fileType);
    }

    private FileType fileType;

    public final FileType getFileType() {
        return this.fileType;
    }

    private void setFileType(FileType value) {
        this.fileType = value;
    }

    private String filePath;

    public final String getFilePath() {
        return this.filePath;
    }

    private void setFilePath(String value) {
        this.filePath = value;
    }

    /**
     * Gets stream from start
     * - Be sure to close the returned stream after using
     */
    public final BinaryStream getStreamFromStart() {
        // The rewind happens on the one underlying stream, so each call starts at byte 0 whatever
        // earlier reads did.
        this.stream.setPosition(0L);
        return new StreamWrapper(this.stream, true);
    }

    public final long getLength() {
        return this.stream.getLength();
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            dispose(false);
        } finally {
            super.finalize();
        }
    }

    @Override
    public final void dispose() {
        dispose(true);

        GC.suppressFinalize(this);
    }

    private void dispose(boolean disposing) {
        // Only an explicit dispose releases the stream; nulling it makes a second dispose skip the
        // release.
        if (disposing) {
            if (this.stream != null) {
                this.stream.dispose();
                this.stream = null;
            }
        }
    }
}
