/*
 * Computes a table-driven CRC over byte ranges passed to update, starting from an all-ones
 * register and counting the bytes processed. getValue returns the complement of the register. The
 * constructor builds the 256-entry table from the polynomial and the reflected flag, and update's
 * per-byte step depends on the same flag.
 */
package com.aspose.email.internal.checksum;

public class Crc32
{
	private long crc = 4294967295L;
	public long getLength()
	{
		return length;
	}
	private long length;
	
	public int getValue()
	{
		return (int)(~crc & 4294967295L);
	}
		
	public void update(byte[] data, int offset, int count)
	{
	    if (data == null)
	    {
	        throw new RuntimeException("The data buffer must not be null.");
	    }

	    for (int i = 0; i < count; i++)
	    {
	        long lookup;
	        byte value = data[offset + i];

	        // When reflected, the register shifts left and is indexed by its top byte; otherwise
	        // it shifts right and is indexed by its low byte. The masks keep the long register
	        // within 32 unsigned bits.
	        if (reflected)
	        {
	            lookup = ((crc & 4294967295L) >> 24) ^ value & 0xFF;
	            crc = (((crc & 4294967295L) << 8) & 4294967295L) ^ (table[(int) lookup] & 4294967295L);
	        }
	        else
	        {
	            lookup = (crc & 4294967295L) & 0xFF ^ (value & 0xFF);
	            crc = (((crc & 4294967295L) >> 8) & 4294967295L) ^ (table[(int) lookup] & 4294967295L);
	        }
	    }

	    this.length += count;
	}
	
	private static long reverseBits32(long value)
	{
	    value = (((value & 4294967295L) & 0x55555555L) << 1 & 4294967295L ) | (((value & 4294967295L) >> 1) & 0x55555555L);
	    value = (((value & 4294967295L) & 0x33333333L) << 2 & 4294967295L ) | (((value & 4294967295L) >> 2) & 0x33333333L);
	    value = (((value & 4294967295L) & 0x0F0F0F0FL) << 4 & 4294967295L ) | (((value & 4294967295L) >> 4) & 0x0F0F0F0FL);
	    return (value << 24 & 4294967295L)
	            | (((value & 4294967295L) & 0x0000FF00L) << 8 & 4294967295L)
	            | (((value & 4294967295L) >> 8) & 0x0000FF00L)
	            | ((value & 4294967295L) >> 24);
	}

	private static byte reverseBits8(byte value)
	{
	    long spread = ((value & 255) & 4294967295L) * 131586L;
	    return (byte)((16781313L * (((spread & 4294967295L) & 0x01044010L) + ((spread << 2 & 4294967295L) & 0x02088020L))) >> 24);
	}

	private void initTable()
	{
	    table = new long[256];

	    byte value = 0;

	    // The byte counter wraps from 127 to -128 and on to 0, so the loop runs 256 times, and
	    // value & 255 maps each pass to indices 0 through 255.
	    do
	    {
	        long entry = value & 255;
	        for (byte bit = 8; bit > 0; bit--)
	        {
	            if ((entry & 4294967295L) % 2 == 1)
	            {
	                entry = ((entry & 4294967295L) >> 1) ^ (polynomial & 4294967295L);
	            }
	            else
	            {
	                entry = (entry & 4294967295L) >> 1;
	            }
	        }

	        if (reflected)
	        {
	            // In reflected mode both the index and the entry are bit-reversed, so the table
	            // matches the left-shifting step in update.
	            table[reverseBits8(value) & 255] = reverseBits32(entry);
	        }
	        else
	        {
	            table[value & 255] = entry;
	        }
	    } while (++value != 0);
	}
	
	private long[] table;

	private boolean reflected;
	private long polynomial;

	public Crc32()
	{
	    this(false);
	}

	public Crc32(boolean reflected)
	{
	    // The int -306674912 sign-extends into the long field, but every use masks it to 32 bits,
	    // giving 0xEDB88320.
	    this(-306674912, reflected);
	}

	public Crc32(int polynomial, boolean reflected)
	{
	    this.reflected = reflected;
	    this.polynomial = polynomial;
	    initTable();
	}

}
