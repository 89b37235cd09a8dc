/*
 * Reads the 16-bit form of the fixed-size LUT tag: entry counts come from the stream, curve
 * entries are UInt16 and the CLUT precision code is 2.
 */
package com.aspose.ms.icc.profile;

class Lut16Tag extends Lut8Tag
{
	@Override
	protected   int getEntryCount(ProfileStream stream)
	{
		return stream.readUInt16();
	}

	@Override
	protected   float [] readCurveData(ProfileStream stream, int length)
	{
		return stream.readUInt16Array(length & 0xffff);
	}

	@Override
	protected   byte getTypeCode()
	{
		return 2;
	}

	@Override
	public   boolean isAbsolute()
	{
		return true;
	}

	@Override
	protected   void checkSignature()
	{
		if (signature != 0x6D667432)
		{
			throw new InvalidProfileException();
		}
	}
}
