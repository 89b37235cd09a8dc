/*
 * Describes a plain enumeration (not a flag set) for the runtime enum helpers by registering six
 * named constants with the values 0 through 5.
 */
package com.aspose.email;

import com.aspose.email.system.enums.Enum$SimpleEnum;

final class InfoTypeEnumInfo extends Enum$SimpleEnum
{
	InfoTypeEnumInfo(Class enumClass, Class baseClass)
	{
		super(enumClass, baseClass);
		this.addConstant(StringDecoder.decode(new byte[] {}), 0L);
		this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
		this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
		this.addConstant(StringDecoder.decode(new byte[] {}), 3L);
		this.addConstant(StringDecoder.decode(new byte[] {}), 4L);
		this.addConstant(StringDecoder.decode(new byte[] {}), 5L);
	}
}
