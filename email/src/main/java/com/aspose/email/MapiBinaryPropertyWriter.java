/*
 * A property stream parser that reads no recipient data; it only moves the offset and reports a
 * fixed tag.
 */
package com.aspose.email;

class MapiBinaryPropertyWriter extends PropertyStreamParser
{
      
    @Override
    public void readRecipientProperties(MapiPropertyHolder writer, byte[] src, int[] offset)
    {
        
        // The offset is an array, so any update advanceOffset makes to it reaches the caller; the
        // writer argument is not used.
        this.advanceOffset(offset, 7, src.length);
    }

    @Override
    public long getTag()
    {        
        return 9223372036854774803l;
    }
}
