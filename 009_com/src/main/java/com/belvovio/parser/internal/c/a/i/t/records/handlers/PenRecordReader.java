/*
 * Decodes a pen record from the stream into a PenShape that wraps the incoming shape, then stores
 * it back into the caller's one-slot array. Fields are read strictly in stream order: four
 * single-byte style values, three floats, two more bytes, a color, and an optional matrix.
 * Reordering any read shifts every later field.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.emf.plus.parse.ColorReader;
import com.belvovio.parser.internal.emf.plus.parse.MatrixReader2;
import com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler;
import com.belvovio.parser.internal.core.engine.imaging.metafile.shapes.PenShape;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io2.Stream;

public class PenRecordReader extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] obj, Stream stream) {
        PenShape shape = new PenShape(obj[0]);
        BinaryReader reader = new BinaryReader(stream);
        // Each style byte is boxed and passed through TypeHelper.IsInstance with 6 before being
        // stored; all six byte fields go through the same conversion.
        shape.setAlignment(TypeHelper.IsInstance(Byte.valueOf(reader.readByte()), 6));
        shape.setStartCap(TypeHelper.IsInstance(Byte.valueOf(reader.readByte()), 6));
        shape.setEndCap(TypeHelper.IsInstance(Byte.valueOf(reader.readByte()), 6));
        shape.setLineJoin(TypeHelper.IsInstance(Byte.valueOf(reader.readByte()), 6));

        shape.setMiterLimit(reader.readFloat());
        shape.setDashOffset(reader.readFloat());
        shape.setPenWidth(reader.readFloat());

        shape.setDashStyle(TypeHelper.IsInstance(Byte.valueOf(reader.readByte()), 6));
        shape.setDashCap(TypeHelper.IsInstance(Byte.valueOf(reader.readByte()), 6));
        shape.setColor(ColorReader.readColor(reader));

        // The matrix is read only when hasTransform is true; otherwise no bytes are consumed for
        // it.
        if (shape.hasTransform()) {
            shape.setTransform(MatrixReader2.readMatrix(reader));
        }

        // The array slot is how the result reaches the caller, while the returned boolean is
        // always true.
        obj[0] = shape;

        return true;
    }
}
