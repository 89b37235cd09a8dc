/*
 * Ends the current path on the writer's render context. The record is still cast to Placeholder
 * first, so any other record type throws a ClassCastException before endPath runs.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Placeholder;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class EndPathHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Placeholder placeholder = (Placeholder) record;
        recordWriter.getRenderContext().endPath();
    }
}
