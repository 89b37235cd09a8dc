/*
 * Returns a fixed timestamp constant; when parsing it reads no bytes itself and only passes the
 * index, 7 and the data length to advanceOrFail.
 */
package com.aspose.email;

class MapiTypeBinaryValue extends AsciiPropertyAccessor
{
    @Override
    public long getTimestamp()
    {
        return 9223372036854774803l;
    }

    @Override
    public void parseStructure(MapiPropertyContainer c, byte[] data,
                               int[] index)
    {
        advanceOrFail(index, 7, data.length);
    }


}
