/*
 * Saves a Structure to a stream by wrapping the stream in a factory-made ByteWriter with
 * auto-flush enabled. Both save methods seek the writer back to position 0 before writing, so
 * output starts at the beginning of the target. saveFull runs the factory's IncrementalSaveStep
 * after setting the structure's incremental update flag, while saveIncremental runs an
 * ObjectStreamWriter. dispose releases the ByteWriter.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reader;

import com.belvovio.parser.internal.pdf.annotations.DocumentInfoProvider;
import com.belvovio.parser.internal.c.a.pd.internal.factory.PdfObjectFactory;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.NullArgumentException;
import com.belvovio.parser.internal.c.a.pd.internal.xmpwriter.IncrementalSaveStep;
import com.belvovio.parser.internal.c.a.pd.internal.xmpwriter.ObjectStreamWriter;
import com.belvovio.parser.internal.c.a.pd.internal.streams.ByteWriter;

public class StructureWriter implements StructureSaver {
    private ByteWriter context;
    private Structure structure;

    /**
     * Only checks and stores the structure; context stays null, so instances come from the public
     * constructor.
     */
    private StructureWriter(Structure structure) {
        if (structure == null)
            throw new NullArgumentException("structure");
        this.structure = structure;
    }

    public StructureWriter(Stream stream, Structure structure) {
        this(structure);
        this.context = PdfObjectFactory.createByteWriter(stream);
        this.context.getSettings().setAutoFlush(true);
    }

    @Override
    public void dispose() {
        // Releases the byte writer only; the structure is not touched.
        this.context.release();
    }

    public Structure getStructure() {
        return this.structure;
    }

    @Override
    public void saveFull(DocumentInfoProvider info) {
        this.context.seek(0L, 0);
        IncrementalSaveStep saver = PdfObjectFactory.createIncrementalSaver(this.getStructure());
        // The flag is set on the structure before write runs and stays set afterwards.
        this.getStructure().getUpdateFlags().setIncremental(true);
        saver.write(this.context, this.getStructure(), info);
    }

    @Override
    public void saveIncremental(DocumentInfoProvider info) {
        this.context.seek(0L, 0);
        new ObjectStreamWriter().write(this.context, this.getStructure(), info);
    }
}
