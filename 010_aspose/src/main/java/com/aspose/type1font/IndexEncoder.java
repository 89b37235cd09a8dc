/*
 * Writes a CharStringBuffer as an INDEX at the given writer position. A 16-bit count comes first,
 * then, only for a nonzero count, the offset size, count plus one offsets, and the data bytes.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class IndexEncoder
{
    // Writes a CFF INDEX: count, offset size, offsets and data.
    
    private FontWriter writer;
    
    public IndexEncoder(FontWriter writer)
    {
        this.writer = writer;
    }
    
    void writeCharStrings(CharStringBuffer buffer, long startOffset)
    {
        writer.setPosition(startOffset);
        writer.writeCard16(buffer.getCount());
        
        if(buffer.getCount() > 0)
        {
            writer.writeOffSize(buffer.getOffSize());
            
            // The loop includes count itself, because an INDEX has one more offset than entries,
            // the last marking the end of the data.
            for(int i = 0; i <= buffer.getCount(); i++)
            {
                writer.writeOffset(buffer.getOffSize() & 0xFF, buffer.getOffsets()[i]);
            }
            
            for(int i = 0; i < ArrayUtil2.wrap(buffer.getData()).getLength(); i++)
            {
                writer.writeByte(buffer.getData()[i]);
            }
        }
    }
}
