/*
 * A MapiPropertyParser whose parseSection just calls advanceOrThrow with the offset, 7 and the
 * data length; createParser returns a new instance.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class SevenBitEncoder extends MapiPropertyParser {
    @Override
    public void parseSection(MapiPropertySet sectionHeaders, byte[] fileData, int[] offset) {
        advanceOrThrow(offset, 7, Array.boxing(fileData).getLength());
    }

    @Override
    public MapiNode createParser() {
        return new SevenBitEncoder();
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774803L;
    }
}
