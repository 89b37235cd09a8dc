/*
 * Reads an IntPair from two consecutive integers, assigning the first one read to first and the
 * second to second.
 */
package com.belvovio.parser.internal.emfplus.readers;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.libs.graphics.engine.emfplus.structures.IntPair;

public class PairReader {

    public static IntPair readPair(BinaryReader reader) {
        IntPair pair = new IntPair();
        pair.setFirst(reader.readInt());
        pair.setSecond(reader.readInt());
        return pair;
    }
}
