/*
 * Parses a versioned bitmap header whose optional parts are read only as far as the byte array
 * reaches, after the base class reads the common part. Fields beyond the available length stay
 * zero or null. createEmpty builds a header with nothing read, and copyFields fills the subclass
 * fields of one header from another.
 */
package com.belvovio.parser.internal.c.a.pd.internal.bmp;

import com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.binary.ByteReader;

public class V4Header extends DibHeader
{
	private int sizeA;
	private int sizeB;
	private int sizeC;
	private int sizeD;
	private int flagsA;
	private com.belvovio.parser.internal.c.a.pd.internal.colorspace.ColorEndpoints extension;
	private int countA;
	private int countB;
	private int countC;
	

	/**
	 * Reads nothing: every field here keeps its default of zero or null, as returned by
	 * createEmpty.
	 */
	V4Header()
	{
	}

	V4Header(byte[] data)
	{
		super(data);

        // The three nested length checks mean a 56-byte array fills sizeA through sizeD but leaves
        // flagsA, extension and the counts unset; only 108 bytes or more fill everything.
        if (data.length >= 52)
        {
            sizeA = ByteReader.readInt32(data, 40);
            sizeB = ByteReader.readInt32(data, 44);
            sizeC = ByteReader.readInt32(data, 48);

            if (data.length >= 56)
            {
                sizeD = ByteReader.readInt32(data, 52);

                if (data.length >= 108)
                {
                    flagsA = ByteReader.readInt32(data, 56);
                    // ColorEndpoints receives the whole array, not a slice, so it must find its
                    // own offsets within the full header.
                    extension = new com.belvovio.parser.internal.c.a.pd.internal.colorspace.ColorEndpoints(data);
                    countA = ByteReader.readInt32(data, 96);
                    countB = ByteReader.readInt32(data, 100);
                    countC = ByteReader.readInt32(data, 104);
                }
            }
        }
	}

	public static V4Header createEmpty()
	{
		return new V4Header();
	}

	public static V4Header fromBytes(byte[] data)
	{
		return new V4Header(data);
	}

	public int getSizeA()
	{
		return this.sizeA;
	}

	public int getSizeB()
	{
		return this.sizeB;
	}

	public int getSizeC()
	{
		return this.sizeC;
	}

	/**
	 * Copies only the fields declared here, not those of DibHeader. The extension reference is
	 * shared, so both headers then point to one ColorEndpoints object.
	 */
	static void copyFields(V4Header source, V4Header target)
	{
		target.sizeA = source.sizeA;
		target.sizeB = source.sizeB;
		target.sizeC = source.sizeC;
		target.sizeD = source.sizeD;
		target.flagsA = source.flagsA;
		target.extension = source.extension;
		target.countA = source.countA;
		target.countB = source.countB;
		target.countC = source.countC;
	}
}
