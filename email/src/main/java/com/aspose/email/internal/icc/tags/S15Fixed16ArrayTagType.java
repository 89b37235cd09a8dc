/*
 * Reads a signature-checked tag holding fixed-point values, taking exactly nine into matrix
 * regardless of the tag's size.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;

public class S15Fixed16ArrayTagType extends TagType
{
	private float[] matrix = new float[9];

	@Override
	public void read(ProfileReader reader)
	{
		tagType = (int) reader.readUInt32();
		validateSignature();
		reserved = reader.readUInt32();
		matrix = reader.readFixed16s(9);
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x73663332)
			throw new InvalidTagException();
	}
}
