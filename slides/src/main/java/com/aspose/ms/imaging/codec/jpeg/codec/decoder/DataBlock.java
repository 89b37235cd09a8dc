/*
 * Holds a byte array and an int count; createTable fills one with a 1408-byte table and count 256.
 */
package com.aspose.ms.imaging.codec.jpeg.codec.decoder;

public class DataBlock
{
	private int count;

	public int getCount()
	{
		return count;
	}

	public void setCount(int value)
	{
		count = value;
	}

	private byte[] data;

	public byte[] getData()
	{
		return data;
	}

	public void setData(byte[] value)
	{
		data = value;
	}
}
