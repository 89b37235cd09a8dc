/*
 * Reads an object transform into a CdrTransform: width and height first, then four matrix values
 * whose layout depends on file version. Versions below 1500 read the matrix through readValue.
 * Version 1500 and later first read two double scales and a selector byte. The selector decides
 * whether the matrix entries are doubles or readValue values, with fixed skips between them.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrTransform;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;

/**
 * Reader for object transform record
 */
public class ObjectTransformReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        CdrTransform record = TypeHelper.CastTo(element, CdrTransform.class);
        if (record == null)
            return;
        // read coordinates
        record.setWidth(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
        record.setHeight(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
        // init coordinates
        record.setM11(0);
        record.setM12(0);
        record.setM21(0);
        record.setM22(0);
        record.setFlags(0);
        record.setScaleX(1);
        record.setScaleY(1);
        if (context.getVersion() < 1500) {
            record.setM11(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
            // versions before 900 store a single value
            record.setM12(context.getVersion() < 900 ? record.getM11()
                    : reader.readValue(context.getVersion(), context.getBitsPerPixel()));
            record.setM21(context.getVersion() < 900 ? record.getM11()
                    : reader.readValue(context.getVersion(), context.getBitsPerPixel()));
            record.setM22(context.getVersion() < 900 ? record.getM11()
                    : reader.readValue(context.getVersion(), context.getBitsPerPixel()));
        } else {
            double scaleX = reader.readDouble();
            // A stored scale of zero is treated as absent, and the default of 1 stays.
            if (scaleX != 0)
                record.setScaleX(scaleX);
            double scaleY = reader.readDouble();
            if (scaleY != 0)
                record.setScaleY(scaleY);
            int v = reader.readByte();
            // Masking turns the signed byte into the range 0 to 255, so any byte other than 0
            // selects the readValue branch.
            v = v & 255;
            reader.getStream().seek(7, 1);
            if (v == 0) {
                record.setM11(reader.readDouble());
                v = reader.readByte();
                // The flags byte sits right after M11 and is followed by 15 skipped bytes. Each
                // later entry is preceded by 16 skipped bytes.
                record.setFlags(v & 255);
                reader.getStream().seek(15, 1);
                record.setM12(reader.readDouble());
                reader.getStream().seek(16, 1);
                record.setM21(reader.readDouble());
                reader.getStream().seek(16, 1);
                record.setM22(reader.readDouble());
                // The matrix is scaled by the smaller half-extent. Width 10, height 4 and scales
                // of 1 give x 5, y 2 and z 2, so an M11 of 0.5 becomes 1.0.
                double x = MathHelper.abs(record.getWidth() * record.getScaleX() / 2.0);
                double y = MathHelper.abs(record.getHeight() * record.getScaleY() / 2.0);
                double z = x < y ? x : y;
                record.setM11(record.getM11() * z);
                record.setM12(record.getM12() * z);
                record.setM21(record.getM21() * z);
                record.setM22(record.getM22() * z);
            } else {
                record.setM11(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
                v = reader.readByte();
                record.setFlags(v & 255);
                reader.getStream().seek(15, 1);
                record.setM12(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
                reader.getStream().seek(16, 1);
                record.setM21(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
                reader.getStream().seek(16, 1);
                record.setM22(reader.readValue(context.getVersion(), context.getBitsPerPixel()));
            }
        }
    }
}
