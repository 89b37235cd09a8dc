/*
 * Parses an extended bitmap header from a byte array. The base class reads the common part first.
 * When at least 64 bytes are present, four 16-bit values at offsets 40–46 and four 32-bit values
 * at offsets 48–60 are stored; shorter input leaves them all zero.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.binary.ByteReader;

public class OS2Header extends DibHeader
{
	private int flags;
	private int valueA;
	private int countA;
	private int countB;
	private int sizeA;
	private int sizeB;
	private int sizeC;
	private int sizeD;
	

	OS2Header(byte[] data)
	{
		super(data);

        if (data.length >= 64)
        {
            // Masking the signed 16-bit read with 0xFFFF gives the same 0–65535 range as the
            // readUInt16 calls below.
            flags = ByteReader.readInt16(data, 40) & 0xFFFF;
            valueA = ByteReader.readUInt16(data, 42);
            countA = ByteReader.readUInt16(data, 44);
            countB = ByteReader.readUInt16(data, 46);
            sizeA = ByteReader.readInt32(data, 48);
            sizeB = ByteReader.readInt32(data, 52);
            sizeC = ByteReader.readInt32(data, 56);
            sizeD = ByteReader.readInt32(data, 60);
        }
	}

	public static OS2Header fromBytes(byte[] data)
	{
		return new OS2Header(data);
	}
}
