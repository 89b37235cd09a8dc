/*
 * Private DICT values shared with PrivateDictHandler; pendingHint starts at Long.MIN_VALUE,
 * meaning no Subrs offset yet.
 */
package com.aspose.type1font;

class FontPosition
{
    public double currentX;
    public double currentY;
    public long pendingHint;
    
    public FontPosition()
    {
        pendingHint = 0x8000000000000000L;
    }
}
