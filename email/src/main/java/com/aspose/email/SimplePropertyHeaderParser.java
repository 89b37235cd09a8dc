/*
 * Header parser that skips a fixed seven-byte header without reading it and reports a constant
 * timestamp.
 */
package com.aspose.email;

class SimplePropertyHeaderParser extends MapiStreamPropertyParser
{
    @Override
    public void parseHeaderProperties(MapiPropertyContainer tnefPropertyContainer, byte[] data, int[] position)
    {
        advanceOrThrow(position, 7, data.length);
    }


    @Override
    public long getTimestamp()
    {
        return 9223372036854774803L;
    }
}
