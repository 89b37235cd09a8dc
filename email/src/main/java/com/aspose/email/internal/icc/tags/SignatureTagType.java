/*
 * Reads a signature-checked tag whose payload is four raw bytes, kept unconverted in value.
 */
package com.aspose.email.internal.icc.tags;

import com.aspose.email.internal.errors.InvalidTagException;
import com.aspose.email.internal.icc.ProfileReader;

class SignatureTagType extends TagType
{
	private byte[] value;

	@Override
	public void read(ProfileReader reader)
	{
		tagType = (int) reader.readUInt32();
		validateSignature();
		reserved = reader.readUInt32();
		value = reader.readBytes(4);
	}

	@Override
	protected void validateSignature()
	{
		if (tagType != 0x73696720)
			throw new InvalidTagException();
	}
}
