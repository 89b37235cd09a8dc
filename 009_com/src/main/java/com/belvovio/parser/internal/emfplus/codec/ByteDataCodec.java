/*
 * Reads and writes an EmfPlusFloatArray as a 32-bit element count followed by that many floats,
 * the same layout BinaryDataCodec uses for EmfPlusFloatBlock.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusFloatArray;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;

public final class ByteDataCodec {
    public static EmfPlusFloatArray readByteData(final BinaryReader reader) {
        final EmfPlusFloatArray byteData = new EmfPlusFloatArray();

        byteData.setValues(BinaryArrayIo.readFloatArray(reader.readInt32(), reader));

        return byteData;
    }

    public static void writeByteData(final EmfPlusFloatArray byteData, final BinaryWriter writer) {
        // Writing the count from getValues().length keeps the prefix in step with the floats that
        // follow, which readByteData needs to read them back.
        writer.writeInt32(byteData.getValues().length);
        BinaryArrayIo.writeFloatArray(byteData.getValues(), writer);
    }
}
