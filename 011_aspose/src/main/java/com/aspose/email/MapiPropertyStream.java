package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

public abstract class MapiPropertyStream extends MapiPropertyContainer
{
	public String getName()
	{
		return "__properties_version1.0";
	}

	public Object getContent()
	{
		return getStreamData();
	}

	/**
	 * Subclasses build the bytes that getContent returns.
	 */
	protected abstract MemoryStream getStreamData();

	//Methods of the class

	// Writes the low 32 bits of the value in little-endian order
	static byte[] toBytes(long value)
	{
		byte byte0 = (byte)((long)value & 0xFFL);
		// Each >>= shifts value itself by 8, so byte3 needs only one more shift to reach bits
		// 24-31. 0x3001001F gives 1F 00 01 30.
		byte byte1 = (byte)((value >>= 8 & 0xFFL));
		byte byte2 = (byte)((value >>= 8 & 0xFFL));
		byte byte3 = (byte)((value >> 8) & 0xFFL)	;

		byte [] bytes = new byte[4];

		bytes[0] = byte0;
		bytes[1] = byte1;
		bytes[2] = byte2;
		bytes[3] = byte3;

		return bytes;
	}

}
