/*
 * Reads and writes the variable tail of an image info record, a float array then a range array.
 * Both are sized by counts held on the record rather than in the list.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusImageInfo;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusRange;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusRangeList;

/**
 * EmfPlusRangeList codec.
 */
public final class RangeListCodec {
    public static EmfPlusRangeList readRanges(EmfPlusImageInfo header, BinaryReader reader) {
        EmfPlusRangeList ranges = new EmfPlusRangeList();
        // With a zero or negative count nothing is read and the floats are not set.
        if (header.getFloatCount() > 0)
            ranges.setFloats(BinaryArrayIo.readFloatArray(header.getFloatCount(), reader));

        if (header.getRangeCount() > 0) {
            EmfPlusRange[] rngs = new EmfPlusRange[header.getRangeCount()];
            for (int i = 0; i < rngs.length; i++) {
                // Each range is one id-and-length entry, read in order.
                rngs[i] = IdLengthCodec.readIdLength(reader);
            }
            ranges.setRanges(rngs);
        }
        return ranges;
    }

    public static void writeRanges(EmfPlusRangeList ranges, EmfPlusImageInfo header, BinaryWriter writer) {
        // Writing relies on the header counts rather than the array length. With floatCount 3, the
        // stored float array is written whole, so its length must be 3 or the reader will
        // misalign.
        if (header.getFloatCount() > 0)
            BinaryArrayIo.writeFloatArray(ranges.getFloats(), writer);
        // A positive rangeCount requires a non-null range array, since that array is iterated
        // directly.
        if (header.getRangeCount() > 0) {
            for (EmfPlusRange r : ranges.getRanges()) {
                IdLengthCodec.writeIdLength(r, writer);
            }
        }
    }
}
