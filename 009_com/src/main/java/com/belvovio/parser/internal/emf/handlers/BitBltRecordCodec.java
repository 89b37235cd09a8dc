/*
 * Converts one bit-block transfer record between its stream form and a ShapeRecord. read wraps the
 * header record found in slot 0 of the array, fills the new record field by field in a fixed
 * stream order, hands the trailing bitmap data to DibRecord, and puts the result back in slot 0.
 * write walks the same fields in matching order. It asks DibRecord for four layout values, writes
 * them, and then lets DibRecord write the bitmap data. Neither method writes lengths or tags for
 * the fixed fields, so the two field orders must stay aligned.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.common.graphics.imaging.toolkit.codec.EmfRecordCodec;
import com.belvovio.parser.internal.common.graphics.imaging.toolkit.structs.RectCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.ColorIo;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.RectangleIo;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.emf.records.ColorRef;
import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.ShapeRecord;

public class BitBltRecordCodec extends EmfRecordCodec {
    @Override
    public boolean read(EmfRecord[] emfRecordArr, BinaryReader binaryReader, ObjectTable objectTable) {
        // step back over the 8 bytes of record header already consumed
        long position = binaryReader.getBaseStream().getPosition() - 8;
        // The one-element array is an in/out parameter. The header record passed in is wrapped
        // here, and the caller reads the replacement from slot 0 once read returns true.
        ShapeRecord shapeRecord = new ShapeRecord(emfRecordArr[0]);
        shapeRecord.copyBoundsTo(RectangleIo.readRectangle(binaryReader));
        shapeRecord.setLeft(binaryReader.readInt32());
        shapeRecord.setTop(binaryReader.readInt32());
        shapeRecord.setRight(binaryReader.readInt32());
        shapeRecord.setBottom(binaryReader.readInt32());
        shapeRecord.setBrush(new ColorRef(binaryReader.readInt32()));
        shapeRecord.setX(binaryReader.readInt32());
        shapeRecord.setY(binaryReader.readInt32());
        shapeRecord.setPen(RectCodec.readRect(binaryReader));
        shapeRecord.setCx(ColorIo.readColor(binaryReader));
        shapeRecord.setCy(binaryReader.readInt32());
        // These four int32 values are held in locals rather than on the record. They are only
        // needed to build the DibRecord below. Flags and mode are read between them and that call,
        // so their order in the stream is fixed.
        int readInt32 = binaryReader.readInt32();
        int readInt322 = binaryReader.readInt32();
        int readInt323 = binaryReader.readInt32();
        int readInt324 = binaryReader.readInt32();
        shapeRecord.setFlags(binaryReader.readInt32());
        shapeRecord.setMode(binaryReader.readInt32());
        // DibRecord gets the record start computed above, the record size and the four values, and
        // reads the trailing data from the current reader position. The palette must be read last,
        // after every fixed field.
        shapeRecord.setPalette(new DibRecord(position, shapeRecord.getSize(), readInt32, readInt322, readInt323, readInt324).readRecord(binaryReader));
        emfRecordArr[0] = shapeRecord;
        return true;
    }

    @Override
    public void write(EmfRecord emfRecord, BinaryWriter binaryWriter, Mode mode) {
        ShapeRecord shapeRecord = TypeHelper.cast(emfRecord, ShapeRecord.class);
        RectangleIo.writeRectangle(binaryWriter, shapeRecord.getBounds());
        binaryWriter.writeInt32(shapeRecord.getLeft());
        binaryWriter.writeInt32(shapeRecord.getTop());
        binaryWriter.writeInt32(shapeRecord.getRight());
        binaryWriter.writeInt32(shapeRecord.getBottom());
        binaryWriter.writeInt32(shapeRecord.getBrush().toInt());
        binaryWriter.writeInt32(shapeRecord.getX());
        binaryWriter.writeInt32(shapeRecord.getY());
        RectCodec.writeRect(binaryWriter, shapeRecord.getPen());
        binaryWriter.writeInt32(shapeRecord.getCx());
        binaryWriter.writeInt32(shapeRecord.getCy());
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // offset of the data following the fixed fields still to be written
        int position = 24 + 8 + ((int) binaryWriter.getBaseStream().getPosition());
        // Each single-element array works as an out-parameter that computeLayout fills. The 24 in
        // the offset above counts the six int32 fields still to be written here: four layout
        // values, flags and mode. With the writer at position 100, the offset passed in is 132.
        int[] iArr = {0};
        int[] iArr2 = {0};
        int[] iArr3 = {0};
        int[] iArr4 = {0};
        DibRecord.computeLayout(position, shapeRecord.getPalette(), iArr, iArr2, iArr3, iArr4);
        int i5 = iArr[0];
        int i6 = iArr2[0];
        int i7 = iArr3[0];
        int i8 = iArr4[0];
        binaryWriter.writeInt32(i5);
        binaryWriter.writeInt32(i6);
        binaryWriter.writeInt32(i7);
        binaryWriter.writeInt32(i8);
        binaryWriter.writeInt32(shapeRecord.getFlags());
        binaryWriter.writeInt32(shapeRecord.getMode());
        // Only the first and third layout values are passed back to writeRecord. They are the same
        // numbers just written into the fixed fields.
        DibRecord.writeRecord(binaryWriter, shapeRecord.getPalette(), i5, i7);
    }
}
