package com.aspose.email;

class MapiBinaryPropertyWriter extends PropertyStreamParser
{
      
    @Override
    public void parseHeader(MapiPropertyContainer writer, byte[] src, int[] offset)
    {
        
        this.advance(offset, 7, src.length);
    }

    @Override
    public long getLength2()
    {        
        return 9223372036854774803l;
    }
}
