/*
 * Reads a flag set as a float weight followed by a 32-bit int.
 */
package com.belvovio.parser.internal.emfplus.codec;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.fileformats.emf.emfplus.objects.EmfPlusFlagSet;

/**
 * EmfPlusFlagSet codec.
 */
public final class FlagsCodec {
    public static EmfPlusFlagSet readFlags(BinaryReader reader) {
        EmfPlusFlagSet flags = new EmfPlusFlagSet();
        flags.setWeight(reader.readSingle());
        // Any positive int enables it; zero and negative values leave it disabled.
        flags.setEnabled(reader.readInt32() > 0);
        return flags;
    }
}
