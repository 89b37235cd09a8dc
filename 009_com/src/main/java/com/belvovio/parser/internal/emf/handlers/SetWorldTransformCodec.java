/*
 * Round-trips a record whose body is a rectangle followed by a size. read wraps the header record
 * from slot 0 in a GradientRecord2, copies the rectangle into its bounds and the size into its
 * fill path, then returns it through slot 0. write casts back and writes the bounds, then the fill
 * path.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.SizeIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.GradientRecord2;

public class SetWorldTransformCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        GradientRecord2 gradientRecord2 = new GradientRecord2(emfRecordArr[0]);
        // The rectangle must be read before the size because the stream holds them in that order.
        // write keeps the same order by calling RectangleIo before SizeIo.
        gradientRecord2.copyBoundsTo(RectangleIo.readRectangle(binaryReader));
        // SizeIo decides how many bytes the size takes. The value is copied into the record's fill
        // path, and write later reads it back with getFillPath.
        gradientRecord2.copyFillPathTo(SizeIo.readSize(binaryReader));
        emfRecordArr[0] = gradientRecord2;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        GradientRecord2 gradientRecord2 = TypeHelper.cast(emfRecord, GradientRecord2.class);
        // Bounds are written first and the fill path second, mirroring read. Swapping these calls
        // would shift every following byte of the record.
        RectangleIo.writeRectangle(binaryWriter, gradientRecord2.getBounds());
        SizeIo.writeSize(binaryWriter, gradientRecord2.getFillPath());
    }
}
