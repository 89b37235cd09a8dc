/*
 * Sets the writer's line width from the Point2 record's index value.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Point2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetLineWidthHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        // Unlike the resource-index handlers, no mask is applied here, so the full int reaches
        // setLineWidth.
        recordWriter.setLineWidth(((Point2) record).getIndex());
    }
}
