/*
 * Reads two unsigned 32-bit values from a byte array, at offsets 0 and 82.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class HeaderReader
{
	public HeaderReader(byte[] data)
	{
		this.data = data;
	} 

	private byte[] data;

	/**
	 * The cast to int turns values above Integer.MAX_VALUE negative.
	 */
	public final int getFirstValue()
	{
		return (int)BitConverter.toUInt32(data, 0);
	} 

	public final long getSecondValue()
	{
		return BitConverter.toUInt32(data, 82);
	} 
}
