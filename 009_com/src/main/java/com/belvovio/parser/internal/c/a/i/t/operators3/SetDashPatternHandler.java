/*
 * Strokes the outlines of rectangles taken from a Hyperlink record. It uses a pen converted from
 * the writer's object at the low byte of the resource index, and converts the link target to a
 * rectangle array.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.core.drawing.imaging.vector.coordinates.GeometryConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.PenConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.PenRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Hyperlink;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetDashPatternHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Hyperlink hyperlink = (Hyperlink) record;
        // Masking with 255 keeps only the low 8 bits, so the lookup index is always between 0 and
        // 255. For example, a resource index of 0x0105 looks up object 5, and -1 looks up object
        // 255.
        Pen pen = PenConverter.toPen((PenRecord) recordWriter.getObject(hyperlink.getResourceIndex() & 255));
        Rectangle3[] rects = GeometryConverter.toRectangles(hyperlink.getLinkTarget());
        recordWriter.getRenderContext().strokeRects(pen, rects);
    }
}
