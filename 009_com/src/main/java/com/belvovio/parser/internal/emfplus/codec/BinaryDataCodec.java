/*
 * Reads and writes an EmfPlusFloatBlock as a 32-bit element count followed by that many floats,
 * with BinaryArrayIo handling the float values.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusFloatBlock;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;

public final class BinaryDataCodec {
    public static EmfPlusFloatBlock readByteBlock(final BinaryReader reader) {
        final EmfPlusFloatBlock byteBlock = new EmfPlusFloatBlock();
        // The count is read first and handed to readFloatArray, because the prefix is the only
        // thing that says how many floats follow.
        byteBlock.setValues(BinaryArrayIo.readFloatArray(reader.readInt32(), reader));
        return byteBlock;
    }

    public static void writeByteBlock(final EmfPlusFloatBlock byteBlock, final BinaryWriter writer) {
        // The prefix is taken from the array's own length, so it always matches the floats written
        // next, which readByteBlock relies on.
        writer.writeInt32(byteBlock.getValues().length);

        BinaryArrayIo.writeFloatArray(byteBlock.getValues(), writer);
    }
}
