/*
 * Reads the 16-bit LUT tag through the 8-bit reader's field order, overriding only its hooks:
 * per-curve entry counts come from the stream instead of a fixed 256, samples and CLUT entries are
 * two bytes wide, and the signature differs.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;

public class Lut16Type extends Lut8Type
{
	@Override
	protected int readEntryCount(ProfileReader reader)
	{
		return reader.readUInt16();
	}

	@Override
	protected float[] readTable(ProfileReader reader, int count)
	{
		return reader.readNormalizedUInt16s(count & 0xffff);
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x6d667432)
			throw new InvalidTagException();
	}

	@Override
	protected byte bytesPerEntry()
	{
		return 2;
	}

	@Override
	public boolean hasClut()
	{
		return true;
	}
}
