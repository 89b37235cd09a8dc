/*
 * Static helpers that append arrays of primitives, or a string's encoded bytes, to a BinaryWriter
 * with nothing between elements. No count, length prefix or terminator is written, so a reader
 * must learn element counts and string length elsewhere. The methods hold no state, the short, int
 * and long variants write nothing for a null array, and the array variants write elements in array
 * order.
 */
package com.belvovio.parser.internal.common.imaging.core.internal.recordwriters;

import com.belvovio.parser.internal.common.imaging.core.internal.encoding2.TextEncoding;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class PrimitiveArrayWriter
{
    public static void writeShorts(short[] pts, BinaryWriter bw)
    {
        if (pts == null)
            return;
        
        for (short pt : pts)
            bw.writeInt16(pt);
    }
    
    public static void writeInts(int[] ints, BinaryWriter bw)
    {
        if (ints == null)
            return;
        
        // Only the low 16 bits of each int are kept, so 70000 is written as 4464 and -1 as 65535;
        // any value outside 0..65535 loses its upper bits.
        for (int i = 0; i < ints.length; i++)
            bw.writeUInt16(ints[i] & 0xFFFF);
    }
    
    public static void writeLongs(BinaryWriter bw, long[] records)
    {
        if (records != null)
        {
            for (long rec : records)
                bw.writeUInt32(rec);
        }
    }

    public static void writeFloats(final float[] array, BinaryWriter bw)
    {
        for (final float item : array)
        {
            bw.writeFloat(item);
        }
    }
    
    public static void writeString(String text, BinaryWriter bw)
    {
        bw.writeBytes(TextEncoding.getDefault().getBytes(text));
    }
    
    
}
