/*
 * Reads and writes a payload of two single-precision values followed by a rectangle, into an
 * EmfPlusTransformMatrixRecord. The record's extended flag picks RectCodec when set and RectFCodec
 * otherwise. Both methods test the flag after handling the two floats, so the field order matches
 * on both sides.
 */
package com.belvovio.parser.internal.emfplus.handlers;

import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records.EmfPlusTransformMatrixRecord;
import com.belvovio.parser.internal.core.common.imaging.tools.base.EmfPlusRecordBase;
import com.belvovio.parser.internal.emfplus.codec.RectCodec;
import com.belvovio.parser.internal.emfplus.codec.RectFCodec;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class EmfPlusConditionalPointsHandler extends EmfPlusRecordBase {

    @Override
    public boolean read(EmfPlusRecord[] outputRecord, BinaryReader reader, ObjectTable objectTable)
    {
        EmfPlusTransformMatrixRecord matrixRecord = new EmfPlusTransformMatrixRecord( outputRecord[0] );
        // Both floats come before the rectangle. Reordering these reads would feed float bytes to
        // the rectangle codec.
        matrixRecord.setFirstValue(reader.readSingle());
        matrixRecord.setSecondValue(reader.readSingle());
        RectangleF rect;
        // Unlike the other rectangle handlers, the codec choice here uses isExtendedFlagSet rather
        // than flag 14.
        if(matrixRecord.isExtendedFlagSet())
        {
            rect = RectCodec.readRect( reader );
        }
        else
        {
            rect = RectFCodec.readRectF( reader );
        }

        // The rectangle is stored through copyMatrixTo, and write obtains what it emits from
        // getMatrix.
        matrixRecord.copyMatrixTo(rect);
        outputRecord[0] = matrixRecord;
        return true;
    }

    @Override
    public void write(EmfPlusRecord inputRecord, BinaryWriter writer, Mode objectTable)
    {
        EmfPlusTransformMatrixRecord matrixRecord = TypeHelper.CastTo( inputRecord, EmfPlusTransformMatrixRecord.class);
        // The order mirrors read: first value, then second value, then the rectangle.
        writer.writeSingle(matrixRecord.getFirstValue());
        writer.writeSingle(matrixRecord.getSecondValue());

        if(matrixRecord.isExtendedFlagSet())
        {
            RectCodec.writeRect(matrixRecord.getMatrix(), writer);
        }
        else
        {
            RectFCodec.writeRectF(matrixRecord.getMatrix(), writer);
        }
    }

}
