package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class SubrEncoder
{
    // Reads a CFF INDEX from the source into the given buffer.
    // The caller positions the reader; this method just reads the index body.
    
    private FontSource source;
    
    public SubrEncoder(FontSource source)
    {
        this.source = source;
    }
    
    void writeSubrs(CharStringBuffer buffer)
    {
        buffer.setStart(source.getPosition());
        buffer.setCount(source.readCard16());
        
        if(buffer.getCount() > 0)
        {
            buffer.setOffSize(source.readOffSize());
            buffer.setOffsets(new int[buffer.getCount() + 1]);
            
            for(int i = 0; i <= buffer.getCount(); i++)
            {
                buffer.getOffsets()[i] = source.readOffset(buffer.getOffSize() & 0xFF);
            }
            
            buffer.setData(new byte[buffer.getOffsets()[(ArrayUtil2.wrap(buffer.getOffsets()).getLength() - 1)] - 1]);
            
            for(int i = 0; i < ArrayUtil2.wrap(buffer.getData()).getLength(); i++)
            {
                buffer.getData()[i] = source.readByte();
            }
        }
        
        buffer.setEnd(source.getPosition() - 1);
    }
}
