/*
 * Copies the Ordinal record's ordinal to the writer's line-cap setting without any check or
 * conversion.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Ordinal;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetLineCapHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        // No value is rejected at this point.
        recordWriter.setLineCap(((Ordinal) record).getOrdinal());
    }
}
