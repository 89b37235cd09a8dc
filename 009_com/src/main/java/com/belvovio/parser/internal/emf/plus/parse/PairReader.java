/*
 * Reads two consecutive 32-bit integers into a PairValue, eight bytes per pair, as DataReader does
 * for each pair.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.engine.imaging.metafile.objects.PairValue;

class PairReader {
    public static PairValue readPair(BinaryReader reader) {
        PairValue pair = new PairValue();
        pair.setFirst(reader.readInt32());
        pair.setSecond(reader.readInt32());
        return pair;
    }
}
