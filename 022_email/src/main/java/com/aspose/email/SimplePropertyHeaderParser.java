package com.aspose.email;

class SimplePropertyHeaderParser extends PropertyHeaderParser
{
    @Override
    public void parseHeaderProperties(MapiPropertyContainer tnefPropertyContainer, byte[] data, int[] position)
    {
        advance(position, 7, data.length);
    }


    @Override
    public long getOffsetLimit()
    {
        return 9223372036854774803L;
    }
}
