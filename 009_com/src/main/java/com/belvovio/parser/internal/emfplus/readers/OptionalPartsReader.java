/*
 * Reads the optional parts that follow font data, guided by flags. Bit 2 adds a color, and bits 4,
 * 8 and 16 choose up to two info entries.
 */
package com.belvovio.parser.internal.emfplus.readers;

class OptionalPartsReader {
    public OptionalPartsReader(int flags) {
        this.flags = flags;
    }

    private final int flags;

    public final com.belvovio.parser.internal.emfplus.records.OptionalParts readOptionalParts(
            com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader binaryReader) {
        com.belvovio.parser.internal.emfplus.records.OptionalParts parts = new com.belvovio.parser.internal.emfplus.records.OptionalParts();
        if ((flags & 2) > 0)
            parts.setColor(ColorReader.readColor(binaryReader));

        // Flag bits 4, 8 and 16 decide which of the two entries are present and how they are read.
        com.belvovio.parser.internal.emfplus.records.Info[] infos = new com.belvovio.parser.internal.emfplus.records.Info[2];
        // Traced cases: 8 alone reads one info into slot 1; 8|16 reads both slots; 4|16 reads an
        // info into slot 0; 4 alone reads a header into slot 0. Both 4|8 and neither bit read
        // nothing and leave both slots null. The array always has length 2.
        if ((flags & 4) == 0) {
            if ((flags & 8) > 0) {
                if ((flags & 16) > 0) {
                    infos[0] = InfoReader.readInfo(binaryReader);
                    infos[1] = InfoReader.readInfo(binaryReader);
                } else
                    infos[1] = InfoReader.readInfo(binaryReader);
            }
        } else if ((flags & 8) == 0) {
            if ((flags & 16) > 0)
                infos[0] = InfoReader.readInfo(binaryReader);
            else
                infos[0] = HeaderReader.readHeader(binaryReader);
        }

        parts.setInfos(infos);
        return parts;
    }
}
