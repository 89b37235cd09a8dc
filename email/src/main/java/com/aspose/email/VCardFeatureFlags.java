/*
 * Defines a flagged enum with a zero constant and fourteen single-bit constants from 0x01 to
 * 0x2000, so features combine by bitwise OR and are tested by masking. For example, 0x01 | 0x100
 * gives 0x101, and masking that with 0x100 leaves a nonzero result.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 * vCard features.
 * 
 **/
final class VCardFeatureFlags extends Enum$FlaggedEnum
{
	VCardFeatureFlags(Class enumType, Class constantType) {
	super(enumType, constantType);
	addConstant(StringDecoder.decode(new byte[]{}), 0x00);
	addConstant(StringDecoder.decode(new byte[]{}), 0x01);
	addConstant(StringDecoder.decode(new byte[]{}), 0x02);
	addConstant(StringDecoder.decode(new byte[]{}), 0x04);
	addConstant(StringDecoder.decode(new byte[]{}), 0x08);
	addConstant(StringDecoder.decode(new byte[]{}), 0x10);
	addConstant(StringDecoder.decode(new byte[]{}), 0x20);
	addConstant(StringDecoder.decode(new byte[]{}), 0x40);
	addConstant(StringDecoder.decode(new byte[]{}), 0x80);
	addConstant(StringDecoder.decode(new byte[]{}), 0x100);
	addConstant(StringDecoder.decode(new byte[]{}), 0x200);
	addConstant(StringDecoder.decode(new byte[]{}), 0x400);
	addConstant(StringDecoder.decode(new byte[]{}), 0x800);
	addConstant("", 0x1000);
	addConstant(StringDecoder.decode(new byte[]{}), 0x2000);
	}
}
