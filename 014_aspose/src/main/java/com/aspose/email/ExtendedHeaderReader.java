/*
 * Reads unsigned 32-bit values out of a byte array at fixed offsets measured from position 514,
 * each getter returning one value widened to long so that it stays non-negative.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedHeaderReader
{
	private final byte[] data;
	private final int baseOffset;

	ExtendedHeaderReader(byte[] data)
	{
		this.data = data;
		// Every getter adds its field offset to this base, so getField40 reads the four bytes
		// starting at index 554 and getField116 those starting at 630; the array therefore needs
		// at least 634 bytes for all getters to read inside it.
		baseOffset = 514;
	}

	public final long getField40()
	{
		return BitConverter.toUInt32(data, baseOffset + 40);
	}

	public final long getField44()
	{
		return BitConverter.toUInt32(data, baseOffset + 44);
	}

	public final long getField48()
	{
		return BitConverter.toUInt32(data, baseOffset + 48);
	}

	public final long getField52()
	{
		return BitConverter.toUInt32(data, baseOffset + 52);
	}

	public final long getField56()
	{
		return BitConverter.toUInt32(data, baseOffset + 56);
	}

	public final long getField60()
	{
		return BitConverter.toUInt32(data, baseOffset + 60);
	}

	public final long getField64()
	{
		return BitConverter.toUInt32(data, baseOffset + 64);
	}

	public final long getField68()
	{
		return BitConverter.toUInt32(data, baseOffset + 68);
	}

	public final long getField104()
	{
		return BitConverter.toUInt32(data, baseOffset + 104);
	}

	public final long getField108()
	{
		return BitConverter.toUInt32(data, baseOffset + 108);
	}

	public final long getField112()
	{
		return BitConverter.toUInt32(data, baseOffset + 112);
	}

	public final long getField116()
	{
		return BitConverter.toUInt32(data, baseOffset + 116);
	}
}
