/*
 * Reads a pair of 32-bit floats, first then second, taking 8 bytes from the reader.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusFloatPair;

/**
 * Pair of floats codec.
 */
public final class PairCodec {
    public static EmfPlusFloatPair readPair(BinaryReader reader) {
        EmfPlusFloatPair pair = new EmfPlusFloatPair();
        pair.setFirst(reader.readSingle());
        pair.setSecond(reader.readSingle());
        return pair;
    }
}
