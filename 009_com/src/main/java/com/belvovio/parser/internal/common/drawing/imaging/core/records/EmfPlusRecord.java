/*
 * Base for EMF+ records that sit among metafile records. Writing is rejected with
 * NotImplementedException. Playing casts the context to RecordWriter, calls begin on it, and hands
 * this record, as a Shape2, to the handler that RecordHandlerFactory picks for its kind.
 */
package com.belvovio.parser.internal.common.drawing.imaging.core.records;

import com.belvovio.parser.internal.common.drawing.imaging.core.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.common.drawing.imaging.core.errors.FormatException;
import com.belvovio.parser.internal.common.drawing.imaging.core.handlers.RecordHandlerFactory;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.metafile.MetafileRecord;
import com.belvovio.parser.internal.common.drawing.imaging.core.rendering.RecordWriter;
import com.belvovio.parser.internal.common.drawing.imaging.core.rendering.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public abstract class EmfPlusRecord implements MetafileRecord {

    @Override
    public int writeTo(byte[] data, int offset) {
        throw new NotImplementedException("Emf+ Record does not implement 'write' method");
    }

    @Override
    public final void play(RenderContext context, Metafile image, int offset) throws FormatException {
        ((RecordWriter) context).begin();
        // The cast holds only if the concrete subclass is also a Shape2, and the context must be a
        // RecordWriter; otherwise ClassCastException is thrown.
        Shape2 emfPlusRecord = (Shape2) this;
        RecordHandlerFactory.forKind(emfPlusRecord.getKind()).play(emfPlusRecord, (RecordWriter) context, image);
    }
}
