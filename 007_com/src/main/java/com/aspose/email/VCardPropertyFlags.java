/*
 * Defines a flagged enum with a zero constant and seven single-bit constants from 0x01 to 0x40, so
 * flags can be combined by bitwise OR; for example, 0x02 | 0x08 gives 0x0A.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$FlaggedEnum;

/**
 * Property flags.
 * 
 **/
final class VCardPropertyFlags extends Enum$FlaggedEnum
{
	VCardPropertyFlags(Class enumType, Class constantType) {
	super(enumType, constantType);
	addConstant(StringDecoder.decode(new byte[]{}), 0x00);
	addConstant(StringDecoder.decode(new byte[]{}), 0x01);
	addConstant(StringDecoder.decode(new byte[]{}), 0x02);
	addConstant(StringDecoder.decode(new byte[]{}), 0x04);
	addConstant(StringDecoder.decode(new byte[]{}), 0x08);
	addConstant(StringDecoder.decode(new byte[]{}), 0x10);
	addConstant(StringDecoder.decode(new byte[]{}), 0x20);
	addConstant(StringDecoder.decode(new byte[]{}), 0x40);
	}
}
