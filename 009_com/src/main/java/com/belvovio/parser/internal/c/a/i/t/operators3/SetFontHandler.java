/*
 * Draws rotated text through the render context. It uses a pen fetched from the writer, a bounding
 * rectangle converted from the record's rotation range, and the record's angleX and angle values.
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
import com.belvovio.parser.internal.c.a.i.t.shapes3.Rotation;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetFontHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Rotation rotation = (Rotation) record;
        // The resource index is reduced to its low byte before the lookup, so 256 maps to object
        // 0. A null from getObject goes straight to PenConverter.toPen.
        Pen pen = PenConverter.toPen((PenRecord) recordWriter.getObject(rotation.getResourceIndex() & 255));
        Rectangle3 bounds = GeometryConverter.toRectangle(rotation.getRotationRange());
        recordWriter.getRenderContext().drawRotatedText(pen, bounds, rotation.getAngleX(), rotation.getAngle());
    }
}
