/*
 * Parser node whose section handling stores nothing in the property set: it only hands the
 * position holder, a step of 7 and the data length to advanceOrThrow; createParser returns a new
 * instance.
 */
package com.aspose.email;

import com.aspose.email.system.Array;

class PropertyLengthWriter extends MapiPropertyParser {

    @Override
    public void parseSection(MapiPropertySet propertySet, byte[] data, int[] pos) {
        advanceOrThrow(pos, 7, Array.boxing(data).getLength());
    }

    @Override
    public MapiNode createParser() {
        return new PropertyLengthWriter();
    }

    @Override
    public long getPropertyId() {
        return 9223372036854774804L;
    }

    public PropertyLengthWriter() {
    }
}
