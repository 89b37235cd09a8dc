/*
 * Reads and writes a record holding an index, four 32-bit offset/size fields, region data and a
 * bitmap handled by DibRecord, using a RegionRecord. read remembers where the record begins so
 * DibRecord can resolve the offsets against it, then replaces storage[0] with the result. write
 * does not reuse offsets read earlier. It recomputes all four through DibRecord.computeLayout from
 * the current stream position and the region size, then emits the fields in the order read
 * expects.
 */
package com.belvovio.parser.internal.emf.handlers;

import com.belvovio.parser.internal.emf.records.EmfRecord;
import com.belvovio.parser.internal.emf.records.RegionRecord;
import com.belvovio.parser.internal.c.a.i.t.handlers2.HeaderHandler;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry.Mode;
import com.belvovio.parser.internal.c.a.i.t.geometry.ObjectTable;
import com.belvovio.parser.internal.bundled.vendor.imaging.serialization.objects.RegionCodec;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.DibRecord;

public class BrushRecordCodec extends HeaderHandler {

    @Override
    public boolean read(EmfRecord[] storage, BinaryReader binaryReader, ObjectTable objectTable) {
        // The record starts 8 bytes back, at its type and size fields.
        long nPosition = binaryReader.getBaseStream().getPosition() - 8L;
        RegionRecord rgnRecord = new RegionRecord(storage[0]);
        rgnRecord.setIndex(binaryReader.readInt32());
        // The four fields are read in the order offset, size, offset, size. They are only passed
        // to DibRecord to locate the bitmap and are not stored on the record.
        int getOffBmi = binaryReader.readInt32();
        int getCbBmi = binaryReader.readInt32();
        int getOffBits = binaryReader.readInt32();
        int getCbBits = binaryReader.readInt32();
        rgnRecord.setRegion(RegionCodec.read(binaryReader));
        DibRecord dibRecord = new DibRecord(nPosition, rgnRecord.getSize(), getOffBmi, getCbBmi, getOffBits, getCbBits);
        rgnRecord.setPalette(dibRecord.readRecord(binaryReader));
        storage[0] = rgnRecord;
        return true;
    }

    @Override
    public void write(EmfRecord record, BinaryWriter binaryWriter, Mode taskMode) {
        RegionRecord rgnRecord = TypeHelper.cast(record, RegionRecord.class);
        binaryWriter.writeInt32(rgnRecord.getIndex());
        int iCbRgnData = RegionCodec.sizeOf(rgnRecord.getRegion());
        // These single-element arrays act as out parameters, which computeLayout fills.
        int[] offBmiRef = {0};
        int[] getCbBmi = {0};
        int[] getOffBits = {0};
        int[] getCbBits = {0};
        // Position the bitmap data will start at: past the four offset/size fields and the region data.
        int posFromPlaceholderTo = 8 + (int) binaryWriter.getBaseStream().getPosition() + 8 + 8 + iCbRgnData;
        DibRecord.computeLayout(posFromPlaceholderTo, rgnRecord.getPalette(), offBmiRef, getCbBmi, getOffBits, getCbBits);
        int offBmiValue = offBmiRef[0];
        int getCbBmi_int = getCbBmi[0];
        int getOffBits_int = getOffBits[0];
        int getCbBits_int = getCbBits[0];
        binaryWriter.writeInt32(offBmiValue);
        binaryWriter.writeInt32(getCbBmi_int);
        binaryWriter.writeInt32(getOffBits_int);
        binaryWriter.writeInt32(getCbBits_int);
        RegionCodec.write(binaryWriter, rgnRecord.getRegion());
        // The same offsets written above are passed in, so the header fields and the bitmap output
        // come from one layout computation.
        DibRecord.writeRecord(binaryWriter, rgnRecord.getPalette(), offBmiValue, getOffBits_int);
    }
}
