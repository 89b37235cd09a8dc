/*
 * Reads up to two optional parts gated by the flags: bit 1 adds color data and bit 2 adds a string
 * format, in that order, and each carries its own path data.
 */
package com.belvovio.parser.internal.emf.plus.parse;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.lib.imaging.engine.emfplusrecords.OptionalParts;

class OptionalPartsReader {
    /**
     * Flags from the owning image object; zero reads nothing.
     */
    private final int flags;

    public OptionalPartsReader(int flags){
        this.flags = flags;
    }

    public final OptionalParts readOptionalParts(BinaryReader reader){
        OptionalParts optionalParts = new OptionalParts();

        if ((flags & 1) > 0)
        {
            optionalParts.setColorData(ColorDataReader.readColorData(reader));
        }

        if ((flags & 2) > 0)
        {
            optionalParts.setStringFormat(StringFormatReader.readStringFormat(reader));
        }

        return optionalParts;
    }
}
