/*
 * Reads and writes a float array and an int array of equal length behind one 32-bit count.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusHeaderElement;

/**
 * PointPair array codec.
 */
public final class PointPairArrayCodec {
    public static EmfPlusHeaderElement readPointPairs(BinaryReader reader) {
        EmfPlusHeaderElement result = new EmfPlusHeaderElement();
        // The count applies to both arrays in turn, floats first and ints second, for 4 + 8 * ptsn
        // bytes in all.
        int ptsn = reader.readInt32();

        result.setValues(BinaryArrayIo.readFloatArray(ptsn, reader));
        result.setIndices(Int32Codec.readInts(ptsn, reader));
        return result;
    }

    public static void writePointPairs(EmfPlusHeaderElement pairs, BinaryWriter writer) {
        // Only the float array's length is written, so the int array must match it for the reader
        // to stay aligned.
        DebugLog.checkCondition(pairs.getValues().length == pairs.getIndices().length);

        writer.writeInt32(pairs.getValues().length);
        BinaryArrayIo.writeFloatArray(pairs.getValues(), writer);
        Int32Codec.writeInts(pairs.getIndices(), writer);
    }
}
