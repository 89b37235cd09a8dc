/*
 * Opens a document through PdfObjectFactory, from a path, a stream, either with a password, or
 * from an empty backing store of a given size, and keeps the result. The same object serves as
 * both the StreamSource and the Structure, so the factory's result must implement both. saveTo
 * writes incrementally only when the target is the stream the source was opened from and the
 * session is not partial; any other target gets a full save. dispose releases the source.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfoProvider;
import com.belvovio.parser.internal.pdf.annotations.Environment;
import com.belvovio.parser.internal.pdf.annotations.TempFileStream;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.MemoryStream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.streams.MemoryTimer;
import com.belvovio.parser.internal.c.a.pd.internal.util.ValueConverter;

public class DocumentSession implements Session {
    private StreamSource source;
    private Structure structure;
    /**
     * Set only by the stream-and-size constructor; when true, saveTo always does a full save.
     */
    private boolean partial = false;
    Stream stream = null;

    public DocumentSession(String path) {
        this.source = PdfObjectFactory.openFile(path);
        // The cast throws ClassCastException if the opened source does not also implement
        // Structure.
        this.structure = (Structure) this.source;
    }

    public DocumentSession(String path, String password) {
        this.source = PdfObjectFactory.openFile(path, password);
        this.structure = (Structure) this.source;
    }

    public DocumentSession(Stream stream) {
        this.source = PdfObjectFactory.openStream(stream);
        this.structure = (Structure) this.source;
    }

    public DocumentSession(Stream stream, String password) {
        this.source = PdfObjectFactory.openStream(stream, password);
        this.structure = (Structure) this.source;
    }

    /**
     * The new document is backed by a temporary file when Environment.useTempFiles() is true,
     * otherwise by a MemoryStream.
     */
    public DocumentSession(int size) {
        this.source =
                PdfObjectFactory.openStream(Environment.useTempFiles()
                        ? new TempFileStream()
                        : new MemoryStream(), size);
        this.structure = (Structure) this.source;
    }

    public DocumentSession(Stream stream, int size) {
        this.partial = true;
        this.source = PdfObjectFactory.openStream(stream, size);
        this.structure = (Structure) this.source;
    }

    @Override
    public StreamSource getSource() {
        return this.source;
    }

    @Override
    public Structure getStructure() {
        return this.structure;
    }

    @Override
    public void saveTo(Stream stream, DocumentInfoProvider info) {
        StructureSaver saver = PdfObjectFactory.createStructureSaver(stream, this.structure);
        try {
            // Incremental saving requires the target to equal the source stream and the session
            // not to be partial; the following branch adds conditions on top of these same checks,
            // so any target that fails here ends in saveFull.
            if (stream.equals(this.getSource().getSourceStream()) && !this.partial)
                saver.saveIncremental(info);
            else if (ValueConverter.isInstanceOf(stream, MemoryTimer.class)
                    && stream.equals(this.getSource().getSourceStream()) && !this.partial)
                saver.saveIncremental(info);
            else saver.saveFull(info);
        } finally {
            // Runs in finally, so the saver is disposed even when saving throws.
            if (saver != null)
                saver.dispose();
        }

        if (stream.equals(this)) {
        }
    }

    @Override
    public void dispose() {
        this.getSource().dispose();
    }
}
