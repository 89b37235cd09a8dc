/*
 * Reads and writes two float arrays that share one 32-bit count prefix.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.lib.dotnet.system.diagnostics.DebugLog;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.port.impl.system.io.BinaryWriter;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.BinaryArrayIo;
import com.belvovio.parser.internal.emf.emfplus.objects.EmfPlusInfoElement;

/**
 * PointFPair array codec.
 */
public final class PointFPairArrayCodec {
    public static EmfPlusInfoElement readPointFPairs(BinaryReader reader) {
        EmfPlusInfoElement pairs = new EmfPlusInfoElement();
        // One count covers both arrays, so each holds ptsn floats and the whole takes 4 + 8 * ptsn
        // bytes.
        int ptsn = reader.readInt32();
        pairs.setValues(BinaryArrayIo.readFloatArray(ptsn, reader));
        pairs.setAltValues(BinaryArrayIo.readFloatArray(ptsn, reader));
        return pairs;
    }

    public static void writePointFPairs(EmfPlusInfoElement pairs, BinaryWriter writer) {
        // Both arrays must be the same length, because only the first array's length is written
        // and the reader uses it for both.
        DebugLog.checkCondition(pairs.getValues().length == pairs.getAltValues().length);
        writer.writeInt32(pairs.getValues().length);
        BinaryArrayIo.writeFloatArray(pairs.getValues(), writer);
        BinaryArrayIo.writeFloatArray(pairs.getAltValues(), writer);
    }
}
