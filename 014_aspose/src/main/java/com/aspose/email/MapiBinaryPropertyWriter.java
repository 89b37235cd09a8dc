/*
 * A MapiPropertyStreamParser variant: its header read calls advance with 7 and the data length,
 * and getLength2 returns a fixed constant.
 */
package com.aspose.email;

class MapiBinaryPropertyWriter extends MapiPropertyStreamParser {

    @Override
    public void readHeader(MapiPropertyContainer cont, byte[] data, int[] pos) {
        advance(pos, 7, data.length);
    }

    @Override
    public long getLength2() {
        return 9223372036854774803L;
    }

}
