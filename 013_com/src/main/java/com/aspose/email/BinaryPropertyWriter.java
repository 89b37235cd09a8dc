/*
 * Skips a seven-byte header block through advance without storing anything in the container, and
 * reports a fixed size constant.
 */
package com.aspose.email;

class BinaryPropertyWriter extends PropertyStreamParser
{
    @Override
    public void parseHeaderBlock(MapiPropertyContainer container, byte[] data, int[] pos)
    {
        advance(pos, 7, data.length);
    }

    @Override
    public long getSize()
    {
        return 9223372036854774803L;
    }
}
