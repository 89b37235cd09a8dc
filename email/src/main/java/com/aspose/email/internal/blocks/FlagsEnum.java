/*
 * Registers the named constants of a flagged enum: a zero value, five single bits from 1 to 16,
 * 255 covering the low eight bits, and 256 just above them.
 */
package com.aspose.email.internal.blocks;

import com.aspose.email.system.Enum.FlaggedEnum;

final class FlagsEnum extends FlaggedEnum
{
	FlagsEnum(Class enumType, Class underlyingType)
	{
		super(enumType, underlyingType);
		this.addConstant(StringDecrypter.decrypt(""), 0L);
		this.addConstant(StringDecrypter.decrypt(""), 1L);
		this.addConstant(StringDecrypter.decrypt(""), 2L);
		this.addConstant(StringDecrypter.decrypt(""), 4L);
		this.addConstant(StringDecrypter.decrypt(""), 8L);
		this.addConstant(StringDecrypter.decrypt(""), 16L);
		this.addConstant(StringDecrypter.decrypt(""), 255L);
		this.addConstant(StringDecrypter.decrypt(""), 256L);
	}
}
