/*
 * Reads a pair as two 32-bit ints, first then second, consuming 8 bytes.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusShortPair;

/**
 * ShortPair codec.
 */
public final class ShortPairCodec {
    public static EmfPlusShortPair readShortPair(BinaryReader reader) {
        EmfPlusShortPair pair = new EmfPlusShortPair();
        pair.setFirst(reader.readInt32());
        pair.setSecond(reader.readInt32());
        return pair;
    }
}
