/*
 * Moves the text offset of the render context's current font to the Offset record's x and y
 * values.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Offset;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetTextMatrixHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Offset offset = (Offset) record;
        // The change is made only on the object that getFont returns at this moment; nothing else
        // in the writer is updated.
        recordWriter.getRenderContext().getFont().setTextOffset(offset.getOffsetX(), offset.getOffsetY());
    }
}
